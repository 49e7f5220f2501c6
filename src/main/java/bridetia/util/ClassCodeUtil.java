/*
 * Maps an SDK device type to a platform product-type code, returned as a one-element string array
 * for callers that expect an array of class codes.
 */
package bridetia.util;

import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.platform.constant.device.ProductType;

public class ClassCodeUtil {

    /**
     * The four DVR variants share the DVR code and the four NVR variants share the NVR code. Any
     * other type falls back to the IPC code, including null, because only == comparisons are made.
     */
    public static String[] convertClassCode(DeviceType deviceType) {
        String[] classCode;
        if (deviceType == DeviceType.DVR || deviceType == DeviceType.DVR_NO_MIX_MULTI_CHANNEL || deviceType == DeviceType.DVR_NO_MIX_NO_MULTI_CHANNEL || deviceType == DeviceType.DVR_SPLIT) {
            classCode = new String[]{ProductType.DVR.getType()};
        } else if (deviceType == DeviceType.NVR || deviceType == DeviceType.NVR_NO_MIX_MULTI_CHANNEL || deviceType == DeviceType.NVR_NO_MIX_NO_MULTI_CHANNEL || deviceType == DeviceType.NVR_SPLIT) {
            classCode = new String[]{ProductType.NVR.getType()};
        } else if (deviceType == DeviceType.IPC) {
            classCode = new String[]{ProductType.IPC.getType()};
        } else if (deviceType == DeviceType.GARAGE_DOOR_OPENER_WITH_CAMERA) {
            classCode = new String[]{ProductType.VISUAL_GARAGE_DOOR.getType()};
        } else if (deviceType == DeviceType.RING) {
            classCode = new String[]{ProductType.DOORBELL.getType()};
        } else {
            classCode = new String[]{ProductType.IPC.getType()};
        }
        return classCode;
    }
}
