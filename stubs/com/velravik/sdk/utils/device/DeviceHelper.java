// Stand-in for the camera platform / device SDK class com.velravik.sdk.utils.device.DeviceHelper (the real SDK is not available).
package com.velravik.sdk.utils.device;

import com.velravik.sdk.platform.constant.cloud.ServiceType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import java.util.List;

public class DeviceHelper {
    public DeviceHelper() {
    }

    public static boolean isSuspendDevice(Device device) {
        return false;
    }

    public static boolean isMyDevice(Device device) {
        return false;
    }

    public static boolean isDvrOrNvr(Device device) {
        return false;
    }

    public static boolean isFishDevice(Device device) {
        return false;
    }

    public static boolean isIpc(Device device) {
        return false;
    }

    public static ServiceType getServiceType(ProductType productType) {
        return null;
    }

    public static void closeAll() {
    }

    public static boolean isVideoDevice(Device device) {
        return false;
    }

    public static List<String> getDeviceIdList(List<Device> list) {
        return null;
    }

    public static boolean isSubDevice(Device device) {
        return false;
    }

    public static void sortVideoDevice(List<Device> list, DeviceHelper.DeviceComparator deviceComparator) {
    }

    public static class DeviceComparator {
        public DeviceComparator() {
        }
    }
}
