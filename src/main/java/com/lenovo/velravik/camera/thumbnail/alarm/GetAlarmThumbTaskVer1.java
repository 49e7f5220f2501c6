/*
 * Older alarm thumbnail route, used when the base cache check misses. It requests one cloud
 * security token for the device, channel and timestamp, then builds a signed record path from the
 * token and its first SignInfo. It then starts CloudRecordPlayback in file-storage mode. Raw
 * frames arrive in mRawLiveVideoReceiver, which hands H264 frames to decode(). Meanwhile the
 * subscriber blocks on a one-shot CountDownLatch until a callback counts it down after success,
 * failure, or end of stream. stopCloudRecord() nulls mPlayback, so playback is stopped at most
 * once.
 */
package com.lenovo.velravik.camera.thumbnail.alarm;

import android.content.Context;
import android.util.Log;

import com.velravik.sdk.cloud.callback.OnCloudRecordObtainFramesListener;
import com.velravik.sdk.cloud.callback.OnCloudRecordPlaybackStateListener;
import com.velravik.sdk.cloud.player.CloudRecordPlayback;
import com.velravik.sdk.platform.constant.cloud.CloudRecordStorageType;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.cloud.CloudSecurityToken;
import com.velravik.sdk.platform.entity.cloud.SignInfo;
import com.velravik.sdk.platform.request.cloud.GetCloudSecurityTokensRequest;
import com.velravik.sdk.platform.result.cloud.GetCloudSecurityTokensResult;
import com.velravik.sdk.platform.service.CloudService;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.video.jni.CloudPlayback;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * <pre>
 * 获取报警缩略图模块(老版本)
 * 
 * 1、获取云录像签名信息，拼接url
 * 2、视频拉流，解码，存储到硬盘缓存。
 *
 * </pre>
 */
public class GetAlarmThumbTaskVer1 extends GetAlarmThumbTask {
	private static final String TAG = "GetAlarmThumbTaskVer1";

	private CloudRecordPlayback mPlayback = new CloudRecordPlayback();
	private OnCloudRecordObtainFramesListener mOnCloudRecordObtainFramesListener;
	private CloudRecordPlayback.RawLiveVideoReceiver mRawLiveVideoReceiver;
	/**
	 * Count of 1: the first terminal callback releases the waiting thread, and further countDown
	 * calls do nothing.
	 */
	private CountDownLatch mCountDownLatch = new CountDownLatch(1);
	private final long timestamp;
	private final String deviceId;
	private final int chanNo;

	public GetAlarmThumbTaskVer1(Context context, String id, long priority,
			ThumbTaskProxy.Ver1Param param) {
		super(context, id, priority);
		this.timestamp = param.timestamp;
		this.deviceId = param.deviceId;
		this.chanNo = param.chanNo;
		Log.e(TAG, id + "\ntimestamp:" + timestamp + "\ndeviceId:" + deviceId + "\nchanNo:" + chanNo);
	}

