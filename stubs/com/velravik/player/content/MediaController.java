// Stand-in for the camera platform / device SDK class com.velravik.player.content.MediaController (the real SDK is not available).
package com.velravik.player.content;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.constant.LiveType;
import com.velravik.sdk.platform.entity.device.Device;

import rx.Subscriber;

public class MediaController {

    /** The command address of a device: its id, type and name, live stream type NORMAL. */
    public static CmdDeviceInfo setupCmdDeviceInfo(Device device) {
        CmdDeviceInfo info = new CmdDeviceInfo();
        info.setDevice_id(device.getDeviceId());
        info.setDevice_type(device.getDeviceType());
        info.setDevice_name(device.getAlias());
        info.setLive_type(LiveType.NORMAL);
        return info;
    }

    /** A Subscriber for callers that only care about onNext and onError. */
    public static abstract class DefaultSubscriber<T> extends Subscriber<T> {
        public DefaultSubscriber() {
        }

        @Override
        public void onCompleted() {
        }
    }
}
