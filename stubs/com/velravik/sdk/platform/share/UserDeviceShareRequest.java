// Stand-in for the camera platform SDK's UserDeviceShareRequest: its Share asks to share (action 1) or to stop sharing
// (action 2) one device with one account, with the rights as DevSharePermission.convertToJsonStr writes them.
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
