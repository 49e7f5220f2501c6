// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.service.response.GetRecordPeriodResponse (the real SDK is not available).
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetRecordPeriodResponse extends BaseCmdResponse {
    private int[] status;

    public GetRecordPeriodResponse() {
    }

    public int[] getStatus() {
        return status;
    }
}
