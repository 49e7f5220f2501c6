// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.constant.cloud.RecordType (the real SDK is not available).
package com.velravik.sdk.platform.constant.cloud;

public enum RecordType {
    PLAN_RECORD, ALERT_RECORD;

    public static RecordType getType(int arg) {
        return null;
    }
}
