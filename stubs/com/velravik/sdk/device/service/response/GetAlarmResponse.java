// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.service.response.GetAlarmResponse (the real SDK is not available).
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetAlarmResponse extends BaseCmdResponse {
    private AlarmLevel motion_detection;
    private AlarmLevel pir_detection;
    private AlarmLevel opensound_detection;

    public GetAlarmResponse(AlarmLevel motion, AlarmLevel pir, AlarmLevel sound) {
        this.motion_detection = motion;
        this.pir_detection = pir;
        this.opensound_detection = sound;
    }

    public AlarmLevel getMotion_detection() {
        return motion_detection;
    }

    public AlarmLevel getPir_detection() {
        return pir_detection;
    }

    public AlarmLevel getOpensound_detection() {
        return opensound_detection;
    }
}
