// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.constant.Weekday (the real SDK is not available).
package com.velravik.sdk.device.constant;

public enum Weekday {
    Friday;

    public static Weekday getWeekday(int arg) {
        return null;
    }
}
