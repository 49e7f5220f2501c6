// Stand-in for the camera platform / device SDK class com.velravik.firmupgrade.checker.FirmwaveChecker (the real SDK and its upgrade server are not available).
package com.velravik.firmupgrade.checker;

import android.content.Context;

import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.firmupgrade.entity.FirmwaveInfo;
import com.velravik.firmupgrade.helper.FirmwaveHelper;
import com.velravik.sdk.device.DeviceState;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.DeviceCommandService;
import com.velravik.sdk.platform.cache.DeviceCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * Asks the upgrade server which firmware is newest for each device and keeps the answer for
 * FirmwaveHelper. The stand-in server offers nothing newer than what a device runs unless
 * {@link #publish} (a test's call) puts a version up. A device that was upgrading has finished by
 * the next check: it runs the new version, or failed if it can no longer be reached.
 */
public class FirmwaveChecker {
    private static final Map<String, FirmwaveInfo> PUBLISHED = new HashMap<>();

    /** The upgrade server offers this firmware for the device from now on. */
    public static synchronized void publish(String deviceId, String romVersion, String changeLog, boolean force) {
        PUBLISHED.put(deviceId, new FirmwaveInfo(romVersion, changeLog, force));
    }

    /** The server offers nothing new any more. */
    public static synchronized void clearPublished() {
        PUBLISHED.clear();
    }

    /** The newest firmware offered for the device: the published one, else what it runs. */
    public static synchronized FirmwaveInfo newest(String deviceId) {
        FirmwaveInfo published = PUBLISHED.get(deviceId);
        return published != null ? published : new FirmwaveInfo(DeviceState.of(deviceId).romVersion, "", false);
    }

    public static Observable<List<DevFirmwaveInfo>> checkFirmwave(Context context, String account, List<String> deviceIds, int upgradeType) {
        return Observable.just(check(account, deviceIds, upgradeType));
    }

    /** Checks the devices the user's DeviceCache knows; upgradeType 1 also checks the Wi-Fi module. */
    public static List<DevFirmwaveInfo> check(String account, List<String> deviceIds, int upgradeType) {
        List<DevFirmwaveInfo> result = new ArrayList<>();
        DeviceCache cache = DeviceCache.getInstance();
        for (String id : deviceIds) {
            if (cache == null || cache.getDevice(id) == null) {
                continue;
            }
            DeviceState state = DeviceState.of(id);
            synchronized (state) {
                if (state.upgrading) {
                    state.upgrading = false;
                    try {
                        DeviceCommandService.target(id, false);
                        state.romVersion = newest(id).getRomVersion();
                    } catch (BaseCmdResponse e) {
                        state.upgradeFailed = true;
                    }
                }
                FirmwaveInfo current = new FirmwaveInfo(state.romVersion, "", false);
                DevFirmwaveInfo device = new DevFirmwaveInfo(id, current, newest(id));
                FirmwaveHelper.save(account, id, FirmwaveHelper.TYPE_DEVICE, device);
                if (upgradeType == 1) {
                    FirmwaveInfo wifi = new FirmwaveInfo(state.wifiRomVersion, "", false);
                    FirmwaveHelper.save(account, id, FirmwaveHelper.TYPE_WIFI, new DevFirmwaveInfo(id, wifi, wifi));
                }
                result.add(device);
            }
        }
        return result;
    }
}
