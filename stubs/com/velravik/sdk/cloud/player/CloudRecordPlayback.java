// Stand-in for the camera platform / device SDK class com.velravik.sdk.cloud.player.CloudRecordPlayback (the real SDK is not available).
package com.velravik.sdk.cloud.player;

import com.velravik.sdk.cloud.callback.OnCloudRecordObtainFramesListener;
import com.velravik.sdk.cloud.callback.OnCloudRecordPlaybackStateListener;
import com.velravik.sdk.platform.constant.cloud.CloudRecordStorageType;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.v3.PushMsg;

public class CloudRecordPlayback {
    public CloudRecordPlayback() {
    }

    public static boolean isMsgLinkToRecord(PushMsg pushMsg) {
        return false;
    }

    public void stop() {
    }

    public boolean playVideoToCatchPicByCloudRecordPlayInfo(CloudRecordStorageType cloudRecordStorageType, CloudRecordPlayInfo cloudRecordPlayInfo, CloudRecordPlayback.RawLiveVideoReceiver rawLiveVideoReceiver, OnCloudRecordObtainFramesListener onCloudRecordObtainFramesListener) {
        return false;
    }

    public boolean playVideoToCatchPicByCloudRecordPlayInfo(CloudRecordStorageType cloudRecordStorageType, CloudRecordPlayInfo cloudRecordPlayInfo, CloudRecordPlayback.RawLiveVideoReceiver rawLiveVideoReceiver, OnCloudRecordObtainFramesListener onCloudRecordObtainFramesListener, boolean arg) {
        return false;
    }

    public interface RawLiveVideoReceiver {
        void onReceive(int arg, int arg2, long arg3, boolean arg4, byte[] bytes);

        void onReceiveEnd(OnCloudRecordPlaybackStateListener onCloudRecordPlaybackStateListener);
    }
}
