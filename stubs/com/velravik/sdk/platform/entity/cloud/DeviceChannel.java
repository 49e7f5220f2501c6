// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.entity.cloud.DeviceChannel (the real SDK is not available).
package com.velravik.sdk.platform.entity.cloud;

public class DeviceChannel {
    public DeviceChannel() {
    }

    public DeviceChannel(String arg, int arg2) {
    }
}
