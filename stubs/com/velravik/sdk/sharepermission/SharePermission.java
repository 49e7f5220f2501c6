// Stand-in for the camera platform / device SDK class com.velravik.sdk.sharepermission.SharePermission (the real SDK is not available).
package com.velravik.sdk.sharepermission;

public enum SharePermission {
    LIVE_CONTROL, DEV_SETTINGS, BRIDETIA, SD_CARD_RECORD, LIVE_TALK, ALARM_PUSH, GARAGE_CONTROL, VISITOR_CALL;

    public static SharePermission getSharePermission(int arg) {
        return null;
    }

    public int getValue() {
        return 0;
    }
}
