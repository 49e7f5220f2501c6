// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.constant.PTZ (the real SDK is not available).
package com.velravik.sdk.device.constant;

public enum PTZ {
    MOVE_RIGHT, MOVE_DOWN, MOVE_UP, MOVE_LEFT, STOP;
}
