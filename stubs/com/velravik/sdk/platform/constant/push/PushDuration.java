// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.constant.push.PushDuration (the real SDK is not available).
package com.velravik.sdk.platform.constant.push;

public enum PushDuration {
    ONE, THREE, FIVE, TEN, FIFTEEN;
}
