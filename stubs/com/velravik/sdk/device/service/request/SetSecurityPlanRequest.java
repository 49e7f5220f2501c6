// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.service.request.SetSecurityPlanRequest (the real SDK is not available).
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.bean.SecurityPlan;
import com.velravik.sdk.device.constant.AlarmLevel;

import java.util.List;

public class SetSecurityPlanRequest {
    private int ch_no;
    /** 1 = armed, 0 = disarmed. */
    private int status;
    private AlarmLevel motion_level;
    private AlarmLevel sound_level;
    private AlarmLevel human_level;
    private List<SecurityPlan> plans;

    public void setCh_no(int arg) {
        this.ch_no = arg;
    }

    public int getCh_no() {
        return ch_no;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setMotion_level(AlarmLevel level) {
        this.motion_level = level;
    }

    public AlarmLevel getMotion_level() {
        return motion_level;
    }

    public void setSound_level(AlarmLevel level) {
        this.sound_level = level;
    }

    public AlarmLevel getSound_level() {
        return sound_level;
    }

    public void setHuman_level(AlarmLevel level) {
        this.human_level = level;
    }

    public AlarmLevel getHuman_level() {
        return human_level;
    }

    public void setPlans(List<SecurityPlan> plans) {
        this.plans = plans;
    }

    public List<SecurityPlan> getPlans() {
        return plans;
    }
}
