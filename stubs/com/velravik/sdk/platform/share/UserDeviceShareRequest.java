// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.share.UserDeviceShareRequest (the real SDK is not available).
package com.velravik.sdk.platform.share;

public class UserDeviceShareRequest {
    public UserDeviceShareRequest() {
    }

    public static class Share {
        public String user_name;
        public String device_id;
        public int action;
        public String permission;

        public Share() {
        }
    }
}
