// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.service.response.GetCruisePlanResponse (the real SDK is not available).
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.bean.CruisePlan;
import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetCruisePlanResponse extends BaseCmdResponse {
    private int cr_plans_count;
    private CruisePlan[] cr_plans;

    public GetCruisePlanResponse(CruisePlan[] plans) {
        this.cr_plans = plans;
        this.cr_plans_count = plans.length;
    }

    public int getCr_plans_count() {
        return cr_plans_count;
    }

    public CruisePlan[] getCr_plans() {
        return cr_plans;
    }
}
