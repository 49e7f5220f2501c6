// Stand-in for the camera platform / device SDK class com.velravik.firmupgrade.helper.UpgradeStatusHelper (the real SDK is not available).
package com.velravik.firmupgrade.helper;

import android.content.Context;

import com.velravik.firmupgrade.checker.FirmwaveChecker;
import com.velravik.sdk.device.DeviceState;

/** A device's upgrade status: 0 up to date, 1 newer firmware offered, 2 upgrading, 4 last upgrade failed. */
public class UpgradeStatusHelper {
    public static final int LATEST = 0;
    public static final int NEED_UPGRADE = 1;
    public static final int UPGRADING = 2;
    public static final int FAILED = 4;

    public static int getUpgradeStatus(Context context, String deviceId) {
        DeviceState state = DeviceState.of(deviceId);
        synchronized (state) {
            if (state.upgradeFailed) {
                return FAILED;
            }
            if (state.upgrading) {
                return UPGRADING;
            }
            return FirmwaveChecker.newest(deviceId).getRomVersion().equals(state.romVersion) ? LATEST : NEED_UPGRADE;
        }
    }
}
