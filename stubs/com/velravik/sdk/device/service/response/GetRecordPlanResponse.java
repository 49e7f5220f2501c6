// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.service.response.GetRecordPlanResponse (the real SDK is not available).
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.bean.RecordPlan;
import com.velravik.sdk.device.service.BaseCmdResponse;

import java.util.List;

public class GetRecordPlanResponse extends BaseCmdResponse {
    private int rec_plans_count;
    private List<RecordPlan> rec_plans;

    public GetRecordPlanResponse(List<RecordPlan> plans) {
        this.rec_plans = plans;
        this.rec_plans_count = plans.size();
    }

    public int getRec_plans_count() {
        return rec_plans_count;
    }

    public List<RecordPlan> getRec_plans() {
        return rec_plans;
    }
}
