// Stand-in for the camera platform SDK constant CloudRecordStorageType: how a cloud recording is stored.
package com.velravik.sdk.platform.constant.cloud;

public enum CloudRecordStorageType {
    FILE_STORAGE
}
