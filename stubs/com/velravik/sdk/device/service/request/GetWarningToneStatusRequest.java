// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.service.request.GetWarningToneStatusRequest (the real SDK is not available).
package com.velravik.sdk.device.service.request;

public class GetWarningToneStatusRequest {
    public GetWarningToneStatusRequest() {
    }

    public GetWarningToneStatusRequest(int arg) {
    }
}
