// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.cache.DeviceCache (the real SDK is not available).
package com.velravik.sdk.platform.cache;

import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import java.util.List;

public class DeviceCache {
    private List<Device> allDevices;
    private List<Device> allDynamicDevices;
    private List<Device> allMyDevices;

    public DeviceCache() {
    }

    public static DeviceCache getInstance() {
        return null;
    }

    public Device getDevice(String arg) {
        return null;
    }

    public List<Device> getDeviceByProductType(ProductType productType, boolean arg, boolean arg2) {
        return null;
    }

    public void removeDevice(String arg) {
    }

    public void release() {
    }

    public List<Device> getAllDevices() {
        return allDevices;
    }

    public List<Device> getAllDynamicDevices() {
        return allDynamicDevices;
    }

    public List<Device> getAllMyDevices() {
        return allMyDevices;
    }
}
