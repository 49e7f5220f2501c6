// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.service.response.GetSecurityPlanResponse (the real SDK is not available).
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.bean.SecurityPlan;
import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.device.service.BaseCmdResponse;

import java.util.List;

public class GetSecurityPlanResponse extends BaseCmdResponse {
    /** 1 = armed, 0 = disarmed. */
    private final int status;
    private final AlarmLevel motion_level;
    private final AlarmLevel sound_level;
    private final AlarmLevel human_level;
    private final List<SecurityPlan> plans;

    public GetSecurityPlanResponse(int status, AlarmLevel motion, AlarmLevel sound, AlarmLevel human, List<SecurityPlan> plans) {
        this.status = status;
        this.motion_level = motion;
        this.sound_level = sound;
        this.human_level = human;
        this.plans = plans;
    }

    public int getStatus() {
        return status;
    }

    public AlarmLevel getMotion_level() {
        return motion_level;
    }

    public AlarmLevel getSound_level() {
        return sound_level;
    }

    public AlarmLevel getHuman_level() {
        return human_level;
    }

    public List<SecurityPlan> getPlans() {
        return plans;
    }
}
