// Stand-in for the camera platform / device SDK class com.velravik.firmupgrade.upgrader.FirmwaveUpgrader (the real SDK is not available).
package com.velravik.firmupgrade.upgrader;

import android.app.Activity;

public class FirmwaveUpgrader {
    public FirmwaveUpgrader() {
    }

    public static void confirmAndResetUpgradeFailed(Activity activity, String arg) {
    }

    public static void upgrade(Activity activity, String arg, String arg2, int arg3) {
    }
}
