// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.service.response.GetFlipResponse (the real SDK is not available).
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetFlipResponse extends BaseCmdResponse {
    private FlipType flip_type;

    public GetFlipResponse(FlipType flipType) {
        this.flip_type = flipType;
    }

    public FlipType getFlip_type() {
        return flip_type;
    }
}
