// Stand-in for the camera platform SDK's DeviceFeatureHelper: what a device can do, read from its product
// configuration (the flags GetProductConfigResult sets on the Device, and its feature list).
package com.velravik.sdk.utils.device;

import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.entity.device.Device;

/**
 * Each check gives false for a null device; some read a flag on the Device, others look the
 * Feature up in its feature list, where a null list also gives false.
 */
public class DeviceFeatureHelper {

    private static boolean has(Device device, Feature feature) {
        return device != null && device.getFeatures() != null && device.getFeatures().contains(feature);
    }

    public static boolean isSupportCheckSdcardRecordPeriod(Device device) {
        return device != null && device.isSupportCheckSdcardRecordPeriod();
    }

    public static boolean isSupportCruisePlan(Device device) {
        return device != null && device.isSupportCruisePlan();
    }

    public static boolean isSupportDetectionHuman(Device device) {
        return has(device, Feature.SUPPORT_DETECTION_HUMAN);
    }

    public static boolean isSupportDetectionMotion(Device device) {
        return has(device, Feature.SUPPORT_DETECTION_MOTION);
    }

    public static boolean isSupportDetectionVoice(Device device) {
        return has(device, Feature.SUPPORT_DETECTION_VOICE);
    }

    public static boolean isSupportDevWaringToneControl(Device device) {
        return device != null && device.isSupportDevWaringToneControl();
    }

    public static boolean isSupportLedSwitchControl(Device device) {
        return device != null && device.isSupportLedSwitchControl();
    }

    public static boolean isSupportMotionTrackControl(Device device) {
        return device != null && device.isSupportMotionTrackControl();
    }

    public static boolean isSupportMulitSdcardRecordPlan(Device device) {
        return device != null && device.isSupportMulitSdcardRecordPlan();
    }

    public static boolean isSupportPIR(Device device) {
        return has(device, Feature.SUPPORT_PIR);
    }

    public static boolean isSupportPspFunc(Device device) {
        return device != null && device.isSupportPsp();
    }

    public static boolean isSupportPtz(Device device) {
        return device != null && device.isSupportPtz();
    }

    public static boolean isSupportSD(Device device) {
        return has(device, Feature.SUPPORT_SD);
    }

    public static boolean isSupportSecurityPlanControl(Device device) {
        return device != null && device.isSupportSecurityPlanControl();
    }

    public static boolean isSupportVoiceControl(Device device) {
        return has(device, Feature.SUPPORT_VOICE_CONTROL);
    }

    /** A low-power device that suspends itself when nobody watches. */
    public static boolean isSuspend(Device device) {
        return has(device, Feature.SUPPORT_SUSPEND);
    }
}
