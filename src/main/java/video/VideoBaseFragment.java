/*
 * Runs the live-video screen for one device: it inflates the layout, binds views with ButterKnife,
 * adds a portrait control bar inside the player and sizes the player area for each orientation.
 * Presenter callbacks (playing, audio, talk, record, capture) switch icons, enable controls and
 * show a thumbnail of the latest capture or recording. SnapClickListener opens that thumbnail in
 * the gallery or in a video viewer. onCreateView fixes the setup order, and subclasses supply
 * initPlayer, initView, startVideo and reLayout. The throttle time used by mClick is static, so
 * every instance shares it.
 */
package video;

import album.widget.NoScrollViewPager;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.Snackbar;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import base.module.BaseApplication;
import base.module.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.velravik.localfile.GalleryExplore;
import com.velravik.localfile.bean.Media;
import com.velravik.localfile.constant.MediaType;
import com.velravik.localfile.util.DataCache;
import com.velravik.localfile.util.DateTimeUtils;
import com.velravik.localfile.util.FileUtils;
import com.velravik.player.listener.MediaState;
import com.velravik.sdk.netstate.constant.NetType;
import com.velravik.sdk.netstate.util.NetStateBaseUtil;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.utils.ToastUtil;
import com.tbruyelle.rxpermissions.Permission;

import java.io.File;
import java.util.LinkedList;

import video.cruise.adapter.ViewPagerAdapter;
import video.listener.OnCaptureBroadcastListener;
import video.listener.OnOuterSingleClickListener;
import video.listener.OnTimeCallback;
import video.presenter.LowPowerStatePresenter;
import video.presenter.VideoPresenter;
import video.receiver.CaptureReceiver;
import video.utils.AnimationUtil;
import video.utils.ScreenUtil;
import video.view.ILiveVideoView;
import video.view.OnBatteryChangeListener;
import video.view.OnWifiSignalChangeListener;
import video.wedgit.DControlView;
import video.wedgit.PlayerBox;

/**
 * 说明：直播视频基界面
 */
