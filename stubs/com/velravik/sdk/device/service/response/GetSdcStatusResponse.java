// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.service.response.GetSdcStatusResponse (the real SDK is not available).
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetSdcStatusResponse extends BaseCmdResponse {
    private int status;
    private int formatProgress;

    public GetSdcStatusResponse() {
    }

    public int getStatus() {
        return status;
    }

    public int getFormatProgress() {
        return formatProgress;
    }
}
