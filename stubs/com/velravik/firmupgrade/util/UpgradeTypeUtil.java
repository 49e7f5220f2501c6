// Stand-in for the camera platform / device SDK class com.velravik.firmupgrade.util.UpgradeTypeUtil (the real SDK is not available).
package com.velravik.firmupgrade.util;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;

/**
 * How a device takes firmware, from its product configuration (Device's upgrade method): 0 phone to
 * device, 1 to device and Wi-Fi module separately, 2 as one image. An unknown device gives 0.
 */
public class UpgradeTypeUtil {
    public static int getUpgradeType(String deviceId) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        return device == null ? 0 : device.getUpgradeMethod();
    }
}
