// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.constant.Weekday (the real SDK is not available).
package com.velravik.sdk.device.constant;

/** Days of the week, numbered 1 (Monday) to 7 (Sunday). */
public enum Weekday {
    Monday, Tuesday, Wednesday, Thursday, Friday, Saturday, Sunday;

    /** The day with number 1..7 (1 = Monday); null for any other number. */
    public static Weekday getWeekday(int num) {
        return num >= 1 && num <= 7 ? values()[num - 1] : null;
    }
}
