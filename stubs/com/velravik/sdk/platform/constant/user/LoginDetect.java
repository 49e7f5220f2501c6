// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.constant.user.LoginDetect (the real SDK is not available).
package com.velravik.sdk.platform.constant.user;

public enum LoginDetect {
    CLOSE;
}
