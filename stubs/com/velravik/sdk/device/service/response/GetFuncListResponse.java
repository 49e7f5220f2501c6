// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.service.response.GetFuncListResponse (the real SDK is not available).
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

import java.util.Arrays;

/** The command methods the device answers. */
public class GetFuncListResponse extends BaseCmdResponse {
    private String[] methods;

    public GetFuncListResponse(String[] methods) {
        this.methods = methods;
    }

    public String[] getMethods() {
        return methods;
    }

    @Override
    public String toString() {
        return "GetFuncListResponse{methods=" + Arrays.toString(methods) + "}";
    }
}
