// Stand-in for the camera platform / device SDK class com.velravik.player.content.MediaController (the real SDK is not available).
package com.velravik.player.content;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.platform.entity.device.Device;
import rx.Subscriber;

public class MediaController {
    public MediaController() {
    }

    public static CmdDeviceInfo setupCmdDeviceInfo(Device device) {
        return null;
    }

    public static abstract class DefaultSubscriber<T> extends Subscriber<T> {
        public DefaultSubscriber() {
        }

        public void onCompleted() {
        }
    }
}
