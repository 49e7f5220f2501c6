// Stand-in for the camera platform / device SDK class com.velravik.sdk.utils.device.DeviceFeatureHelper (the real SDK is not available).
package com.velravik.sdk.utils.device;

import com.velravik.sdk.platform.entity.device.Device;

public class DeviceFeatureHelper {
    public DeviceFeatureHelper() {
    }

    public static boolean isSuspend(Device device) {
        return false;
    }

    public static boolean isSupportCheckSdcardRecordPeriod(Device device) {
        return false;
    }

    public static boolean isSupportSecurityPlanControl(Device device) {
        return false;
    }

    public static boolean isSupportDetectionMotion(Device device) {
        return false;
    }

    public static boolean isSupportDetectionVoice(Device device) {
        return false;
    }

    public static boolean isSupportDetectionHuman(Device device) {
        return false;
    }

    public static boolean isSupportMotionTrackControl(Device device) {
        return false;
    }

    public static boolean isSupportPIR(Device device) {
        return false;
    }

    public static boolean isSupportVoiceControl(Device device) {
        return false;
    }

    public static boolean isSupportDevWaringToneControl(Device device) {
        return false;
    }

    public static boolean isSupportSD(Device device) {
        return false;
    }

    public static boolean isSupportPtz(Device device) {
        return false;
    }

    public static boolean isSupportPspFunc(Device device) {
        return false;
    }

    public static boolean isSupportCruisePlan(Device device) {
        return false;
    }

    public static boolean isSupportLedSwitchControl(Device device) {
        return false;
    }

    public static boolean isSupportMulitSdcardRecordPlan(Device device) {
        return false;
    }
}
