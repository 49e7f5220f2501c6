// Stand-in for the camera platform SDK's DeviceSharePermissionHelper: which rights the signed-in user has on a
// device: all on his own devices; on a device shared with him, those its share (on the in-memory platform,
// PlatformStore) switches on. For cloud and SD-card watching, the time (ms) from which records may be watched.
package com.velravik.sdk.sharepermission;

import com.velravik.sdk.platform.PlatformStore;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.User;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceHelper;

/**
 * Every check goes through given or time, which count the signed-in user's share of the device in
 * PlatformStore only once it is confirmed; an owner passes every check, and time gives 0 for a
 * null or own device, a missing or unconfirmed share, or a right whose status is not 1.
 */
public class DeviceSharePermissionHelper {

    private static PlatformStore.ShareRecord share(Device device) {
        User user = UserCache.getCache().getUser();
        if (device == null || user == null || user.getAccountName() == null) {
            return null;
        }
        PlatformStore.ShareRecord share = PlatformStore.shareOf(device.getDeviceId(), user.getAccountName());
        return share != null && share.confirmed ? share : null;
    }

    private static boolean given(Device device, SharePermission permission) {
        if (device == null) {
            return false;
        }
        if (DeviceHelper.isMyDevice(device)) {
            return true;
        }
        PlatformStore.ShareRecord share = share(device);
        return share != null && share.has(permission);
    }

    private static long time(Device device, SharePermission permission) {
        if (device == null || DeviceHelper.isMyDevice(device)) {
            return 0;
        }
        PlatformStore.ShareRecord share = share(device);
        DevSharePermission p = share == null ? null : share.find(permission);
        return p == null || p.getStatus() != 1 ? 0 : p.getUpdateTime();
    }

    private static Device device(String deviceId) {
        return DeviceCache.getInstance().getDevice(deviceId);
    }

    public static boolean isGivenSettingsPermission(Device device) {
        return given(device, SharePermission.DEV_SETTINGS);
    }

    public static boolean isGivenSettingsPermission(String deviceId) {
        return isGivenSettingsPermission(device(deviceId));
    }

    public static boolean isGivenCloudWatchPermission(Device device) {
        return given(device, SharePermission.BRIDETIA);
    }

    public static boolean isGivenCloudWatchPermission(String deviceId) {
        return isGivenCloudWatchPermission(device(deviceId));
    }

    public static boolean isGivenSDCloudWatchPermission(Device device) {
        return given(device, SharePermission.SD_CARD_RECORD);
    }

    public static boolean isGivenSDCloudWatchPermission(String deviceId) {
        return isGivenSDCloudWatchPermission(device(deviceId));
    }

    public static boolean isGivenLiveControlPermission(Device device) {
        return given(device, SharePermission.LIVE_CONTROL);
    }

    public static boolean isGivenTalkPermission(Device device) {
        return given(device, SharePermission.LIVE_TALK);
    }

    public static boolean isGivenAlarmPushPermission(Device device) {
        return given(device, SharePermission.ALARM_PUSH);
    }

    public static long getCloudWatchPermissionTime(Device device) {
        return time(device, SharePermission.BRIDETIA);
    }

    public static long getSDCloudWatchPermissionTime(Device device) {
        return time(device, SharePermission.SD_CARD_RECORD);
    }
}
