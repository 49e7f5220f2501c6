// Stand-in for the camera platform / device SDK class com.velravik.sdk.cloud.v5.GetActivityServiceListResult (the real SDK is not available).
package com.velravik.sdk.cloud.v5;

import java.util.List;

public class GetActivityServiceListResult {
    private List<GetActivityServiceListResult.ActivityService> activityServiceList;

    public GetActivityServiceListResult() {
    }

    public List<GetActivityServiceListResult.ActivityService> getActivityServiceList() {
        return activityServiceList;
    }

    public static class ActivityService {
        public int activityId;
        public String imageUrl;

        public ActivityService() {
        }
    }

    public void setActivityServiceList(List<GetActivityServiceListResult.ActivityService> activityServiceList) {
        this.activityServiceList = activityServiceList;
    }
}
