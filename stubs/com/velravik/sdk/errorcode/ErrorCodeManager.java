// Stand-in for the camera platform / device SDK class com.velravik.sdk.errorcode.ErrorCodeManager (the real SDK is not available).
package com.velravik.sdk.errorcode;

public class ErrorCodeManager {
    public ErrorCodeManager() {
    }

    public static ErrorCodeManager getInstance() {
        return null;
    }

    public String getPlatformErrorCodeString(int arg) {
        return null;
    }
}
