/*
 * Maps a device to the cloud service type used for it by comparing its device type against fixed
 * groups.
 */
package bridetia.util;

import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.platform.constant.cloud.ServiceType;
import com.velravik.sdk.platform.entity.device.Device;

public class ServiceTypeUtil {
    /**
     * A null device gives PERSONAL_CLOUD_STORAGE; the eight DVR and NVR variants share DVR_NVR;
     * RING and the garage opener get their own types; IPC and any type not listed fall back to
     * IPCAM.
     */
    public static ServiceType getServiceType(Device device){
        if (device == null) {
            return ServiceType.PERSONAL_CLOUD_STORAGE;
        }

        if (device.getDeviceType() == DeviceType.IPC) {
            return ServiceType.IPCAM;

        } else if (device.getDeviceType() == DeviceType.DVR_SPLIT || device.getDeviceType() == DeviceType.DVR
                || device.getDeviceType() == DeviceType.DVR_NO_MIX_MULTI_CHANNEL || device.getDeviceType() == DeviceType.DVR_NO_MIX_NO_MULTI_CHANNEL
                || device.getDeviceType() == DeviceType.NVR || device.getDeviceType() == DeviceType.NVR_NO_MIX_MULTI_CHANNEL
                || device.getDeviceType() == DeviceType.NVR_NO_MIX_NO_MULTI_CHANNEL || device.getDeviceType() == DeviceType.NVR_SPLIT) {
            return ServiceType.DVR_NVR;

        } else if (device.getDeviceType() == DeviceType.RING) {
            return ServiceType.DOORBELL;
        } else if (device.getDeviceType() == DeviceType.GARAGE_DOOR_OPENER_WITH_CAMERA) {
            return ServiceType.GARAGE_DOOR;
        }

        return ServiceType.IPCAM;
    }

}
