// Stand-in for the camera platform / device SDK class com.velravik.firmupgrade.upgrader.FirmwaveUpgrader (the real SDK is not available).
package com.velravik.firmupgrade.upgrader;

import android.app.Activity;

import com.velravik.firmupgrade.helper.UpgradeStatusHelper;
import com.velravik.sdk.device.DeviceState;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.DeviceCommandService;

/** Tells a camera to install the newest firmware offered for it. */
public class FirmwaveUpgrader {

    /** Starts the upgrade when newer firmware is offered; a camera that can't be reached fails it. */
    public static void upgrade(Activity activity, String account, String deviceId, int upgradeType) {
        DeviceState state = DeviceState.of(deviceId);
        synchronized (state) {
            if (UpgradeStatusHelper.getUpgradeStatus(activity, deviceId) != UpgradeStatusHelper.NEED_UPGRADE) {
                return;
            }
            try {
                DeviceCommandService.target(deviceId, false);
                state.upgrading = true;
            } catch (BaseCmdResponse e) {
                state.upgradeFailed = true;
            }
        }
    }

    /** The user has seen the failure: the device's status no longer shows it. */
    public static void confirmAndResetUpgradeFailed(Activity activity, String deviceId) {
        DeviceState state = DeviceState.of(deviceId);
        synchronized (state) {
            state.upgradeFailed = false;
        }
    }
}
