// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.result.cloud.GetUserCloudInfoResult (the real SDK is not available).
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.entity.cloud.UserCloudInfo;
import java.util.List;

public class GetUserCloudInfoResult {
    private List<UserCloudInfo> userCloudInfoList;

    public GetUserCloudInfoResult() {
    }

    public List<UserCloudInfo> getUserCloudInfoList() {
        return userCloudInfoList;
    }

    public void setUserCloudInfoList(List<UserCloudInfo> userCloudInfoList) {
        this.userCloudInfoList = userCloudInfoList;
    }
}
