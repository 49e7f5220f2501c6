// Stand-in for the camera platform / device SDK class com.velravik.sdk.iotdevice.func.hub.HubFunc (the real SDK is not available).
package com.velravik.sdk.iotdevice.func.hub;

import com.velravik.sdk.iotdevice.func.hub.result.DeleteSubDeviceResult;
import com.velravik.sdk.platform.entity.device.Device;
import rx.Observable;

public class HubFunc {
    public HubFunc() {
    }

    public Observable<DeleteSubDeviceResult> deleteSubDevice(int arg, String arg2) {
        return Observable.empty();
    }

    public void install(Device device) {
    }
}
