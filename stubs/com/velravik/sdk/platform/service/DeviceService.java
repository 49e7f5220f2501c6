// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.service.DeviceService (the real SDK is not available).
package com.velravik.sdk.platform.service;

import com.velravik.sdk.platform.result.device.GetDeviceListResult;
import rx.Observable;

public class DeviceService {
    public DeviceService() {
    }

    public Observable<GetDeviceListResult> getDeviceList(int arg, int arg2, int arg3) {
        return Observable.empty();
    }
}
