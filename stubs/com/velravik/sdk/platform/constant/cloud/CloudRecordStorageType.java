// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.constant.cloud.CloudRecordStorageType (the real SDK is not available).
package com.velravik.sdk.platform.constant.cloud;

public enum CloudRecordStorageType {
    FILE_STORAGE;
}
