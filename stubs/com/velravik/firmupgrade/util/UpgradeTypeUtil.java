// Stand-in for the camera platform / device SDK class com.velravik.firmupgrade.util.UpgradeTypeUtil (the real SDK is not available).
package com.velravik.firmupgrade.util;

/** How a device takes firmware: 0 the device alone, 1 device and Wi-Fi module (see Device's upgrade method). */
public class UpgradeTypeUtil {
    public static int getUpgradeType(String deviceId) {
        return 0;
    }
}
