// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.service.response.GetPspImageResponse (the real SDK is not available).
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

/** The picture of a preset point, Base64 encoded. */
public class GetPspImageResponse extends BaseCmdResponse {
    private String[] image;

    public GetPspImageResponse(String[] image) {
        this.image = image;
    }

    public String[] getImage() {
        return image;
    }
}
