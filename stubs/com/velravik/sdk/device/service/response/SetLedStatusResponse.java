// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.service.response.SetLedStatusResponse (the real SDK is not available).
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

public class SetLedStatusResponse extends BaseCmdResponse {
    private int status;

    public SetLedStatusResponse(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
