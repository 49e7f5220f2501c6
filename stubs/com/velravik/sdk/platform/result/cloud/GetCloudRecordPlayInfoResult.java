// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.result.cloud.GetCloudRecordPlayInfoResult (the real SDK is not available).
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import java.util.List;

public class GetCloudRecordPlayInfoResult {
    private List<CloudRecordPlayInfo> cloudRecordPlayInfoList;

    public GetCloudRecordPlayInfoResult() {
    }

    public List<CloudRecordPlayInfo> getCloudRecordPlayInfoList() {
        return cloudRecordPlayInfoList;
    }

    public void setCloudRecordPlayInfoList(List<CloudRecordPlayInfo> cloudRecordPlayInfoList) {
        this.cloudRecordPlayInfoList = cloudRecordPlayInfoList;
    }
}
