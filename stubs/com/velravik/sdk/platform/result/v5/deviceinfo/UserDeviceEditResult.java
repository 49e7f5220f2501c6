// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceEditResult (the real SDK is not available).
package com.velravik.sdk.platform.result.v5.deviceinfo;

public class UserDeviceEditResult {
    public UserDeviceEditResult() {
    }

    public boolean success() {
        return false;
    }
}
