// Stand-in for the camera platform / device SDK class com.velravik.firmupgrade.util.UpgradeTypeUtil (the real SDK is not available).
package com.velravik.firmupgrade.util;

public class UpgradeTypeUtil {
    public UpgradeTypeUtil() {
    }

    public static int getUpgradeType(String arg) {
        return 0;
    }
}
