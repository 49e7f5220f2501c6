// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.base.BaseResponse (the real SDK is not available).
package com.velravik.sdk.platform.base;

public class BaseResponse {
    public BaseResponse() {
    }

    public Class<? extends BaseRequest> getRelateRequestClass() {
        return null;
    }
}
