// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.result.v5.deviceinfo.ListDeviceSharerResult (the real SDK is not available).
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.entity.v5.DeviceSharedUserInfo;
import java.util.List;

public class ListDeviceSharerResult {
    private List<DeviceSharedUserInfo> sharedUserInfos;

    public ListDeviceSharerResult() {
    }

    public List<DeviceSharedUserInfo> getSharedUserInfos() {
        return sharedUserInfos;
    }

    public void setSharedUserInfos(List<DeviceSharedUserInfo> sharedUserInfos) {
        this.sharedUserInfos = sharedUserInfos;
    }
}
