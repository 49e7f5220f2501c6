// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.constant.device.SuspendLevel (the real SDK is not available).
package com.velravik.sdk.platform.constant.device;

public enum SuspendLevel {
    SUSPEND, CANCEL_SUSPEND;
}
