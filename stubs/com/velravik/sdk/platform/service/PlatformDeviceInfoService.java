// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.service.PlatformDeviceInfoService (the real SDK is not available).
package com.velravik.sdk.platform.service;

import com.velravik.sdk.platform.result.deviceinfo.v4.DeviceBaseInfoResultV4;
import java.util.List;
import rx.Observable;

public class PlatformDeviceInfoService {
    public PlatformDeviceInfoService() {
    }

    public Observable<DeviceBaseInfoResultV4> getDeviceBaseInfo(int arg, List<String> list) {
        return Observable.empty();
    }
}
