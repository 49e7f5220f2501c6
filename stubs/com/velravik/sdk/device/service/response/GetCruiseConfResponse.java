// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.service.response.GetCruiseConfResponse (the real SDK is not available).
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

/** Cruise configuration: mode (0 none, 1 panorama, 2 presets) and status (1 on, 0 off). */
public class GetCruiseConfResponse extends BaseCmdResponse {
    private int mode;
    private int status;

    public GetCruiseConfResponse(int mode, int status) {
        this.mode = mode;
        this.status = status;
    }

    public int getMode() {
        return mode;
    }

    public int getStatus() {
        return status;
    }
}
