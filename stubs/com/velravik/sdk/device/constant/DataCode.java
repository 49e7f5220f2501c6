// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.constant.DataCode (the real SDK is not available).
package com.velravik.sdk.device.constant;

public enum DataCode {
    G711A, PCM, PCM_NOT_CONVERT_G711A;
}
