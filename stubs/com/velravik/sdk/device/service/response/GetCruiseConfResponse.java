// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.service.response.GetCruiseConfResponse (the real SDK is not available).
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetCruiseConfResponse extends BaseCmdResponse {
    private int mode;
    private int status;

    public GetCruiseConfResponse() {
    }

    public int getMode() {
        return mode;
    }

    public int getStatus() {
        return status;
    }
}
