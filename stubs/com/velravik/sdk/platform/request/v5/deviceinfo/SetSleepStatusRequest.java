// Stand-in for the camera platform SDK's SetSleepStatusRequest: its Body sets one device asleep or awake (online: OnlineType number).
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
