// Stand-in for the camera platform SDK's CloudRecordPlayback: plays a cloud recording to take frames from it. The
// in-memory platform keeps recordings as times only, with no video data, so no playback can start: the play calls
// answer false (the callers then report a failed thumbnail) and no frame is ever delivered.
package com.velravik.sdk.cloud.player;

import com.velravik.sdk.cloud.callback.OnCloudRecordObtainFramesListener;
import com.velravik.sdk.cloud.callback.OnCloudRecordPlaybackStateListener;
import com.velravik.sdk.platform.constant.cloud.CloudRecordStorageType;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.v3.PushMsg;

public class CloudRecordPlayback {
    private boolean playing;

    /** Whether the alarm message links to a cloud recording. */
    public static boolean isMsgLinkToRecord(PushMsg pushMsg) {
        return pushMsg != null && pushMsg.getRecordPath() != null && !pushMsg.getRecordPath().isEmpty();
    }

    public void stop() {
        playing = false;
    }

    public boolean playVideoToCatchPicByCloudRecordPlayInfo(CloudRecordStorageType storageType, CloudRecordPlayInfo playInfo,
                                                            RawLiveVideoReceiver receiver,
                                                            OnCloudRecordObtainFramesListener listener) {
        return playVideoToCatchPicByCloudRecordPlayInfo(storageType, playInfo, receiver, listener, true);
    }

    public boolean playVideoToCatchPicByCloudRecordPlayInfo(CloudRecordStorageType storageType, CloudRecordPlayInfo playInfo,
                                                            RawLiveVideoReceiver receiver,
                                                            OnCloudRecordObtainFramesListener listener, boolean decode) {
        playing = false;
        return playing;
    }

    /** Receives the raw frames of a playing recording. */
    public interface RawLiveVideoReceiver {
        void onReceive(int channel, int format, long timestamp, boolean keyFrame, byte[] data);

        void onReceiveEnd(OnCloudRecordPlaybackStateListener listener);
    }
}
