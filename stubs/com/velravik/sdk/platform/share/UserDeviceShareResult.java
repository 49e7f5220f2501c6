// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.share.UserDeviceShareResult (the real SDK is not available).
package com.velravik.sdk.platform.share;

import java.util.List;

public class UserDeviceShareResult {
    private List<UserDeviceShareResult.UserDeviceShareResponseEntity> shareDevicesResult;

    public UserDeviceShareResult() {
    }

    public List<UserDeviceShareResult.UserDeviceShareResponseEntity> getShareDevicesResult() {
        return shareDevicesResult;
    }

    public static class UserDeviceShareResponseEntity {
        public boolean isSuccessful;

        public UserDeviceShareResponseEntity() {
        }
    }
}
