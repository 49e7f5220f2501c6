// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.result.v5.deviceinfo.HandleUserDeviceShareResult (the real SDK is not available).
package com.velravik.sdk.platform.result.v5.deviceinfo;

public class HandleUserDeviceShareResult {
    public HandleUserDeviceShareResult() {
    }
}
