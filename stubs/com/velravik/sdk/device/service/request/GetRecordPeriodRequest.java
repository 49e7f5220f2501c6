// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.service.request.GetRecordPeriodRequest (the real SDK is not available).
package com.velravik.sdk.device.service.request;

public class GetRecordPeriodRequest {
    public GetRecordPeriodRequest() {
    }

    public GetRecordPeriodRequest(int arg, long arg2, long arg3, long arg4) {
    }
}