	@Override
	public void run() {
		super.run();
		if (!bitmapObtained) {
			// The listeners must exist before playback starts, because they are passed into
			// playVideoToCatchPicByCloudRecordPlayInfo.
			initCallback();
			GetCloudSecurityTokensRequest.Request request = new GetCloudSecurityTokensRequest.Request();
			request.setNum(1);
			request.setCur_time(timestamp);
			request.setChan_no(chanNo);
			request.setDevice_id(deviceId);
			CloudService.getService()
					.getCloudSecurityTokens(1001, request)
					.flatMap(new Func1<GetCloudSecurityTokensResult, Observable<CloudSecurityToken>>() {
						@Override
						public Observable<CloudSecurityToken> call(GetCloudSecurityTokensResult getCloudSecurityTokensResult) {
							// Only the first token's sign info is checked. An empty token list
							// makes get(0) throw inside flatMap, which RxJava delivers to the
							// error action.
							List<SignInfo> sign_info = getCloudSecurityTokensResult.getCloudSecurityTokens().get(0).getSign_info();
							// Fails when the sign list is null or empty, or its first entry has a
							// non-zero ret_code.
							if (sign_info == null || sign_info.size() == 0 || sign_info.get(0).getRet_code() != 0) {
								return Observable.error(new Throwable("获取消息视频列表为空"));
							}
							// Emits every returned token to the subscriber; setNum(1) asks for
							// one.
							return Observable.from(getCloudSecurityTokensResult.getCloudSecurityTokens());
						}
					})
					.map(new Func1<CloudSecurityToken, CloudRecordPlayInfo>() {
						@Override
						public CloudRecordPlayInfo call(CloudSecurityToken cloudSecurityToken) {
							// 针对一个CloudSecurityToken，只保存了其下挂载的一个SignInfo
							CloudRecordPlayInfo cloudRecordPlayInfo = new CloudRecordPlayInfo();
							SignInfo signInfo = cloudSecurityToken.getSign_info().get(0);
							// The path concatenates url prefix + name + url suffix + sign, in that
							// order.
							cloudRecordPlayInfo.setPath(cloudSecurityToken.getUrl_prefix() + signInfo.getName()
									+ cloudSecurityToken.getUrl_suffix() + signInfo.getSign());
							cloudRecordPlayInfo.setOffset(cloudSecurityToken.getOffset());
							cloudRecordPlayInfo.setStartTime(cloudSecurityToken.getCur_time());
							cloudRecordPlayInfo.setSize(signInfo.getSize());
							cloudRecordPlayInfo.setType(1);
							cloudRecordPlayInfo.setChannel(chanNo);
							cloudRecordPlayInfo.setSignInfo(signInfo);
							return cloudRecordPlayInfo;
						}
					})
					.subscribe(new Action1<CloudRecordPlayInfo>() {
						@Override
						public void call(CloudRecordPlayInfo cloudRecordPlayInfo) {
							// Record id is deviceId, an underscore, and the token's start time,
							// e.g. "dev1" and 1500 give "dev1_1500".
							String cloud_id = deviceId + "_" + cloudRecordPlayInfo.getStartTime();
							cloudRecordPlayInfo.setId(cloud_id);
							LogUtil.e("dwj-cloud-speedup", "获取云录像播放信息并签名成功,准备进入下载器");
							// The playback feeds frames to mRawLiveVideoReceiver and reports fetch
							// failure through mOnCloudRecordObtainFramesListener.
							boolean ret = mPlayback
									.playVideoToCatchPicByCloudRecordPlayInfo(CloudRecordStorageType.FILE_STORAGE,
											cloudRecordPlayInfo, mRawLiveVideoReceiver, mOnCloudRecordObtainFramesListener);
							if (!ret) {
								failed("播放视频失败");
								stopCloudRecord();
								mCountDownLatch.countDown();
							} else {
								try {
									// Blocks this thread until onReceive, onReceiveEnd or
									// onObtainFailed counts down. An interrupt reports failure here.
									mCountDownLatch.await();
								} catch (InterruptedException e) {
									failed(e.getMessage());
									stopCloudRecord();
								}
							}
						}
					},
					new Action1<Throwable>() {
						@Override
						public void call(Throwable throwable) {
							// On this path no playback was started and the latch was never
							// awaited, so failed() alone ends the task.
							failed("查询设备云录像记录信息失败:" + throwable.getMessage());
						}
					});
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

				// decode() already broadcasts success or failure itself; GOON keeps the latch
				// closed so later frames keep arriving.
				int status = decode(format, timeStamp, isKeyFrame, data);
				if (status == SUCCESS) {
					stopCloudRecord();
					mCountDownLatch.countDown();
				} else if (status == FAILED) {
					stopCloudRecord();
					mCountDownLatch.countDown();
				}
			}

			@Override
			public void onReceiveEnd(OnCloudRecordPlaybackStateListener listener) {
				// A count above zero means no result has been reached yet. This stops an
				// end-of-stream after success or failure from broadcasting a second result.
				if (mCountDownLatch.getCount() > 0) {
					failed("RawLiveVideoReceiver#onReceiveEnd() before decode finished");
					stopCloudRecord();
					mCountDownLatch.countDown();
				}
			}
		};
	}

	/**
	 * The null check makes repeated calls from several callbacks harmless.
	 */
	private void stopCloudRecord() {
		if (mPlayback != null) {
			mPlayback.stop();
			mPlayback = null;
		}
	}
}