public abstract class VideoBaseFragment extends BaseFragment implements ILiveVideoView,
        OnOuterSingleClickListener, OnTimeCallback, OnCaptureBroadcastListener {


    @BindView(R.id.bottom_vp)
    protected NoScrollViewPager bottomVp;
    @BindView(R.id.layout_player)
    protected RelativeLayout mPlayerLayout;
    @BindView(R.id.player_box)
    protected PlayerBox mPlayer;
    @BindView(R.id.audio)
    ImageView mAudio;
    @BindView(R.id.max)
    ImageView mMax;
    @BindView(R.id.current_time)
    protected TextView mCurrentTimeTv;
    @BindView(R.id.recording_time)
    TextView mRecordingTimeTv;
    @BindView(R.id.talk)
    protected ImageView mTalk;
    @BindView(R.id.capture)
    ImageView mCapture;
    @BindView(R.id.record)
    ImageView mRecord;
    @BindView(R.id.direction)
    ImageView mDirection;
    @BindView(R.id.direction_control)
    DControlView mDirectionControl;
    @BindView(R.id.layout_direction)
    RelativeLayout mDirectionControlLayout;
    @BindView(R.id.bridetia)
    ImageView mCloudRecord;
    @BindView(R.id.full_screen)
    ImageView mFullScreen;
    @BindView(R.id.rlv_date_picker)
    protected RecyclerView mSelectDateRecyclerView;
    @BindView(R.id.top_layout)
    protected RelativeLayout mTopLayout;
    @BindView(R.id.layout_video_top)
    protected RelativeLayout mTopGroupLayout;
    @BindView(R.id.layout_video_operate)
    RelativeLayout mVideoOperateLayout;
    @BindView(R.id.layout_video_control)
    protected RelativeLayout mVideoControlLayout;
    @BindView(R.id.layout_video_group_operate)
    protected LinearLayout mVideoGroupOperateLayout;
    //横屏
    @BindView(R.id.land_capture)
    ImageView mLandCapture;
    @BindView(R.id.land_record)
    ImageView mLandRecord;
    @BindView(R.id.land_talk)
    protected ImageView mLandTalk;
    @BindView(R.id.land_audio)
    ImageView mLandAudio;
    @BindView(R.id.land_back)
    ImageView mLandBack;
    @BindView(R.id.land_flag)
    protected ImageView mFlag;
    @BindView(R.id.land_quality)
    protected TextView mLandQuality;
    @BindView(R.id.land_list)
    protected ImageView mLandList;
    @BindView(R.id.layout_land_title_layout)
    RelativeLayout mLandTopLayout;
    @BindView(R.id.land_name)
    TextView mTitle;
    @BindView(R.id.recording_time_land)
    TextView mLandRecordTime;
    @BindView(R.id.layout_land_right_operate)
    RelativeLayout mLandRightLayout;
    @BindView(R.id.quality_group_land)
    protected RadioGroup mQualityGroupLand;
    @BindView(R.id.quality_hd_land)
    RadioButton mHdLand;

    @BindView(R.id.quality_sd_land)
    RadioButton mSdLand;
    @BindView(R.id.quality_smooth_land)
    RadioButton mSmoothLand;
    @BindView(R.id.quality_superd_land)
    RadioButton mSuperLand;
    //云存储7天提示框
    @BindView(R.id.cloud_7_day_tip_layout)
    protected RelativeLayout cloud7tipRl;

    @BindView(R.id.player_snap)
    ImageView mSnapView;
    @BindView(R.id.player_snap_cardview)
    CardView mSnapViewLayout;

    @BindView(R.id.layout_land_bottom)
    protected RelativeLayout mLandBottomLayout;

    /**
     * Set to RUNNING by onAudioPlaying and to IDLE by onAudioPlayEnd and onAudioFailure.
     */
    protected MediaState mAudioState;

    protected Device mDevice;

    /**
     * These are not bound by ButterKnife; resumeView takes them from the portrait bottom bar it
     * inflates into the player, so they stay null until resumeView has run.
     */
    protected ImageView mAudioInPlayer;
    protected ImageView mMaxInPlayer;

    /**
     * Quality controls from the same inflated bar; in portrait, onSingleClick collapses
     * mQualityGroup and shows the mVideoQuality label again.
     */
    protected RadioGroup mQualityGroup;
    RadioButton mHd;
    RadioButton mSd;
    RadioButton mSmooth;
    RadioButton mSuperd;
    protected TextView mVideoQuality;

    /*********下面直播视频横竖屏切换注解******/
    protected ScreenUtil.PhoneScreenType phoneScreenType;
    //播放控件的最小高度
    protected int playMinHeight;
    //播放控件的最大高度(包括最小高度)
    protected int playMaxHeight;
    //标题栏的高度
    protected int timeLayoutHeight;
    //主帧layout播放按钮layout的距离底部的margin
    protected int marinBottom;

    /**
     * Created in initData with this fragment as its view; every click handler delegates to it.
     */
    protected VideoPresenter mVideoPresenter;
    protected ViewPagerAdapter mPagerdapter;
    /**
     * A single listener serves mSnapView; onCaptureBroadcastBack and onRecordPlayEnd overwrite its
     * path, so a tap opens the most recent capture or recording.
     */
    SnapClickListener onClickListener = new SnapClickListener();
    /**
     * Static, so the capture throttle in mClick is shared by every instance; its start value of 0
     * lets the first click through.
     */
    private static long lastTime;
    protected LowPowerStatePresenter lowPowerStatePresenter;

    protected String mDeviceId;
    /**
     * Passed as showRight by onConfigurationChanged, deciding whether only the landscape top bar
     * is animated.
     */
    protected boolean mIsSpite;
    /**
     * While true, onVideoPlaying does not switch the requested orientation to follow the sensor.
     */
    protected boolean mPTZMode;
    /**
     * Read through isDatePickerShow, so the date list reappears with the portrait controls only
     * when it was switched on.
     */
    protected boolean mDatePickerShow = false;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragmeng_live_video_new, container, false);
        // Binding must come first, because every later step touches bound views.
        ButterKnife.bind(this, rootView);
        // Registered before anything plays, so screenshot broadcasts are received from the start.
        registerCaptureReceiver();
        // Needs a "device_id" argument; the device looked up from it must be in DeviceCache,
        // because its alias is read at once.
        initData();
        // Builds mQualityGroup, mAudioInPlayer and the other bar views before initView, so
        // subclasses can use them there.
        resumeView();
        initView();
        // Runs once per view creation, not on every resume.
        checkNetwork();
        return rootView;
    }

    protected abstract void initView();

    protected abstract void initPlayer();

    @Override
    public void onResume() {
        super.onResume();
        // startVideo runs on every resume, including the first one after onCreateView.
        startVideo();
    }

    private void initData() {
        mDeviceId = getArguments().getString("device_id");
        // Transition names exist only from API 21; using the device id lets a shared-element
        // transition match this player.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            mPlayer.setTransitionName(mDeviceId);
        }
        mDevice = DeviceCache.getInstance().getDevice(mDeviceId);
        lowPowerStatePresenter = new LowPowerStatePresenter(mDeviceId);
        mVideoPresenter = new VideoPresenter(this);
        mTitle.setText(mDevice.getAlias());
        // Called after mDevice and mVideoPresenter are set, so subclasses may use both in
        // initPlayer.
        initPlayer();
    }


    private void resumeView() {
        // matchPhone reads getHeight values, which are 0 before the first layout pass; the
        // listener waits for that pass and then removes itself, so this sizing runs once and later
        // sizing comes from onConfigurationChanged.
        mPlayerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onGlobalLayout() {
                mPlayerLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                matchPhone(Configuration.ORIENTATION_PORTRAIT);
            }
        });
        // Inflated with mPlayer as parent but not attached, then added below as a full-width,
        // bottom-aligned bar.
        RelativeLayout bottomView = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_portrait_bottom, mPlayer, false);
        mQualityGroup = (RadioGroup) bottomView.findViewById(R.id.quality_group);
        mHd = (RadioButton) bottomView.findViewById(R.id.quality_hd);
        mSd = (RadioButton) bottomView.findViewById(R.id.quality_sd);
        mSmooth = (RadioButton) bottomView.findViewById(R.id.quality_smooth);
        mSuperd = (RadioButton) bottomView.findViewById(R.id.quality_superd_hd);
        mVideoQuality = (TextView) bottomView.findViewById(R.id.video_quality);
        mAudioInPlayer = (ImageView) bottomView.findViewById(R.id.audio);
        mMaxInPlayer = (ImageView) bottomView.findViewById(R.id.max);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        bottomView.setLayoutParams(layoutParams);
        mPlayer.addView(bottomView);
        // Controls start at half alpha and disabled; onVideoPlaying sets alpha 1 and enables them.
        setButtonEnable(0.5f, false);
        mSnapView.setOnClickListener(onClickListener);
    }

    @OnClick({R.id.audio, R.id.land_audio})
    public void onClickAudio() {
        mVideoPresenter.clickAudio();
    }

    @OnClick(R.id.max)
    public void onClickMax() {
        // Only requests the orientation; the resizing and control switching happen in
        // onConfigurationChanged.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @OnClick(R.id.land_back)
    public void onClickLandBack() {
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @OnClick({R.id.capture, R.id.land_capture})
    public void onClickCapture() {
        // At most one screenshot per 1000 ms; a tap inside that window only shows a toast.
        if (mClick(1000)) {
            mVideoPresenter.screenShot();
        } else {
            ToastUtil.showToast(getActivity(), R.string.now_capture);
        }
    }

    /**
     * Returns true and stores the current time when at least gatTime ms have passed since the last
     * accepted click. With 1000: accepted at 5000, a tap at 5600 gives 600 < 1000, so false and
     * lastTime stays 5000; a tap at 6100 is accepted and sets lastTime to 6100.
     */
    public boolean mClick(long gatTime) {
        boolean click;
        if ((System.currentTimeMillis() - lastTime) >= gatTime) {
            lastTime = System.currentTimeMillis();
            click = true;
        } else {
            click = false;
        }
        return click;
    }

    @OnClick({R.id.record, R.id.land_record})
    public void onClickRecord() {
        // Marks that the record toggle came from this fragment; onRecordPlayEnd shows the
        // thumbnail only while the flag is still true.
        mHandleRecord = true;
        mVideoPresenter.clickRecord();
    }


    @Override
    public void onSingleClick(boolean showRight) {
        // In landscape a tap toggles the landscape overlay according to mLandTopLayout and keeps
        // the portrait controls GONE; in portrait it only closes an open quality picker.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (mLandTopLayout.getVisibility() == View.GONE) {
                setOrientationVisible(View.GONE, View.VISIBLE, showRight);
            } else {
                setOrientationVisible(View.GONE, View.GONE, showRight);
            }
        } else {
            if (mQualityGroup.getVisibility() == View.VISIBLE) {
                mQualityGroup.setVisibility(View.GONE);
                mVideoQuality.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void realTime(long time) {
        // Shown as year.month.day hour:minute:second followed by the weekday name.
        mCurrentTimeTv.setText(DateTimeUtils.getDateTime(time, "yyyy.MM.dd HH:mm:ss EEEE", null));
    }

    @Override
    public void recordTime(String time) {
        mRecordingTimeTv.setText(time);
        // Both labels are updated so the timer is already correct after a rotation.
        mLandRecordTime.setText(time);
    }

    @Override
    public void onVideoQuality(String quality) {
    }


    @Override
    public void onVideoPlaying(String devId) {
        // Once playback starts, rotation follows the sensor unless PTZ mode is on; the null check
        // covers a callback arriving after the fragment has detached.
        if (getActivity() != null && !mPTZMode) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
        // Keeps the display on during playback; onVideoPlayEnd and onVideoFailure clear it.
        mPlayer.setKeepScreenOn(true);
        setButtonEnable(1, true);
    }

    public void checkNetwork() {
        //当前网络是否为移动网络
        NetType netType = NetStateBaseUtil.getNetType();
        // Only a mobile connection triggers the warning.
        if (NetType.MOBILE == netType) {
            showNetworkMobileSnackbar();
        }
    }

    //小电量设备
    public void showLowPowerDevcie() {
        // The player is told the result either way; the Wi-Fi and battery watchers are registered
        // only for low-power devices.
        boolean lowPowerDevice = DeviceHelper.isSuspendDevice(mDevice);
        mPlayer.setIsLowPower(lowPowerDevice);
        //如果为低功耗设备
        if (lowPowerDevice) {
            //1. 监听wifi信号强度变化
            lowPowerStatePresenter.onWifiSignalWatcher(new OnWifiSignalChangeListener() {
                @Override
                public void onWifiSignalChange(int wifiSignal) {
                    mPlayer.setWifiQualityIMG(wifiSignal);
                    LogUtil.d("low_power", "wifi信号发生变化 wifiSignal=" + wifiSignal);
                }
            });
            //2. 监听电池电量变化
            lowPowerStatePresenter.onBatteryWatcher(new OnBatteryChangeListener() {
                @Override
                public void onBatteryChange(int batteryFree, int batterySize) {
                    mPlayer.setBatteryFreeIMG(batteryFree, batterySize);
                    LogUtil.d("low_power", "电池电量发生变化 batteryFree=" + batteryFree + ";batterrySize=" + batterySize);
                }
            });
        }
    }

    public void showNetworkMobileSnackbar() {
        // LENGTH_INDEFINITE keeps the bar up until its action is tapped; the variable is final so
        // the action listener can dismiss it.
        final Snackbar snackbar = Snackbar.make(this.getActivity().getWindow().getDecorView().getRootView(), R.string.net_mobile_network_alert, Snackbar.LENGTH_INDEFINITE);
        // The snackbar's own text view is looked up by id only to colour its text white.
        TextView tv = (TextView) snackbar.getView().findViewById(com.velravik.cloud.R.id.snackbar_text);
        tv.setTextColor(getResources().getColor(R.color.white));
        snackbar.setAction(R.string.i_know, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackbar.dismiss();
            }
        });
        snackbar.show();
    }

    @Override
    public void onVideoPlayEnd(String devId) {
        mPlayer.setKeepScreenOn(false);
    }

    @Override
    public void onVideoFailure(String devId) {
        mPlayer.setKeepScreenOn(false);
    }

    @Override
    public void onAudioPlaying() {
        // The portrait, in-player and landscape icons change together, so either orientation shows
        // the same audio state.
        mAudioState = MediaState.RUNNING;
        mAudio.setImageResource(R.drawable.audio_selector);
        mAudioInPlayer.setImageResource(R.drawable.audio_white_selector);
        mLandAudio.setImageResource(R.drawable.audio_white_selector);
    }

    @Override
    public void onAudioPlayEnd() {
        mAudioState = MediaState.IDLE;
        mAudio.setImageResource(R.drawable.silence_selector);
        mAudioInPlayer.setImageResource(R.drawable.silence_white_selector);
        mLandAudio.setImageResource(R.drawable.silence_white_selector);
    }

    @Override
    public void onAudioFailure() {
        // A failure resets the state but leaves the icons unchanged and only shows a toast.
        mAudioState = MediaState.IDLE;
        Toast.makeText(getContext(), R.string.start_audio_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTalkPlaying() {

    }

    @Override
    public void onTalkPlayEnd() {

    }

    @Override
    public void onTalkFailure() {
        // Guards against a failure callback arriving after the fragment has detached.
        if (getContext() != null) {
            Toast.makeText(getContext(), R.string.start_talk_failed, Toast.LENGTH_SHORT).show();
        }
    }


    private boolean mHandleRecord;

    @Override
    public void onRecordPlaying() {
        // Once recording starts, the click flag is cleared and both layouts switch to the
        // recording icon and show their timers.
        mHandleRecord = false;
        mRecord.setImageResource(R.drawable.recording_selector);
        mRecordingTimeTv.setVisibility(View.VISIBLE);
        mLandRecord.setImageResource(R.drawable.recording_selector);
        mLandRecordTime.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRecordPlayEnd(String path) {
        // The thumbnail and its tap target are set only while mHandleRecord is still true; setPath
        // with false makes a tap open the file in a video viewer.
        if (mHandleRecord) {
            mSnapViewLayout.bringToFront();
            AnimationUtil.doSnapshotAnimation(mSnapViewLayout);
            Glide.with(getContext()).asDrawable().load(path)
                    .transition(new DrawableTransitionOptions().crossFade())
                    .into(mSnapView);
            onClickListener.setPath(path, false);
        }
        // Cleared in every case, and both layouts go back to the idle record icon with their
        // timers hidden.
        mHandleRecord = false;
        mRecord.setImageResource(R.drawable.record_selector);
        mRecordingTimeTv.setVisibility(View.GONE);
        mLandRecord.setImageResource(R.drawable.record_white);
        mLandRecordTime.setVisibility(View.GONE);
    }

    @Override
    public void onCaptureBroadcastBack(String path) {
        // Paths containing "psp" get no thumbnail.
        if (!path.contains("psp")) {
            mSnapViewLayout.bringToFront();
            // true marks the path as a picture, so a tap opens the in-app gallery.
            onClickListener.setPath(path, true);
            AnimationUtil.doSnapshotAnimation(mSnapViewLayout);
            Glide.with(getContext()).asDrawable().load(path)
                    .transition(new DrawableTransitionOptions().crossFade())
                    .into(mSnapView);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Both branches resize through matchPhone first; landscape then goes full screen, hides
        // the portrait controls and shows the landscape overlay, and portrait does the reverse.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            matchPhone(newConfig.orientation);
            setFullScreen();
            setOrientationVisible(View.GONE, View.VISIBLE, mIsSpite);
        } else {
            matchPhone(newConfig.orientation);
            cancelFullScreen();
            setOrientationVisible(View.VISIBLE, View.GONE, mIsSpite);
        }
    }

    /**
     * visible applies to the portrait controls and landVisible to the landscape overlay;
     * onConfigurationChanged passes (GONE, VISIBLE) for landscape and (VISIBLE, GONE) for
     * portrait.
     */
    protected void setOrientationVisible(int visible, int landVisible, boolean showRight) {
        mTopLayout.setVisibility(visible);
        mVideoControlLayout.setVisibility(visible);
        mVideoGroupOperateLayout.setVisibility(visible);
        // The date list is shown only when the portrait controls are shown and
        // setDataPickerShow(true) was called; otherwise it is always hidden.
        if (visible == View.VISIBLE) {
            if (isDatePickerShow()) {
                mSelectDateRecyclerView.setVisibility(visible);
            } else {
                mSelectDateRecyclerView.setVisibility(View.GONE);
            }
        } else {
            mSelectDateRecyclerView.setVisibility(View.GONE);
        }
        // With showRight only the top bar is animated, while the right and bottom panels are
        // hidden at once; otherwise all three animate to landVisible.
        if (showRight) {
            AnimationUtil.switchVideoMenuByAnimation(getContext(), mLandTopLayout, landVisible == View.VISIBLE, 0);
            mLandRightLayout.setVisibility(View.GONE);
            mLandBottomLayout.setVisibility(View.GONE);
        } else {
            AnimationUtil.switchVideoMenuByAnimation(getContext(), mLandTopLayout, landVisible == View.VISIBLE, 0);
            AnimationUtil.switchVideoMenuByAnimation(getContext(), mLandRightLayout, landVisible == View.VISIBLE, 2);
            AnimationUtil.switchVideoMenuByAnimation(getContext(), mLandBottomLayout, landVisible == View.VISIBLE, 1);
        }

    }


    /**
     * mMax and mMaxInPlayer are not in this list, so switching to full screen stays possible
     * before playback starts.
     */
    protected void setButtonEnable(float alpha, boolean enable) {
        mTalk.setAlpha(alpha);
        mTalk.setEnabled(enable);
        mCapture.setAlpha(alpha);
        mCapture.setEnabled(enable);
        mRecord.setAlpha(alpha);
        mRecord.setEnabled(enable);
        mAudio.setEnabled(enable);
        mAudio.setAlpha(alpha);
        mAudioInPlayer.setEnabled(enable);
        mAudioInPlayer.setAlpha(alpha);
        mLandAudio.setEnabled(enable);
        mLandAudio.setAlpha(alpha);
        mLandRecord.setAlpha(alpha);
        mLandRecord.setEnabled(enable);
        mLandTalk.setAlpha(alpha);
        mLandTalk.setEnabled(enable);
        mLandCapture.setAlpha(alpha);
        mLandCapture.setEnabled(enable);
    }


    CaptureReceiver mCaptureReceiver;


    private void registerCaptureReceiver() {
        // Any earlier receiver is removed first, so creating the view again does not leave two
        // receivers registered.
        unRegisterCaptureReceiver();
        mCaptureReceiver = new CaptureReceiver(this);
        IntentFilter myIntentFilter = new IntentFilter();
        // Listens only for this action, and only through the in-process LocalBroadcastManager;
        // CaptureReceiver gets this fragment as its listener.
        myIntentFilter.addAction("Action_Screent_Shot");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mCaptureReceiver, myIntentFilter);
    }

    private void unRegisterCaptureReceiver() {
        // The field is not cleared after unregistering.
        if (mCaptureReceiver != null)
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mCaptureReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is removed in onDestroy, not when the view is destroyed; a recreated view
        // replaces it through registerCaptureReceiver.
        unRegisterCaptureReceiver();
    }


    protected boolean isDatePickerShow() {
        return mDatePickerShow;
    }

    /**
     * Stores the flag and applies it at once; setOrientationVisible applies it again whenever the
     * portrait controls return.
     */
    protected void setDataPickerShow(boolean show) {
        mDatePickerShow = show;
        if (mDatePickerShow) {
            mSelectDateRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mSelectDateRecyclerView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onGranted(Permission permission) {
        super.onGranted(permission);
        // Talking starts only after the microphone permission is granted; the name is matched with
        // contains.
        if (permission.name.contains(Manifest.permission.RECORD_AUDIO)) {
            mVideoPresenter.clickTalk();
        }
    }

    @Override
    public void showWatcherCountView(int watcherCount, String[] otherNames) {

    }

    @Override
    public void hideWatcherCountView() {

    }

    protected void matchPhone(int oriention) {
        // Portrait splits the screen below a 16:9 player between the player area and the operate
        // group, using a 4/7 share.
        if (oriention == Configuration.ORIENTATION_PORTRAIT) {
            timeLayoutHeight = mTopLayout.getHeight();
            // Integer 16:9 height from the width, e.g. 1080 * 9 / 16 = 607.
            int playHeight = ScreenUtil.getScreenWidth(getContext()) * 9 / 16;
            int totalHeight = ScreenUtil.getScreenHeight(getContext());
            int width = ScreenUtil.getScreenWidth(getContext());
            float ratio = (float) totalHeight / (float) width;
            // Screens whose height/width ratio is below the t_16_9 value take this branch, where
            // mTopLayout is not counted in the bar height.
            if (ratio < ScreenUtil.PhoneScreenType.t_16_9.getValue()) {
                phoneScreenType = ScreenUtil.PhoneScreenType.t_15_9;
                int bar = ScreenUtil.getStatusBarHeight(getContext()) + ScreenUtil.getTitleBarHeight(getContext());
                // Example: height 1920 and bars of 200 give leaveHeight = 1920 - 200 - 607 = 1113;
                // marinBottom = 1113 * 4 / 7 = 636, and with a 100 px control layout playMaxHeight
                // = 636 + 607 - 100 = 1143.
                int leaveHeight = totalHeight - bar - playHeight;
                playMinHeight = playHeight;
                playMaxHeight = leaveHeight * 4 / 7 + playHeight - mVideoControlLayout.getHeight();
                marinBottom = leaveHeight * 4 / 7;
                // A weight sum of 7 matches the 4/7 share used for marinBottom.
                mVideoGroupOperateLayout.setWeightSum(7);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mVideoGroupOperateLayout.getLayoutParams();
                params.height = leaveHeight;
                // The group is leaveHeight tall with a negative bottom margin of marinBottom, and
                // reLayout receives the same value.
                params.setMargins(0, 0, 0, -marinBottom);
                mVideoGroupOperateLayout.setLayoutParams(params);
                ViewGroup.LayoutParams layoutParams = mTopGroupLayout.getLayoutParams();
                layoutParams.height = playMaxHeight;
                mTopGroupLayout.setLayoutParams(layoutParams);

                reLayout(marinBottom);
            } else {
                // On taller screens the mTopLayout height is also subtracted here and added back
                // to both playMinHeight and playMaxHeight.
                int bar = ScreenUtil.getStatusBarHeight(getContext()) + ScreenUtil.getTitleBarHeight(getContext()) + mTopLayout.getHeight();
                int leaveHeight = totalHeight - bar - playHeight;
                phoneScreenType = ScreenUtil.PhoneScreenType.t_16_9;
                playMinHeight = mTopLayout.getHeight() + playHeight;
                playMaxHeight = leaveHeight * 4 / 7 + playHeight + mTopLayout.getHeight() - mVideoControlLayout.getHeight();
                marinBottom = leaveHeight * 4 / 7;
                mVideoGroupOperateLayout.setWeightSum(7);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mVideoGroupOperateLayout.getLayoutParams();
                params.height = leaveHeight;
                params.setMargins(0, 0, 0, -marinBottom);
                mVideoGroupOperateLayout.setLayoutParams(params);
                ViewGroup.LayoutParams layoutParams = mTopGroupLayout.getLayoutParams();
                layoutParams.height = playMaxHeight;
                mTopGroupLayout.setLayoutParams(layoutParams);
                reLayout(marinBottom);
            }
        } else if (oriention == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape only the top group changes, to the full screen height; the portrait
            // fields keep their last values.
            ViewGroup.LayoutParams layoutParams = mTopGroupLayout.getLayoutParams();
            layoutParams.height = ScreenUtil.getScreenHeight(getActivity());
            mTopGroupLayout.setLayoutParams(layoutParams);
        }

    }

    /**
     * Receives the marinBottom value just computed by matchPhone.
     */
    protected abstract void reLayout(int marinBottomHeight);

    protected abstract void startVideo();

    /**
     * Opens whatever onCaptureBroadcastBack or onRecordPlayEnd set last; before either has run,
     * path is null.
     */
    class SnapClickListener implements View.OnClickListener {

        String path;
        boolean isPic;

        @Override
        public void onClick(View v) {
            if (isPic) {
                // Pictures are wrapped in a FileProvider content URI and opened in the in-app
                // gallery.
                Uri uri = FileProvider.getUriForFile(BaseApplication.mContext, "com.lenovo.danale.camera", new File(path));
                Media media = new Media(uri);
                media.setMediaType(MediaType.IMAGE);
                LinkedList<Media> cachedMedias = DataCache.getInstance().cachedMedias;
                // Each tap appends a new Media to the shared cache, and the gallery starts at that
                // entry's index.
                cachedMedias.add(media);
                GalleryExplore.startActivity(getContext(), cachedMedias.indexOf(media));
            } else {
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(BaseApplication.mContext, "com.lenovo.danale.camera", new File(FileUtils.getMatchVideoPath(path)));
                } else {
                    uri = Uri.parse("file://" + FileUtils.getMatchVideoPath(path));
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Lets the external viewer read the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(uri, "video/mp4");
                startActivity(intent);
            }
        }

        /**
         * Called by the capture and record callbacks; pic chooses between the gallery and the
         * video viewer.
         */
        public void setPath(String path, boolean pic) {
            this.path = path;
            this.isPic = pic;
        }
    }
}
