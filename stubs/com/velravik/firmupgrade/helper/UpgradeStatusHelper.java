// Stand-in for the camera platform / device SDK class com.velravik.firmupgrade.helper.UpgradeStatusHelper (the real SDK is not available).
package com.velravik.firmupgrade.helper;

import android.content.Context;

public class UpgradeStatusHelper {
    public UpgradeStatusHelper() {
    }

    public static int getUpgradeStatus(Context context, String arg) {
        return 0;
    }
}
