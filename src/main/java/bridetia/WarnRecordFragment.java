/*
 * Plays the cloud recording tied to one alarm push message and drives a seek bar limited to that
 * alarm's span. Playback starts by asking CloudAndSdPresenter for the cloud state. A normal state
 * loads the alarm records; a found record requests play info for the push message.
 * onHandlePlayCloud gives the result to the player and, on its first non-empty reply, fixes the
 * span start (timestamp) and end (singleCloudTimeLength). Dragging the bar or pressing play asks
 * again for play info at currentAlarmTime, and player time callbacks move the bar. Reaching the
 * span end finishes the host activity, and expired, unopened, unsupported or empty states show an
 * overlay instead.
 */
package bridetia;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import bridetia.constant.AchieveType;
import bridetia.constant.CloudDetailState;
import bridetia.entity.DeviceCloudInfo;
import bridetia.presenter.CloudAndSdPresenter;
import bridetia.util.ClassCodeUtil;
import bridetia.util.CloudHelper;
import bridetia.view.ICloudAndSdView;
import bridetia.view.IWarnMsgView;

import com.velravik.cloud.activity.OrderDetailWebViewActivity;
import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.SdRecordDevice;
import com.velravik.sdk.errorcode.ErrorCodeManager;
import com.velravik.sdk.netstate.util.NetStateBaseUtil;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.lenovo.danale.camera.R;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import video.VideoBaseFragment;
import video.bean.CloudRecordInfo;
import video.constant.MediaDataType;
import video.model.data.CloudRecordData;

public class WarnRecordFragment extends VideoBaseFragment implements ICloudAndSdView, IWarnMsgView {

    /**
     * Two minutes in milliseconds (120000). An alarm span is this long, or a quarter of it (30000)
     * for VIDEO_AUDIO_MSG pushes.
     */
    private static final int RECORD_DURATION = 2 * 60 * 1000;
    /**
     * Absolute playback time in ms that the next seek or resume requests. Drags, player time
     * callbacks and initAlarmSeekBar set it.
     */
    long currentAlarmTime;
    /**
     * Told false when no alarm record exists and true when one does. It may stay null, so each use
     * is null-checked.
     */
    private OnDownloadEnableCallback onDownloadEnableCallback;

    /**
     * Overlay views from layout_record_exception, created once in addExceptionView and reused by
     * every error callback.
     */
    LinearLayout mExceptionLayout;
    TextView mExceptionDes;
    TextView mCloudTip1;
    TextView mCloudTip2;
    TextView mCloudTip3;
    TextView mCloudOpen;

    @BindView(R.id.video_type_flag)
    ImageView mVideoTypeFlag;
    @BindView(R.id.land_rolling)
    ImageView rollImageView;

    long mStartTimestamp;
    boolean mIsFirstIn;
    long mCurrentAlarmTime;

    /**
     * False until onCloudNormal. While it is false, startVideo asks for the cloud state again
     * instead of restarting the player.
     */
    boolean mRecordStateNormal;

    CloudAndSdPresenter mCloudAndSdPresenter;

    SeekBar mSeekBar;
    TextView mProgress;
    TextView mTotal;

    /**
     * Span length in ms from timestamp to singleCloudTimeLength, used to map the bar's 0 to 100
     * progress onto time.
     */
    long mAlarmTimeLength;
    /**
     * Absolute end of the alarm span in ms. It stays 0 until set, and realTime only finishes the
     * activity once it is positive.
     */
    private long singleCloudTimeLength;
    PushMsg mPushMsg;

    /**
     * Absolute start of the span in ms, taken from the start time of the first play info.
     */
    private long timestamp;

    // 是否是第一次播放告警录像
    private boolean isAlarmFirstPlay = true;
    private CloudRecordPlayInfo mCloudRecordInfo = null;

    /**
     * Tells onClickTalk whether to pause or to ask again for playback.
     */
    boolean isAlarmPlaying = true;

