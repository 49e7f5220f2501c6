// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.constant.AlarmLevel (the real SDK is not available).
package com.velravik.sdk.device.constant;

public enum AlarmLevel {
    High, Medium, Low, Close;
}
