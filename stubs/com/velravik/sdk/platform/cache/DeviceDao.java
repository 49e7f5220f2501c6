// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.cache.DeviceDao (the real SDK is not available).
package com.velravik.sdk.platform.cache;

public class DeviceDao {
    public DeviceDao() {
    }

    public static DeviceDao getInstance() {
        return null;
    }

    public DeviceRecord getDeviceById(String arg) {
        return null;
    }
}
