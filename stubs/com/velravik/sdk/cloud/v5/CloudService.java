// Stand-in for the camera platform / device SDK class com.velravik.sdk.cloud.v5.CloudService (the real SDK is not available).
package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.platform.result.cloud.GetRecordPeriodResult;
import rx.Observable;

public class CloudService {
    public CloudService() {
    }

    public static CloudService getInstance() {
        return null;
    }

    public Observable<GetRecordPeriodResult> getCloudRecordExistedState(int arg, String arg2, int arg3, long arg4, int arg5) {
        return Observable.empty();
    }

    public Observable<GetActivityServiceListResult> getActivityServiceList(int arg, String arg2, String arg3) {
        return Observable.empty();
    }
}
