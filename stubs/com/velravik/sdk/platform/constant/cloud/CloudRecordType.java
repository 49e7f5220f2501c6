// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.constant.cloud.CloudRecordType (the real SDK is not available).
package com.velravik.sdk.platform.constant.cloud;

public enum CloudRecordType {
    PLAN;
}
