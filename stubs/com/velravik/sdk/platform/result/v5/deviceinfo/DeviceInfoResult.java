// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.result.v5.deviceinfo.DeviceInfoResult (the real SDK is not available).
package com.velravik.sdk.platform.result.v5.deviceinfo;

public class DeviceInfoResult {
    public DeviceInfoResult() {
    }
}
