// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.result.v5.userinfo.SetAccountPortraitResult (the real SDK is not available).
package com.velravik.sdk.platform.result.v5.userinfo;

public class SetAccountPortraitResult {
    public SetAccountPortraitResult() {
    }
}
