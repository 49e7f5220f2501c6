// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.result.v5.userlogin.UserLoginResult (the real SDK is not available).
package com.velravik.sdk.platform.result.v5.userlogin;

public class UserLoginResult {
    public UserLoginResult() {
    }
}
