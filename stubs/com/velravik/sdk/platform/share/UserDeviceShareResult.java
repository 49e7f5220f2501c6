// Stand-in for the camera platform SDK's UserDeviceShareResult: one entity per asked share, saying whether it was done.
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

    public void setShareDevicesResult(List<UserDeviceShareResult.UserDeviceShareResponseEntity> shareDevicesResult) {
        this.shareDevicesResult = shareDevicesResult;
    }
}
