// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.service.response.GetPowerFrequencyResponse (the real SDK is not available).
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetPowerFrequencyResponse extends BaseCmdResponse {
    /** Mains frequency in Hz: 50 or 60. */
    private final int frequency;

    public GetPowerFrequencyResponse(int frequency) {
        this.frequency = frequency;
    }

    public int getFrequency() {
        return frequency;
    }
}
