// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.request.v5.deviceinfo.SetSleepStatusRequest (the real SDK is not available).
package com.velravik.sdk.platform.request.v5.deviceinfo;

public class SetSleepStatusRequest {
    public SetSleepStatusRequest() {
    }

    public static class Body {
        public int online;
        public String device_id;

        public Body() {
        }
    }
}
