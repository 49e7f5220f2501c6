// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.service.response.GetSdcStatusResponse (the real SDK is not available).
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

/** SD card status: 1 no card, 2 normal, 3 formatting (with progress), 4 broken. */
public class GetSdcStatusResponse extends BaseCmdResponse {
    private int status;
    private int formatProgress;

    public GetSdcStatusResponse(int status, int formatProgress) {
        this.status = status;
        this.formatProgress = formatProgress;
    }

    public int getStatus() {
        return status;
    }

    public int getFormatProgress() {
        return formatProgress;
    }
}
