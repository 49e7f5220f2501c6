// Stand-in for the camera platform SDK's CloudRecordPlayback: plays a cloud recording to take frames from it. The
// in-memory platform's recordings are a stand-in camera's video: its plain picture (PlainFrame) as one H.264 key
// frame (format 1) a second, which the stand-in Decoder turns back into the picture.
package com.velravik.sdk.cloud.player;

import com.velravik.sdk.cloud.callback.OnCloudRecordObtainFramesListener;
import com.velravik.sdk.cloud.callback.OnCloudRecordPlaybackStateListener;
import com.velravik.sdk.device.helper.PlainFrame;
import com.velravik.sdk.platform.PlatformStore;
import com.velravik.sdk.platform.constant.cloud.CloudRecordStorageType;
import com.velravik.sdk.platform.entity.cloud.CloudRecord;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.v3.PushMsg;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CloudRecordPlayback {
    private static final Pattern SIGNED_NAME = Pattern.compile("(.+)_(\\d{1,9})_(\\d{1,18})");
    private volatile boolean playing;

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

    /**
     * Plays the signed recording (named "<device>_<channel>_<start>", as CloudService signs it) from its play time:
     * its frames go to the receiver until stop() or the recording's end. False when the platform holds no such
     * recording.
     */
    public boolean playVideoToCatchPicByCloudRecordPlayInfo(CloudRecordStorageType storageType, CloudRecordPlayInfo playInfo,
                                                            RawLiveVideoReceiver receiver,
                                                            OnCloudRecordObtainFramesListener listener, boolean decode) {
        Matcher name = SIGNED_NAME.matcher(playInfo.getSignInfo() == null ? "" : playInfo.getSignInfo().getName());
        CloudRecord record = null;
        if (name.matches()) {
            for (CloudRecord r : PlatformStore.cloudRecords(name.group(1), Integer.parseInt(name.group(2)))) {
                if (r.getStartTime() == Long.parseLong(name.group(3))) {
                    record = r;
                }
            }
        }
        if (record == null) {
            return false;
        }
        playing = true;
        long end = record.getStartTime() + record.getLength();
        for (long time = Math.max(record.getStartTime(), playInfo.getStartTime() + playInfo.getOffset());
             playing && time < end; time += 1000) {
            receiver.onReceive(playInfo.getChannel(), 1, time, true, PlainFrame.png());
        }
        playing = false;
        return true;
    }

    /** Receives the raw frames of a playing recording. */
    public interface RawLiveVideoReceiver {
        void onReceive(int channel, int format, long timestamp, boolean keyFrame, byte[] data);

        void onReceiveEnd(OnCloudRecordPlaybackStateListener listener);
    }
}
