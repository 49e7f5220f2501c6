// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.constant.deviceinfo.AddedState (the real SDK is not available).
package com.velravik.sdk.platform.constant.deviceinfo;

public enum AddedState {
    NOT_ADDED;

    public int getNum() {
        return 0;
    }
}
