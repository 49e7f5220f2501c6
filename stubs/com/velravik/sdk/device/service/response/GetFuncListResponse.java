// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.service.response.GetFuncListResponse (the real SDK is not available).
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetFuncListResponse extends BaseCmdResponse {
    private String[] methods;

    public GetFuncListResponse() {
    }

    public String[] getMethods() {
        return methods;
    }
}
