// Stand-in for the camera platform / device SDK class com.velravik.sdk.iotdevice.func.base.BaseFunc (the real SDK is not available).
package com.velravik.sdk.iotdevice.func.base;

import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;

public abstract class BaseFunc {
    public BaseFunc() {
    }

    public BaseFunc(ProductType productType) {
    }

    public void install(Device device) throws NotSupportFuncException {
    }
}
