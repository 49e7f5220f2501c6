// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.service.response.GetPushDurationResponse (the real SDK is not available).
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetPushDurationResponse extends BaseCmdResponse {
    /** Seconds between two alarm pushes. */
    private final int duration;

    public GetPushDurationResponse(int duration) {
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }
}
