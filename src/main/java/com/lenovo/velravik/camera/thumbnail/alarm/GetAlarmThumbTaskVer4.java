/*
 * Gets an alarm thumbnail by playing a cloud recording and decoding its frames. run parses
 * recordPath into bucket, host and object, registers the two listeners built by initCallback,
 * starts playback, and then blocks on a one-shot latch. The playback calls the listeners, which
 * pass H264 frames to the superclass decode. They release the latch once a decode result, a
 * failure or the end of the stream arrives, and each of those paths stops playback through
 * stopCloudRecord.
 */
package com.lenovo.velravik.camera.thumbnail.alarm;

import android.content.Context;

import com.velravik.sdk.cloud.callback.OnCloudRecordObtainFramesListener;
import com.velravik.sdk.cloud.callback.OnCloudRecordPlaybackStateListener;
import com.velravik.sdk.cloud.player.CloudRecordPlayback;
import com.velravik.sdk.platform.constant.cloud.CloudRecordStorageType;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.video.jni.CloudPlayback;

import java.util.concurrent.CountDownLatch;

/**
 * ver4 通过云录像回放截取缩略图
 */

public class GetAlarmThumbTaskVer4 extends GetAlarmThumbTask {

    private static final String TAG = "GetAlarmThumbTaskVer4";
    private String recordPath;
    private final long offset;
    private String deviceId;

    private String bucket;
    private String host;
    private String object;


    public GetAlarmThumbTaskVer4(Context context, String id, long priority, ThumbTaskProxy.Ver4Param ver4Param) {
        super(context, id, priority);
        this.recordPath = ver4Param.recordPath;
        this.offset = ver4Param.offset;
        this.deviceId = ver4Param.deviceId;
    }


    /**
     * Set to null by stopCloudRecord, so a task can start playback only once.
     */
    private CloudRecordPlayback mPlayback = new CloudRecordPlayback();

    /**
     * Count of one: the first listener path that counts down wakes run, and later countDown calls
     * have no effect.
     */
    private CountDownLatch mCountDownLatch = new CountDownLatch(1);

    private OnCloudRecordObtainFramesListener mOnCloudRecordObtainFramesListener;

    private CloudRecordPlayback.RawLiveVideoReceiver mRawLiveVideoReceiver;

    @Override
    public void run() {
        super.run();
        if (!bitmapObtained) {

            try {
                // Parsing expects "bucket.host/object" once any ":8080" is removed, so
                // "bkt.oss.test:8080/rec/a.ts" gives bucket "bkt", host "oss.test" and object
                // "rec/a.ts". A path without "." or "/", or with "/" before the first ".", makes
                // substring throw and the task fails here.
                if (recordPath.contains(":8080")) {
                    recordPath = recordPath.replace(":8080", "");
                }
                int i = recordPath.indexOf(".");
                int j = recordPath.indexOf("/");
                bucket = recordPath.substring(0, i);
                host = recordPath.substring(i + 1, j);
                object = recordPath.substring(j + 1);
                LogUtil.e(TAG, id + "\nhost:" + host + "\nbucket:" + bucket + "\nobject:" + object);
            } catch (Exception e) {
                failed("failed to parse save_path:" + e.getMessage());
                return;
            }


            // The listeners must exist before the play call below, which receives them as
            // arguments.
            initCallback();

            CloudRecordPlayInfo cloudRecordPlayInfo = new CloudRecordPlayInfo();
            // The playback id joins device id and task id, for example "dev1_task7".
            cloudRecordPlayInfo.setId(deviceId + "_" + id);
            cloudRecordPlayInfo.setBucket(bucket);
            cloudRecordPlayInfo.setHost(host);
            cloudRecordPlayInfo.setPath(object);
            cloudRecordPlayInfo.setOffset(offset);
            boolean ret = mPlayback.playVideoToCatchPicByCloudRecordPlayInfo(CloudRecordStorageType.FILE_STORAGE,
                    cloudRecordPlayInfo,
                    mRawLiveVideoReceiver,
                    mOnCloudRecordObtainFramesListener,
                    false);
            if (!ret) {
                failed("播放视频失败");
                stopCloudRecord();
                return;
            }
            try {
                // The wait has no timeout. run() returns only after onObtainFailed, a non-H264
                // frame, a decode result of 0 or 1, or the end of the stream.
                mCountDownLatch.await();
            } catch (InterruptedException e) {
                failed(e.getMessage());
                stopCloudRecord();
                return;
            }
        }
    }

    private void initCallback() {
        mOnCloudRecordObtainFramesListener = new OnCloudRecordObtainFramesListener() {
            @Override
            public boolean onObtainFrameDatasCallback(String id, CloudPlayback.RecordFrameData recordFrameData) {
                return false;
            }

            @Override
            public void onObtainFailed(String s) {
                failed("OnCloudRecordObtainFramesListener#onObtainFailed()");
                stopCloudRecord();
                mCountDownLatch.countDown();
            }
        };
        mRawLiveVideoReceiver = new CloudRecordPlayback.RawLiveVideoReceiver() {
            @Override
            public void onReceive(int channel, int type, long time_stamp, boolean is_key_frame, byte[] data) {
                // 只处理H264码流（1 和 4）
                switch (type) {
                    case 1:
                    case 4:
                        break;
                    default:
                        failed("非H264码流：" + type);
                        stopCloudRecord();
                        mCountDownLatch.countDown();
                        return;
                }
                // Codes 0 and 1 both end the task; any other code leaves playback running so the
                // next frame is tried.
                int code = decode(type, time_stamp, is_key_frame, data);
                if (code == 0) {
                    stopCloudRecord();
                    mCountDownLatch.countDown();
                } else if (code == 1) {
                    stopCloudRecord();
                    mCountDownLatch.countDown();
                }
            }

            @Override
            public void onReceiveEnd(OnCloudRecordPlaybackStateListener onCloudRecordPlaybackStateListener) {
                // A count above zero means no earlier callback released run, so the end of the
                // stream counts as a failure; after a decode result this check keeps it silent.
                if (mCountDownLatch.getCount() > 0) {
                    failed("onReceiveEnd() before a frame was decoded");
                    stopCloudRecord();
                    mCountDownLatch.countDown();
                }
            }
        };
    }

    private void stopCloudRecord() {
        // The null check means repeated calls stop playback only once, for example when a stream
        // end follows a decode result.
        if (mPlayback != null) {
            mPlayback.stop();
            mPlayback = null;
        }
    }

}
