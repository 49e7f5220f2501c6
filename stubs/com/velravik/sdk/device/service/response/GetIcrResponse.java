// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.service.response.GetIcrResponse (the real SDK is not available).
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetIcrResponse extends BaseCmdResponse {
    private int mode;

    public GetIcrResponse(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
}
