// Stand-in for the camera platform SDK's UserDeviceEditResult: the answer to renaming a device.
package com.velravik.sdk.platform.result.v5.deviceinfo;

public class UserDeviceEditResult {
    private final boolean success;

    public UserDeviceEditResult(boolean success) {
        this.success = success;
    }

    public boolean success() {
        return success;
    }
}
