// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.entity.deviceinfo.DeviceOnlineInfo (the real SDK is not available).
package com.velravik.sdk.platform.entity.deviceinfo;

public class DeviceOnlineInfo {
    public DeviceOnlineInfo() {
    }
}