    /**
     * Progress is a percentage of the span. Dragging only moves the label and the target time; the
     * seek request is sent on release.
     */
    SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                // E.g. a span of 120000 and progress 25 give dragTime 30000, so the label reads
                // 00:30 and the target becomes timestamp + 30000.
                long dragTime = mAlarmTimeLength * progress / 100;
                currentAlarmTime = timestamp + dragTime;
                mProgress.setText(transformAlarmTime(dragTime));
            }

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Halts the player and its timer for the length of the drag.
            mVideoPresenter.stopVideo();
            mVideoPresenter.stopTime();
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Dims and disables the controls until onVideoPlaying enables them again. The reply to
            // this request arrives in onHandlePlayCloud or onPlayCloudError.
            setButtonEnable(0.5f, false);
            mCloudAndSdPresenter.getCloudPlayerInfo(mDeviceId, currentAlarmTime, 1);
        }
    };

    public void setOnDownloadEnableCallback(OnDownloadEnableCallback callback) {
        this.onDownloadEnableCallback = callback;

    }

    /**
     * The arguments carry the device id and push message under the same keys the activity uses.
     * initPlayer reads the push message back from them.
     */
    public static WarnRecordFragment newInstance(String deviceId, PushMsg pushMsg) {

        WarnRecordFragment videoFragment = new WarnRecordFragment();

        Bundle bundle = new Bundle();
        bundle.putString("device_id", deviceId);
        bundle.putSerializable("pushmsg", pushMsg);

        videoFragment.setArguments(bundle);
        return videoFragment;
    }

    @Override
    protected void reLayout(int layoutParams) {

    }

    @Override
    protected void initView() {
        rollImageView.setVisibility(View.INVISIBLE);
        mLandQuality.setVisibility(View.GONE);
        mAudioInPlayer.setVisibility(View.VISIBLE);
        mAudioInPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickAudio();
            }
        });

        mMaxInPlayer.setVisibility(View.VISIBLE);
        mMaxInPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickMax();
            }
        });

        mTalk.setBackgroundResource(R.drawable.video_operate_circle);
        mTalk.setImageResource(R.drawable.play_selector);

        mLandTalk.setImageResource(R.drawable.play_land_selector);

        mVideoTypeFlag.setImageResource(R.drawable.vcr);
        mFlag.setImageResource(R.drawable.vcr_white);

        mQualityGroup.setVisibility(View.GONE);
        mVideoQuality.setVisibility(View.GONE);
        mLandQuality.setVisibility(View.GONE);
        mQualityGroupLand.setVisibility(View.GONE);

        addTimelineView();
        addExceptionView();
        // Makes the first startVideo go through resumeData and the cloud state check.
        this.mRecordStateNormal = false;

        cloud7tipRl.setVisibility(View.GONE);
        addSeekBar();
    }

    private void addSeekBar() {
        // Inflated without attaching, so the child views can be looked up before the row is added
        // to the control layout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_alarm_control, mVideoControlLayout, false);
        mSeekBar = (SeekBar) view.findViewById(R.id.video_quality_progressbar);
        mProgress = (TextView) view.findViewById(R.id.alarm_progress);
        mTotal = (TextView) view.findViewById(R.id.alarm_total);
        mSeekBar.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
        mVideoControlLayout.addView(view);
    }

    private void initAlarmSeekBar() {
        // E.g. timestamp 1000 and end 121000 give a span of 120000, shown as 02:00. The target
        // time is reset to the span start.
        mAlarmTimeLength = singleCloudTimeLength - timestamp;
        currentAlarmTime = timestamp;
        mTotal.setText(transformAlarmTime(mAlarmTimeLength));
    }

    @Override
    public void realTime(long realTime) {
        super.realTime(realTime);
        // Null until addSeekBar has run.
        if (mProgress != null) {
            currentAlarmTime = realTime;
            long dragTime = realTime - timestamp;
            mProgress.setText(transformAlarmTime(dragTime));
            mSeekBar.setProgress((int) (100 * dragTime / mAlarmTimeLength));
        }
        // The positive check stops an end that is still unset (0) from closing the activity on the
        // first tick.
        if (realTime >= singleCloudTimeLength && singleCloudTimeLength > 0 && getActivity() != null) {
            // 避免播放到最后时间监听回调不同步的情况，强制关闭滚动条
            getActivity().finish();
        }
    }

    /**
     * Formats a duration in ms as mm:ss with no hour field and drops fractions of a second. E.g.
     * 125000 gives 02:05, and 3725000 gives 62:05.
     */
    private String transformAlarmTime(long timeStamp) {
        int alarmTime = (int) (timeStamp / 1000);
        int second = alarmTime % 60;
        int minute = alarmTime / 60;
        String secStr = second < 10? "0" + second : String.valueOf(second);
        String minStr = minute < 10? "0" + minute : String.valueOf(minute);
        return minStr + ":" + secStr;
    }

    private void addExceptionView() {
        mExceptionLayout = (LinearLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.layout_record_exception, mPlayer, false);
        mExceptionDes = (TextView) mExceptionLayout.findViewById(R.id.exception_des);
        mCloudTip1 = (TextView) mExceptionLayout.findViewById(R.id.cloud_tip_1);
        mCloudTip2 = (TextView) mExceptionLayout.findViewById(R.id.cloud_tip_2);
        mCloudTip3 = (TextView) mExceptionLayout.findViewById(R.id.cloud_tip_3);
        mCloudOpen = (TextView) mExceptionLayout.findViewById(R.id.cloud_to_open);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams
                (FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        mExceptionLayout.setLayoutParams(layoutParams);
        mExceptionLayout.setVisibility(View.GONE);
        // addView rejects a child that already has a parent, so any existing link is removed
        // first.
        if (mExceptionLayout.getParent() != null) {
            mPlayerLayout.removeView(mExceptionLayout);
        }

        mPlayerLayout.addView(mExceptionLayout);

        // The open button leads to the cloud service pages through onClickMoreBtn.
        mCloudOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickMoreBtn();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mVideoPresenter.release();
    }

    @Override
    protected void initPlayer() {
        // Read before the presenter is built, because the cloud callbacks depend on this message.
        mPushMsg = (PushMsg) getArguments().getSerializable("pushmsg");
        mVideoPresenter.initPlayer(mPlayer, MediaDataType.BRIDETIA);
        mVideoPresenter.setOnSingleClickListener(this);
        mVideoPresenter.setOnTimeCallback(this);
        initPresenter();
    }

    @Override
    protected void startVideo() {
        // The controls stay disabled until onVideoPlaying. mIsFirstIn only becomes true after the
        // first call, so the player is restarted directly only on later calls with a normal state.
        // Otherwise the cloud state is queried again.
        setButtonEnable(0.5f, false);
        if (mRecordStateNormal) {
            if (mIsFirstIn) {
                mVideoPresenter.startVideo();
            }
        } else {
            resumeData();
        }
        mIsFirstIn = true;
    }

    private void initPresenter() {
        mCloudAndSdPresenter = new CloudAndSdPresenter(this, MediaDataType.BRIDETIA);
        mCloudAndSdPresenter.setData(mDeviceId);
    }

    /**
     * Shows the spinner and asks the presenter for the cloud state, whose outcomes the onCloud
     * callbacks below handle.
     */
    private void resumeData() {
        showLoading();
        mCloudAndSdPresenter.getState();
    }

    private void addTimelineView() {
    }

    private void handleTimeline() {
    }

    @OnClick({R.id.talk, R.id.land_talk})
    public void onClickTalk() {
        // A pause only stops the timer and the player. Resuming requests play info one second past
        // the bar position: progress 50 of 120000 ms gives timestamp + 61000.
        if (isAlarmPlaying) {
            mVideoPresenter.stopTime();
            mVideoPresenter.stop(false);
        } else {
            setButtonEnable(0.5f, false);
            long dragTime = mAlarmTimeLength * (mSeekBar.getProgress()) / 100;
            currentAlarmTime = timestamp + dragTime + 1000;
            mCloudAndSdPresenter.getCloudPlayerInfo(mDeviceId, currentAlarmTime, 1);
        }
    }

    @Override
    public void onSdInfoNormal(long total, long remain) {

    }

    @Override
    public void onSdInfoException() {

    }

    @Override
    public void onDeviceOffline() {

    }

    /**
     * Hides every tip and the open button, so only the no-record text shows.
     */
    @Override
    public void onWarnMsgNull() {
        if (onDownloadEnableCallback != null) {
            onDownloadEnableCallback.onDownloadEnable(false);
        }
        hideLoading();
        mExceptionLayout.bringToFront();
        mExceptionLayout.setVisibility(View.VISIBLE);
        mCloudTip1.setVisibility(View.GONE);
        mCloudTip2.setVisibility(View.GONE);
        mCloudTip3.setVisibility(View.GONE);
        mCloudOpen.setVisibility(View.GONE);
        mExceptionDes.setText(R.string.record_null);
    }

    /**
     * Asks for the play info of the push message's record; the player starts in onHandlePlayCloud.
     */
    @Override
    public void onWarnMsgNormal() {
        if (onDownloadEnableCallback != null) {
            onDownloadEnableCallback.onDownloadEnable(true);
        }
        mExceptionLayout.setVisibility(View.GONE);
        mCloudAndSdPresenter.getCloudPlayerInfoByPushMsg(mPushMsg);
    }

    @Override
    public void onCloudNormal(DeviceCloudInfo info) {
        // Marks the state normal so later startVideo calls restart the player. It then loads the
        // alarm records using the push message's create time.
        mRecordStateNormal = true;
        mCloudAndSdPresenter.getWarnRecordList(mDeviceId, mPushMsg.getCreateTime());
    }

    @Override
    public void onCloudExpire(DeviceCloudInfo info) {
        hideLoading();
        mExceptionLayout.bringToFront();
        mExceptionLayout.setVisibility(View.VISIBLE);
        mExceptionDes.setText(R.string.cloud_not_outdate);
    }

    @Override
    public void onCloudUnOpen(DeviceCloudInfo info) {
        hideLoading();
        mExceptionLayout.bringToFront();
        mExceptionLayout.setVisibility(View.VISIBLE);
        mExceptionDes.setText(R.string.cloud_not_open);
        mCloudTip1.setVisibility(View.VISIBLE);
        mCloudTip2.setVisibility(View.VISIBLE);
        mCloudTip3.setVisibility(View.VISIBLE);
        // The open button is shown only when DeviceHelper.isMyDevice accepts the device.
        if (DeviceHelper.isMyDevice(mDevice)) {
            mCloudOpen.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCloudNotSupport() {
        hideLoading();
        mExceptionLayout.bringToFront();
        mExceptionLayout.setVisibility(View.VISIBLE);
        mExceptionDes.setText(R.string.cloud_not_support);
    }

    @Override
    public void onTimeLineDraw(ArrayList<CloudRecordInfo> timelineList) {
        // Sets the span end to the last entry's start plus its length, then rebuilds the span from
        // the current timestamp. E.g. start 1000 and length 500 give an end of 1500.
        if (timelineList != null && timelineList.size() > 0) {
            CloudRecordInfo end = timelineList.get(timelineList.size() - 1);
            singleCloudTimeLength = end.getStartTime() + end.getTimeLen();
            initAlarmSeekBar();
        }
    }

    @Override
    public void onTimelineNull() {
    }

    @Override
    public void onPlayCloudError(int errorCode) {
        Toast.makeText(getContext(), ErrorCodeManager.getInstance().getPlatformErrorCodeString(errorCode),
                Toast.LENGTH_SHORT).show();
        hideLoading();
    }

    @Override
    public void onHandlePlayCloud(CloudRecordDevice cloudRecordDevice) {
        // Only the first play info is kept; an empty list keeps the previous one.
        if (cloudRecordDevice.getCloudRecordPlayInfos().size() != 0) {
            mCloudRecordInfo = cloudRecordDevice.getCloudRecordPlayInfos().get(0);
        }
        hideLoading();
        // A failed cast is only logged, and startVideo still runs.
        try {
            mVideoPresenter.setSource(CloudRecordData.cast(cloudRecordDevice));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mVideoPresenter.startVideo();
        if (NetStateBaseUtil.isMobileConnected()) {
            showNetworkMobileSnackbar();
        }

        // The span is set only from the first non-empty result. Later seeks keep the first clip
        // start as the base.
        if (isAlarmFirstPlay && cloudRecordDevice.getCloudRecordPlayInfos().size() != 0) {
            isAlarmFirstPlay = false;

            // "clips" recordings lock the seek bar. Both branches take the first play info's start
            // time.
            if (mPushMsg.getRecordPath() != null && mPushMsg.getRecordPath().contains("clips")) {
                //如果是片段录像
                timestamp = cloudRecordDevice.getCloudRecordPlayInfos().get(0).getStartTime();
                // 设置seekbar不能拖动
                enableSeekBar(false);
            }else {
                //获取当前录像的创建事件在播控条的位置
                timestamp = cloudRecordDevice.getCloudRecordPlayInfos().get(0).getStartTime();
                enableSeekBar(true);
            }
            // E.g. timestamp T gives an end of T + 30000 for VIDEO_AUDIO_MSG and T + 120000
            // otherwise.
            if (mPushMsg.getMsgType() == PushMsgType.VIDEO_AUDIO_MSG) {
                singleCloudTimeLength = timestamp+RECORD_DURATION/4;
            }else {
                singleCloudTimeLength = timestamp+RECORD_DURATION;
            }
            // 初始化progress
            initAlarmSeekBar();
        }
    }

    @Override
    public void onHandlePlaySD(SdRecordDevice sdRecordDevice) {

    }

    @Override
    public void onFreeCloudCallback(int errorcode) {

    }

    @Override
    public void onActivityServiceList(boolean isServiceEnable, String activityUrl) {

    }

    /**
     * Enables the controls that setButtonEnable(0.5f, false) dimmed and switches both talk buttons
     * to pause icons.
     */
    @Override
    public void onVideoPlaying(String deviceId) {
        super.onVideoPlaying(deviceId);
        isAlarmPlaying = true;
        setButtonEnable(1f, true);
        mTalk.setImageResource(R.drawable.pause_selector);
        mLandTalk.setImageResource(R.drawable.pause_land_selector);
    }

    @Override
    public void onVideoPlayEnd(String deviceId) {
        super.onVideoPlayEnd(deviceId);
        isAlarmPlaying = false;
        mTalk.setImageResource(R.drawable.play_selector);
        mLandTalk.setImageResource(R.drawable.play_land_selector);
    }

    @Override
    public void onVideoFailure(String deviceId) {
        super.onVideoFailure(deviceId);
        isAlarmPlaying = false;
    }

    @Override
    public void updateTrafficData(String textValue) {

    }

    @Override
    public void showTrafficView() {

    }

    @Override
    public void hideTrafficView() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        handleTimeline();
    }

    @Override
    protected void setOrientationVisible(int orientationInt, int orientationInt2, boolean orientationBoolean) {
        super.setOrientationVisible(orientationInt, orientationInt2, orientationBoolean);
        mAudioInPlayer.setVisibility(orientationInt);
        mMaxInPlayer.setVisibility(orientationInt);
    }

    @Override
    public void onPause() {
        super.onPause();
        mVideoPresenter.stop(true);
    }

    /**
     * Reads cloud info with the cache first and handles it on the main thread. A not-supported
     * state does nothing. Opened, expired or near-expiry states open the update page with the
     * existing cloud info. Any other state opens the add-service page using the device's first
     * product type. Errors are ignored.
     */
    public void onClickMoreBtn() {
        CloudHelper.getCloudInfoByDevice(mDevice, AchieveType.CACHE_FIRST)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DeviceCloudInfo>() {
                    @Override
                    public void call(DeviceCloudInfo deviceCloudInfo) {
                        CloudDetailState state = deviceCloudInfo.getCloudState();
                        if (state != CloudDetailState.NOT_SUPPORT) {
                            if (state != CloudDetailState.OPENED_NORMAL && state != CloudDetailState.HAS_EXPIRED
                                    && state != CloudDetailState.NEAR_EXPIRE) {
                                OrderDetailWebViewActivity.startActivityForAddService(getActivity(),
                                        mDeviceId,
                                        DeviceHelper.getServiceType((ProductType) mDevice.getProductTypes().get(0)),
                                        mDevice.getAlias(),
                                        ClassCodeUtil.convertClassCode(mDevice.getDeviceType()),
                                        false,
                                        0);
                            } else {
                                OrderDetailWebViewActivity.startActivityForUpdateService(getActivity(),
                                        deviceCloudInfo.getCloudInfo(),
                                        mDevice.getAlias(),
                                        ClassCodeUtil.convertClassCode(mDevice.getDeviceType()),
                                        false,
                                        0);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * When disabled, the listener consumes every touch, so the bar cannot be dragged. When enabled
     * it returns false, so the bar handles touches itself. It does nothing before addSeekBar has
     * run.
     */
    void enableSeekBar(final boolean isEnable){
        if (mSeekBar != null) {
            mSeekBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // True if the event was handled, false otherwise.
                    return !isEnable;
                }
            });
        }
    }

    /**
     * Reports whether an alarm record exists that could be downloaded.
     */
    public interface OnDownloadEnableCallback {
        void onDownloadEnable(boolean enable);
    }
}
