// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.entity.cloud.CloudStateInfo (the real SDK is not available).
package com.velravik.sdk.platform.entity.cloud;

import com.velravik.sdk.platform.constant.cloud.CloudState;

public class CloudStateInfo {
    private String deviceId;
    private CloudState cloudState;

    public CloudStateInfo() {
    }

    public String getDeviceId() {
        return deviceId;
    }

    public CloudState getCloudState() {
        return cloudState;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setCloudState(CloudState cloudState) {
        this.cloudState = cloudState;
    }
}
