// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.service.response.GetLedStatusResponse (the real SDK is not available).
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetLedStatusResponse extends BaseCmdResponse {
    private int status;

    public GetLedStatusResponse(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
