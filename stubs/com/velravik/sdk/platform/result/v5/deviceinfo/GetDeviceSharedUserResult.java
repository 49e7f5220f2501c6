// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.result.v5.deviceinfo.GetDeviceSharedUserResult (the real SDK is not available).
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.entity.deviceinfo.SharedUserInfo;
import java.util.List;
import java.util.Map;

public class GetDeviceSharedUserResult {
    private Map<String,List<SharedUserInfo>> deviceSharedUserInfoMap;

    public GetDeviceSharedUserResult() {
    }

    public Map<String,List<SharedUserInfo>> getDeviceSharedUserInfoMap() {
        return deviceSharedUserInfoMap;
    }

    public void setDeviceSharedUserInfoMap(Map<String,List<SharedUserInfo>> deviceSharedUserInfoMap) {
        this.deviceSharedUserInfoMap = deviceSharedUserInfoMap;
    }
}
