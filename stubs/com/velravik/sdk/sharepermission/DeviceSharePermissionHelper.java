// Stand-in for the camera platform / device SDK class com.velravik.sdk.sharepermission.DeviceSharePermissionHelper (the real SDK is not available).
package com.velravik.sdk.sharepermission;

import com.velravik.sdk.platform.entity.device.Device;

public class DeviceSharePermissionHelper {
    public DeviceSharePermissionHelper() {
    }

    public static boolean isGivenCloudWatchPermission(Device device) {
        return false;
    }

    public static boolean isGivenCloudWatchPermission(String arg) {
        return false;
    }

    public static long getCloudWatchPermissionTime(Device device) {
        return 0L;
    }

    public static boolean isGivenSDCloudWatchPermission(Device device) {
        return false;
    }

    public static boolean isGivenSDCloudWatchPermission(String arg) {
        return false;
    }

    public static int getSDCloudWatchPermissionTime(Device device) {
        return 0;
    }

    public static boolean isGivenSettingsPermission(Device device) {
        return false;
    }

    public static boolean isGivenSettingsPermission(String arg) {
        return false;
    }

    public static boolean isGivenAlarmPushPermission(Device device) {
        return false;
    }

    public static boolean isGivenTalkPermission(Device device) {
        return false;
    }

    public static boolean isGivenLiveControlPermission(Device device) {
        return false;
    }
}
