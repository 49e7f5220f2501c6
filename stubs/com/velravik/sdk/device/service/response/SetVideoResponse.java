// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.service.response.SetVideoResponse (the real SDK is not available).
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

public class SetVideoResponse extends BaseCmdResponse {
    public SetVideoResponse() {
    }
}
