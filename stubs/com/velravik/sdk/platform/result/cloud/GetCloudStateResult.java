// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.result.cloud.GetCloudStateResult (the real SDK is not available).
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.entity.cloud.CloudStateInfo;
import java.util.List;

public class GetCloudStateResult {
    private List<CloudStateInfo> cloudStates;

    public GetCloudStateResult() {
    }

    public List<CloudStateInfo> getCloudStates() {
        return cloudStates;
    }

    public void setCloudStates(List<CloudStateInfo> cloudStates) {
        this.cloudStates = cloudStates;
    }
}
