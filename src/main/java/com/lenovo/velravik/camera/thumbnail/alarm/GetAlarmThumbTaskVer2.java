/*
 * Newer alarm thumbnail route, used when the base cache check misses. It does not request a token;
 * it splits the stored record path into bucket, host and object, and passes them straight to
 * CloudRecordPlayback. The receive, decode and latch flow then works as in the older route. run()
 * blocks on the latch until a callback reports success, failure or end of stream.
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
 * <pre>
 * 获取报警缩略图模块(新版本)
 * 
 * 1、解析存储路径，得到bucket、host、object
 * 2、视频拉流，解码，存储到硬盘缓存。
 *
 * </pre>
 */
public class GetAlarmThumbTaskVer2 extends GetAlarmThumbTask {
	private static final String TAG = "GetAlarmThumbTaskVer2";

	private CloudRecordPlayback mPlayback = new CloudRecordPlayback();
	private OnCloudRecordObtainFramesListener mOnCloudRecordObtainFramesListener;
	private CloudRecordPlayback.RawLiveVideoReceiver mRawLiveVideoReceiver;
	/**
	 * One-shot latch: the first terminal callback releases run(), and further countDown calls have
	 * no effect.
	 */
	private CountDownLatch mCountDownLatch = new CountDownLatch(1);
	private final String recordPath;
	private final long offset;
	private String deviceId;

	private String host;
	private String bucket;
	private String object;

	public GetAlarmThumbTaskVer2(Context context, String id, long priority,
			ThumbTaskProxy.Ver2Param param) {
		super(context, id, priority);
		this.recordPath = param.recordPath;
		this.offset = param.offset;
		this.deviceId = param.deviceId;
	}

	@Override
	public void run() {
		super.run();
		if (!bitmapObtained) {
			try {
				// Example: "mybucket.host.net/dir/file" gives bucket "mybucket", host "host.net"
				// and object "dir/file". A path with no dot, or with a slash before the first dot,
				// makes substring throw, which is caught below.
				int firstDotIndex = recordPath.indexOf(".");
				int firstSlashIndex = recordPath.indexOf("/");
				bucket = recordPath.substring(0, firstDotIndex);
				host = recordPath.substring(firstDotIndex + 1, firstSlashIndex);
				object = recordPath.substring(firstSlashIndex + 1);
				LogUtil.e(TAG, id + "\nhost:" + host + "\nbucket:" + bucket + "\nobject:" + object);
			} catch (Exception e) {
				// Returns before any callback or playback exists, so nothing waits on the latch.
				failed("failed to parse save_path:" + e.getMessage());
				return;
			}

			initCallback();

			CloudRecordPlayInfo cloudRecordPlayInfo = new CloudRecordPlayInfo();
			// Record id is the device id, an underscore, and this task's id.
			cloudRecordPlayInfo.setId(deviceId + "_" + id);
			cloudRecordPlayInfo.setBucket(bucket);
			cloudRecordPlayInfo.setHost(host);
			cloudRecordPlayInfo.setPath(object);
			cloudRecordPlayInfo.setOffset(offset);

			boolean ret = mPlayback.playVideoToCatchPicByCloudRecordPlayInfo(CloudRecordStorageType.FILE_STORAGE,
					cloudRecordPlayInfo, mRawLiveVideoReceiver, mOnCloudRecordObtainFramesListener);
			// No countDown is needed here because run() has not reached await yet.
			if (!ret) {
				failed("播放视频失败");
				stopCloudRecord();
			} else {
				try {
					// Blocks until onReceive, onReceiveEnd or onObtainFailed counts down.
					mCountDownLatch.await();
				} catch (InterruptedException e) {
					failed(e.getMessage());
					stopCloudRecord();
				}
			}
		}
	}
	
	private void initCallback() {
		mOnCloudRecordObtainFramesListener = new OnCloudRecordObtainFramesListener() {
			public boolean onObtainFrameDatasCallback(String playbackID, CloudPlayback.RecordFrameData frameData) {
				return false;
			}

			public void onObtainFailed(String playbackID) {
				failed("OnCloudRecordObtainFramesListener#onObtainFailed()");
				stopCloudRecord();
				mCountDownLatch.countDown();
			}
		};
		
		mRawLiveVideoReceiver = new CloudRecordPlayback.RawLiveVideoReceiver() {
			@Override
			public void onReceive(int channel, int format, long timeStamp, boolean isKeyFrame, byte[] data) {
				// 只处理H264码流（1、4）
				if (format != 1) {
					if (format != 4) {
						failed("非H264码流：" + format);
						stopCloudRecord();
						mCountDownLatch.countDown();
						return;
					}
				}

				int status = decode(format, timeStamp, isKeyFrame, data);

				// SUCCESS and FAILED both stop playback and release run(); decode() has already
				// sent the broadcast.
				switch (status) {
				case SUCCESS:
					stopCloudRecord();
					mCountDownLatch.countDown();
					break;
				case FAILED:
					stopCloudRecord();
					mCountDownLatch.countDown();
					break;
				case GOON:
					break;
				}
			}

			@Override
			public void onReceiveEnd(OnCloudRecordPlaybackStateListener listener) {
				// A count above zero means no result has been reached yet, which prevents a second
				// broadcast after an earlier success or failure.
				if (mCountDownLatch.getCount() > 0) {
					failed("RawLiveVideoReceiver#onReceiveEnd() before decode finished");
					stopCloudRecord();
					mCountDownLatch.countDown();
				}
			}
		};
	}
	
	/**
	 * Nulling mPlayback makes later calls from other callbacks no-ops.
	 */
	private void stopCloudRecord() {
		if (mPlayback != null) {
			mPlayback.stop();
			mPlayback = null;
		}
	}

}
