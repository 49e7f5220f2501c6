// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.base.V5BaseRequest (the real SDK is not available).
package com.velravik.sdk.platform.base;

public class V5BaseRequest {
    public V5BaseRequest() {
    }

    public V5BaseRequest(String arg, int arg2) {
    }
}
