// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.service.request.SetCruisePlanRequest (the real SDK is not available).
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.bean.CruisePlan;

public class SetCruisePlanRequest {
    private int ch_no;
    private CruisePlan cruisePlan;

    public SetCruisePlanRequest() {
    }

    public void setCh_no(int arg) {
        this.ch_no = arg;
    }

    public void setCruisePlan(CruisePlan cruisePlan) {
        this.cruisePlan = cruisePlan;
    }

    public int getCh_no() {
        return ch_no;
    }

    public CruisePlan getCruisePlan() {
        return cruisePlan;
    }
}
