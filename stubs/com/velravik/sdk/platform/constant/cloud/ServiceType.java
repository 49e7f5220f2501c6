// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.constant.cloud.ServiceType (the real SDK is not available).
package com.velravik.sdk.platform.constant.cloud;

public enum ServiceType {
    IPCAM, DVR_NVR, DOORBELL, GARAGE_DOOR, ALL, PERSONAL_CLOUD_STORAGE;

    public int getNum() {
        return 0;
    }
}
