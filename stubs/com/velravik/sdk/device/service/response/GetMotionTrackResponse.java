// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.service.response.GetMotionTrackResponse (the real SDK is not available).
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.constant.MotionTrackStatus;
import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetMotionTrackResponse extends BaseCmdResponse {
    private final MotionTrackStatus status;

    public GetMotionTrackResponse(MotionTrackStatus status) {
        this.status = status;
    }

    public MotionTrackStatus getStatus() {
        return status;
    }
}
