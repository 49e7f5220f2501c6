// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.constant.MotionTrackStatus (the real SDK is not available).
package com.velravik.sdk.device.constant;

public enum MotionTrackStatus {
    OPEN, CLOSE;
}
