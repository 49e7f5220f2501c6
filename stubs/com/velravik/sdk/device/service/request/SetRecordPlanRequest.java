// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.service.request.SetRecordPlanRequest (the real SDK is not available).
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.bean.RecordPlan;

public class SetRecordPlanRequest {
    private int ch_no;
    private RecordPlan recordPlan;

    public SetRecordPlanRequest() {
    }

    public void setCh_no(int arg) {
        this.ch_no = arg;
    }

    public void setRecordPlan(RecordPlan recordPlan) {
        this.recordPlan = recordPlan;
    }

    public int getCh_no() {
        return ch_no;
    }

    public RecordPlan getRecordPlan() {
        return recordPlan;
    }
}
