// Stand-in for the camera platform SDK's BaseFunc: a function of one product class (a hub's, say), installed on a
// device of that class before it is used.
package com.velravik.sdk.iotdevice.func.base;

import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;

public abstract class BaseFunc {
    private final ProductType productType;
    private Device device;

    public BaseFunc(ProductType productType) {
        this.productType = productType;
    }

    /** Installs the function on the device; a device of another product class does not support it. */
    public void install(Device device) throws NotSupportFuncException {
        if (device == null || device.getProductTypes() == null || !device.getProductTypes().contains(productType)) {
            throw new NotSupportFuncException((device == null ? "no device" : device.getDeviceId())
                    + " does not support " + productType);
        }
        this.device = device;
    }

    /** The device the function is installed on, or null. */
    public Device getDevice() {
        return device;
    }
}
