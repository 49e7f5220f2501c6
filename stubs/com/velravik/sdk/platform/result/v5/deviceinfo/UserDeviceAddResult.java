// Stand-in for the camera platform SDK's answer to binding a device (DeviceInfoService.addDevice; the real SDK is not available).
package com.velravik.sdk.platform.result.v5.deviceinfo;

public class UserDeviceAddResult {
    public UserDeviceAddResult() {
    }
}
