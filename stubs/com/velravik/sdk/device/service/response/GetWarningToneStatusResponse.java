// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.service.response.GetWarningToneStatusResponse (the real SDK is not available).
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetWarningToneStatusResponse extends BaseCmdResponse {
    private int status;

    public GetWarningToneStatusResponse(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
