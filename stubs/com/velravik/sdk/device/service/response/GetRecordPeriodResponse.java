// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.service.response.GetRecordPeriodResponse (the real SDK is not available).
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

/** One entry per asked period: 1 when the SD card holds a recording in it, else 0. */
public class GetRecordPeriodResponse extends BaseCmdResponse {
    private int[] status;

    public GetRecordPeriodResponse(int[] status) {
        this.status = status;
    }

    public int[] getStatus() {
        return status;
    }
}
