// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.base.BaseRequest (the real SDK is not available).
package com.velravik.sdk.platform.base;

public class BaseRequest {
    public BaseRequest() {
    }

    public BaseRequest(String arg, int arg2) {
    }

    public boolean verifyParameters() {
        return false;
    }
}
