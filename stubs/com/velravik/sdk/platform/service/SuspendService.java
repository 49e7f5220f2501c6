// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.service.SuspendService (the real SDK is not available).
package com.velravik.sdk.platform.service;

import com.velravik.sdk.platform.constant.device.SuspendLevel;
import com.velravik.sdk.platform.result.device.GetDeviceOnlineInfoResult;
import com.velravik.sdk.platform.result.device.SetSuspendResult;
import java.util.List;
import rx.Observable;

public class SuspendService {
    public SuspendService() {
    }

    public Observable<GetDeviceOnlineInfoResult> getDeviceOnlineInfo(int arg, List<String> list) {
        return Observable.empty();
    }

    public Observable<SetSuspendResult> setSuspend(int arg, String arg2, SuspendLevel suspendLevel) {
        return Observable.empty();
    }
}
