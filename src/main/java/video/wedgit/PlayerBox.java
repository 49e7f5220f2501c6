/*
 * Wraps an SPlayer video view in a frame together with a black thumbnail image underneath and a
 * low-power status overlay on top, and forwards playback, audio, talk, capture and PTZ calls to
 * the player. A caller first runs initPlayer to fix the size and screen type, then setData to pick
 * the stream, then startVideo, which attaches the player between thumbnail and overlay and starts
 * it. Every media call targets the shared mUniqueId chosen by setData or replace. Double-clicks
 * switch four-screen grouping, and startMonitorWatcher polls the device every three seconds for
 * how many users are watching video.
 */
package video.wedgit;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.module.BaseApplication;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.velravik.localfile.util.ContextUtils;
import com.velravik.player.SPlayer;
import com.velravik.player.content.RecordCallback;
import com.velravik.player.content.UniqueId;
import com.velravik.player.entity.SdRecord;
import com.velravik.player.listener.OnDoubleClickListener;
import com.velravik.player.listener.OnMediaStateChangedListener;
import com.velravik.player.listener.OnSingleClickListener;
import com.velravik.player.window.ScreenType;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.PTZ;
import com.velravik.sdk.device.service.request.GetBaseInfoRequest;
import com.velravik.sdk.device.service.response.GetBaseInfoResponse;
import com.velravik.sdk.device.service.response.GetConnecitonInfoResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.controller.DevicePlayHelper;
import com.velravik.video.controller.LowFrameRateMonitorHelper;
import com.velravik.video.controller.TrafficMonitorHelper;
import com.lenovo.danale.camera.R;
import com.sinowave.ddp.AudioRouteManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import video.listener.OnOuterSingleClickListener;
import video.listener.OnScreenStateChangeListener;
import video.model.data.CloudRecordData;
import video.model.data.IPlayerSource;
import video.model.data.LiveData;
import video.model.data.SDRecordData;

/**
 * Description : 包装player + 状态显示
 */

public class PlayerBox extends FrameLayout implements OnDoubleClickListener, OnSingleClickListener {

    /**
     * Not added to the frame in init; addPlayer and removePlayer attach and detach it, so it can
     * be absent while the thumbnail stays visible.
     */
    private SPlayer mPlayer;
    private ImageView mThumb;
    private View stateView;//低功耗状态视图
    private OnScreenStateChangeListener mScreenStateChangeListener;
    private OnOuterSingleClickListener mSingleClickListener;
    /**
     * Null until initPlayer runs; stopVideo, unBindView and onConfigurationChanged read it without
     * a check, so initPlayer must come first.
     */
    private Configuration mConfiguration;
    /**
     * Holds either the one-shot base-info request or the three-second polling stream, so a single
     * unsubscribe cancels whichever is active.
     */
    private Subscription GetConnecitonInfoSubscribe;
    /**
     * Stream identity used by every playback, audio, talk and capture call; set by setData or
     * replace, and left unchanged by setData for an unrecognised source type.
     */
    private UniqueId mUniqueId;
    private AudioRouteManager mAudioRouteManager;

    /**
     * Remembered after a device first reports a new enough API version, so later
     * startMonitorWatcher calls skip the version query and poll at once.
     */
    private boolean isSupportWatcherCount;

    public PlayerBox(@NonNull Context context) {
        this(context, null);
    }

    public PlayerBox(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerBox(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Child order matters: the thumbnail goes in at index 0 and the overlay after it, so addPlayer
     * can later slot the player at index 1, above the thumbnail and below the overlay.
     */
    private void init() {
        mAudioRouteManager = new AudioRouteManager(BaseApplication.mContext);

        // One LayoutParams instance is handed to the player, the thumbnail and the overlay, so the
        // gravity set below is stored in the same object all three hold.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);

        // 初始化播放器
        mPlayer = new SPlayer(getContext());
        mPlayer.setLayoutParams(layoutParams);
        mPlayer.setOnDoubleClickListener(this);

        mThumb = new ImageView(getContext());
        mThumb.setLayoutParams(layoutParams);
        mThumb.setBackgroundColor(0xff000000);
        addView(mThumb);

        //初始化低功耗状态
        stateView = LayoutInflater.from(BaseApplication.mContext).inflate(R.layout.low_power_state_layout, null);
        layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        stateView.setLayoutParams(layoutParams);
        addView(stateView);
        // The overlay starts hidden (GONE) until a caller reports low-power mode.
        setIsLowPower(false);
    }

    /**
     * 设置是否显示低功耗状态
     */
    public void setIsLowPower(boolean isLowPower) {
        if (stateView != null) {
            stateView.setVisibility(isLowPower ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * 设置Wifi图标
     */
    public void setWifiQualityIMG(int wifiQuality) {
        if (stateView != null) {
            ImageView lowPowerWifi = (ImageView) stateView.findViewById(R.id.low_power_wifi);
            // Maps quality to four icons: below 1 gives level 0, 1 to 25 level 1, 26 to 50 level
            // 2, and 51 and above level 3; for example 40 shows level 2 and a negative value shows
            // level 0.
            if (wifiQuality < 1)
                lowPowerWifi.setImageResource(R.drawable.ic_signal_strength_0);
            else if (wifiQuality < 26)
                lowPowerWifi.setImageResource(R.drawable.ic_signal_strength_1);
            else if (wifiQuality < 51)
                lowPowerWifi.setImageResource(R.drawable.ic_signal_strength_2);
            else if (wifiQuality < 76)
                lowPowerWifi.setImageResource(R.drawable.ic_signal_strength_3);
            else
                lowPowerWifi.setImageResource(R.drawable.ic_signal_strength_3);
        }
    }

    public void setBatteryFreeIMG(int batteryFree, int batterySize) {
        if (stateView != null) {
            BatteryView lowPowerBattery = (BatteryView) stateView.findViewById(R.id.low_power_battery);
            TextView lowPowerBatteryValue = (TextView) stateView.findViewById(R.id.low_power_battery_value);
            // Integer arithmetic with the multiply first, so 37 free of 50 gives 3700 / 50 = 74
            // rather than 0; a batterySize of 0 throws ArithmeticException.
            lowPowerBatteryValue.setText((batteryFree * 100 / batterySize) + "%");
            lowPowerBattery.setPower(batteryFree * 100 / batterySize);
        }
    }

    public void initPlayer() {
        // The default is the full screen width with a 16:9 height; on a 1080 by 1920 screen that
        // is 1080 by 607.5, giving proportions 1.0 and about 0.316.
        if (mConfiguration == null) {
            // 根据当前屏幕宽度按 16 : 9 计算高度
            mConfiguration = new Configuration.Builder()
                    .setWidth(getContext(), ContextUtils.screenWidth(getContext()))
                    .setHeight(getContext(), ContextUtils.screenWidth(getContext()) * 9 / 16f)
                    .setScreenType(ScreenType.One)
                    .build();
        }
        mPlayer.bindScreen(mConfiguration.screenType);
        mPlayer.setProportion(mConfiguration.widthProportion, mConfiguration.heightProportion);
        // Always 16:9 here, whatever the configuration; reloadConfiguration instead derives the
        // ratio from width and height.
        mPlayer.setAspectRatio(16 / 9f);
        mPlayer.updateWindow();
        // Registered only here, so single taps reach the outer listener only after initPlayer has
        // run.
        mPlayer.setOnSingleClickListener(this);
    }


    private void updateLayout() {
        // The cast requires the parent to be a RelativeLayout, or no params yet; any other parent
        // type throws ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        // Float sizes are truncated, so a 607.5 height becomes 607 pixels.
        int width = (int) mConfiguration.width;
        int height = (int) mConfiguration.height;
        if (layoutParams == null) {
            layoutParams = new RelativeLayout.LayoutParams(width, height);
        } else {
            layoutParams.width = width;
            layoutParams.height = height;
        }
        setLayoutParams(layoutParams);
    }

    /**
     * Unlike the no-argument form this also resizes the box itself, because only this path calls
     * updateLayout.
     */
    public void initPlayer(Configuration configuration) {
        this.mConfiguration = configuration;
        initPlayer();
        updateLayout();
    }

    /**
     * The player gets the whole device list, while the tracked id comes from the single source,
     * which must be a LiveData or the cast throws.
     */
    public void setData(List<Device> sources, IPlayerSource source) {
        Log.e("findBug", "setDataSource. list = " + source.toString());
        mPlayer.setSource(sources);
        mUniqueId = new UniqueId.DeviceId(((LiveData) source).getDeviceId());
    }

    /**
     * Cloud and SD sources take the id of their first entry, so an empty list throws
     * IndexOutOfBoundsException; the source is passed to the player even when no branch matches.
     */
    public void setData(IPlayerSource source) {
        if (source instanceof LiveData) {
            mUniqueId = new UniqueId.DeviceId(((LiveData) source).getDeviceId());
        } else if (source instanceof CloudRecordData) {
            mUniqueId = new UniqueId.CloudId(((CloudRecordPlayInfo) ((CloudRecordData) source).getCloudRecordPlayInfos().get(0)).getId());
        } else if (source instanceof SDRecordData) {
            mUniqueId = new UniqueId.SdId(((SdRecord) ((SDRecordData) source).getSdRecords().get(0)).getId());
        }
        mPlayer.setSource(source);
    }

    public void setScreenStateChangeListener(OnScreenStateChangeListener l) {
        mScreenStateChangeListener = l;
    }

    public void setOnSingleClickListener(OnOuterSingleClickListener l) {
        this.mSingleClickListener = l;
    }

    public void setOnMediaStateChangedListener(OnMediaStateChangedListener l) {
        mPlayer.setOnMediaStateChangedListener(l);
    }

    public ImageView getThumbView() {
        return mThumb;
    }

    /**
     * Assumes the player's source is the device list given by the list form of setData; returns,
     * in list order, the ids of devices currently shown on screen.
     */
    public List<String> getDeviceIdsInScreen() {
        List<String> ids = new ArrayList<>();
        List<Device> deviceList = (List<Device>) mPlayer.getSource();
        for (Device dev : deviceList) {
            UniqueId uniqueId = new UniqueId.DeviceId(dev.getDeviceId());
            Log.e("dwj", "playIn = " + dev.getAlias());
            if (mPlayer.isInScreen(uniqueId)) {
                Log.e("dwj", "playIn screen id= " + dev.getAlias());
                ids.add(dev.getDeviceId());
            }
        }
        return ids;
    }

    /**
     * The player is attached before starting so it has a window to draw in; with no id it is still
     * attached but nothing starts.
     */
    public void startVideo() {
        addPlayer();
        if (mUniqueId != null) {
            mPlayer.startVideo(mUniqueId);
            mPlayer.integrate(mUniqueId);
            mPlayer.initSelectIndex(mUniqueId);
        }
    }

    public void pauseVideo() {
        if (mUniqueId != null) {
            mPlayer.pause(mUniqueId);
        }
    }

    public void resumeVideo() {
        if (mUniqueId != null) {
            mPlayer.resume(mUniqueId);
        }
    }

    public void stopVideo(boolean isDrawBlack) {
        stopVideo(isDrawBlack, false);
    }

    /**
     * In card mode the player view is detached first, which leaves the thumbnail beneath visible
     * in its place.
     */
    public void stopVideo(boolean isDrawBlack, boolean isCloseConn) {
        if (mConfiguration.isCardPlay) { // Card模式下移除播放器
            removePlayer();
        }
        if (mUniqueId != null) {
            mPlayer.stopVideo(mUniqueId, isCloseConn, false, isDrawBlack);
        }
    }

    /**
     * Same detach rule as stopVideo, then the player's data binding for the current id is released
     * instead of stopping the stream.
     */
    public void unBindView() {
        if (mConfiguration.isCardPlay) { // Card模式下移除播放器
            removePlayer();
        }
        if (mUniqueId != null) {
            mPlayer.unbindData(mUniqueId);
        }
    }

    /**
     * Registers the headset receiver, which stopAudio unregisters, so start and stop calls need to
     * be paired; mUniqueId is passed without a null check.
     */
    public void startAudio() {
        mAudioRouteManager.changeFollowPriority();
        mAudioRouteManager.registerHeadsetBroadcastReceiver();

        mPlayer.startAudio(mUniqueId);
    }

    public void stopAudio(boolean isNotifyDevice) {
        mAudioRouteManager.unregisterHeadsetBroadcastReceiver();

        // The flag is passed inverted, so isNotifyDevice true sends false to the player.
        mPlayer.stopAudio(mUniqueId, !isNotifyDevice, false);
    }

    public void startTalk() {
        mPlayer.talk(mUniqueId);
    }

    public void stopTalk(boolean isNotifyDevice) {
        // Same inversion of isNotifyDevice as stopAudio.
        mPlayer.stopTalk(mUniqueId, !isNotifyDevice, false);
    }

    /**
     * Differs from saveThumb only in the third capture argument (false here) and in letting the
     * caller choose scaling.
     */
    public void screenShot(String fileId, boolean isScale) {
        mPlayer.capture(mUniqueId, fileId, false, isScale);
    }

    public void startRecord(String fileId) {
        mPlayer.videoRecord(mUniqueId, fileId);
    }

    public void stopRecord() {
        mPlayer.stopVideoRecord(mUniqueId);
    }

    /**
     * Capture with the third argument true and scaling forced off.
     */
    public void saveThumb(String fileId) {
        mPlayer.capture(mUniqueId, fileId, true, false);
    }

    public void setAudioDataCallback(RecordCallback recordCallback) {
        mPlayer.setAudioDataCallback(recordCallback);
    }

    /**
     * Toggles split or integrated first, then runs the double-click handler so the four-screen
     * enter or exit steps follow the new state; the null view is never read.
     */
    public void enterOrExitMultiScreen() {
        if (mPlayer.isIntegrate()) {
            mPlayer.split();
        } else {
            mPlayer.integrate();
        }
        onDoubleClick(null);
    }

    public void replace(String device_id) {
        // The device in the selected slot gives the old id; if that slot holds nothing, exchange
        // receives null as the old id.
        Device device = (Device) mPlayer.get(mPlayer.getCurrentSelectedIndex());
        UniqueId old_uniqueId = null;
        if (device != null)
            old_uniqueId = new UniqueId.DeviceId(device.getDeviceId());
        // Switching mUniqueId here makes every later call target the new device.
        mUniqueId = new UniqueId.DeviceId(device_id);
        mPlayer.exchange(old_uniqueId, mUniqueId);
    }

    public void ptz(PTZ ptz) {
        mPlayer.ptzCtrl(ptz);
    }

    /**
     * Unlike initPlayer, the aspect ratio follows the configuration: a 1920 by 1080 landscape box
     * gives about 1.778.
     */
    public void reloadConfiguration(Configuration configuration) {
        mConfiguration = configuration;
        mPlayer.setProportion(mConfiguration.widthProportion, mConfiguration.heightProportion);
        mPlayer.setAspectRatio(mConfiguration.width / mConfiguration.height);
        mPlayer.updateWindow();
        updateLayout();
    }

    public void addPlayer() {
        // The parent check keeps repeated calls from adding a view that already has a parent,
        // which Android rejects with IllegalStateException.
        if (mPlayer.getParent() == null) {
            // Index 1 places the player above the thumbnail and below the low-power overlay.
            addView(mPlayer, 1);
        }
    }

    public void removePlayer() {
        if (mPlayer.getParent() != null) {
            removeView(mPlayer);
        }
    }

    public void loadThumb(String fileName) {
        // Loads straight into the thumbnail with no cross-fade, so the image appears at once under
        // the player.
        Glide.with(getContext())
                .load(fileName)
                .transition(new DrawableTransitionOptions().dontTransition())
                .into(mThumb);

    }

    @Override
    public void onDoubleClick(View v) {
        // Only four-screen layouts react; double-clicks in other screen types do nothing.
        if (mPlayer.getScreenType() == ScreenType.Four) {
            // Not integrated means entering the four-screen grid, which matches onSingleClick
            // reporting true in this state.
            if (!mPlayer.isIntegrate()) {
                //进入四分屏状态
                if (mPlayer.getCurrentGroupIndex() == 0) {
                    // When the current group index is 0 the group is recomputed from the group
                    // holding mUniqueId; any other index is reused.
                    mPlayer.startGroup(mPlayer.calculateGroupIndex(mUniqueId));
                } else {

                    mPlayer.startGroup(mPlayer.getCurrentGroupIndex());
                }

                //四分屏状态 不允许录像、语音和对讲
                stopRecord();
                // Passing true stops talk and audio with device notification, because the grid
                // allows no recording, audio or talk.
                stopTalk(true);
                stopAudio(true);

                if (mScreenStateChangeListener != null) {
                    List<Object> groups = mPlayer.getGroup(mPlayer.getCurrentGroupIndex());
                    // Casts each group member to Device and gathers them into one list delivered
                    // on the main thread; errors are swallowed, so the listener is simply not
                    // called.
                    Observable.from(groups)
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .flatMap(new Func1<Object, Observable<Device>>() {
                                @Override
                                public Observable<Device> call(Object o) {
                                    return Observable.just((Device) o);
                                }
                            })
                            .toList()
                            .subscribe(new Action1<List<Device>>() {
                                @Override
                                public void call(List<Device> devices) {
                                    mScreenStateChangeListener.onMultiScreen(devices);
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {

                                }
                            });
                }
            } else {
                //退出四分屏状态
                List<Object> groups = mPlayer.getGroup(mPlayer.getCurrentGroupIndex());
                // Leaving the grid keeps only the selected slot's stream running; every other
                // device in the current group is stopped.
                Device selectDev = (Device) mPlayer.get(mPlayer.getCurrentSelectedIndex());
                for (Object object : groups) {
                    Device device = (Device) object;
                    if (!device.getDeviceId().equals(selectDev.getDeviceId())) {//停止非选中的视频流
                        mPlayer.stopVideo(new UniqueId.DeviceId(device.getDeviceId()), true);
                    }
                }
                if (mScreenStateChangeListener != null)
                    mScreenStateChangeListener.onSingleScreen(selectDev);
            }

        }
    }

    @Override
    public void onSingleClick(View v) {
        if (mSingleClickListener != null) {
            // Passes true while the player is split into the grid and false while integrated.
            mSingleClickListener.onSingleClick(!mPlayer.isIntegrate());
        }
    }

    @Override
    protected void onConfigurationChanged(android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape fills the whole screen, giving proportions 1 and 1; portrait goes back to full
        // width with a 16:9 height, as in initPlayer.
        if (newConfig.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) {
            // Only the screen type is carried over, so a card-mode flag set earlier is false after
            // a rotation.
            reloadConfiguration(new Configuration.Builder()
                    .setScreenType(mConfiguration.screenType)
                    .setWidth(getContext(), ContextUtils.screenWidth(getContext()))
                    .setHeight(getContext(), ContextUtils.screenHeight(getContext()))
                    .build());
        } else {
            reloadConfiguration(new Configuration.Builder()
                    .setScreenType(mConfiguration.screenType)
                    .setWidth(getContext(), ContextUtils.screenWidth(getContext()))
                    .setHeight(getContext(), ContextUtils.screenWidth(getContext()) * 9 / 16f)
                    .build());
        }
    }

    /**
     * 开始监控流量变化情况
     *
     * @param deviceId         设备ID
     * @param onDataSpeedLitener 流量变化监听
     */
    public void startMonitorTraffic(String deviceId, TrafficMonitorHelper.OnTrafficMonitorListener onDataSpeedLitener) {
        // Delegates to the shared DevicePlayHelper, which keys the listener by device id rather
        // than by this view.
        DevicePlayHelper.getInstance().registTrafficMonitor(deviceId, onDataSpeedLitener);
    }

    /**
     * 停止流量监控
     *
     * @param deviceId 设备ID
     */
    public void stopMonitorTraffic(String deviceId) {
        // Removes whatever traffic listener is registered for this device id in the shared helper.
        DevicePlayHelper.getInstance().unregistTrafficMonitor(deviceId);
    }

    /**
     * 开始监听低帧率
     *
     * @param deviceId 设备ID
     */
    public void startMonitorLowFrameRate(String deviceId, LowFrameRateMonitorHelper.OnLowFrameRateListener onLowFrameRateListener) {
        // Registered in the shared helper under the device id, like the traffic monitor.
        DevicePlayHelper.getInstance().registLowFrameRateListener(deviceId, onLowFrameRateListener);
    }

    public void startMonitorWatcher(String deviceId, final OnWatcherCountListener onWatcherCountListener) {
        // Any earlier request or poll is cancelled first, so only one watcher stream runs at a
        // time.
        if (GetConnecitonInfoSubscribe != null && !GetConnecitonInfoSubscribe.isUnsubscribed()) {
            GetConnecitonInfoSubscribe.unsubscribe();
            GetConnecitonInfoSubscribe = null;
        }
        final Device device = DeviceCache.getInstance().getDevice(deviceId);
        // DVR and NVR devices get no watcher count at all.
        if (!DeviceHelper.isDvrOrNvr(device)) {
            GetBaseInfoRequest request = new GetBaseInfoRequest();
            request.setCh_no(1);

            if (isSupportWatcherCount) {
                doWatcherCount(onWatcherCountListener, device);
            } else {
                GetConnecitonInfoSubscribe = Velravik.get().getDeviceSdk().command()
                        .getBaseInfo(device.getCmdDeviceInfo(), request)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<GetBaseInfoResponse>() {
                            @Override
                            public void call(GetBaseInfoResponse getBaseInfoResponse) {

                                // 该版本及以上的设备支持观看人数统计
                                if (getBaseInfoResponse.getApi_ver().compareTo("1.0.171101") >= 0) {
                                    isSupportWatcherCount = true;
                                    doWatcherCount(onWatcherCountListener, device);
                                } else {
                                    // Older devices leave the flag false, so each later call sends
                                    // the version query again.
                                    isSupportWatcherCount = false;
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {

                            }
                        });
            }

        }
    }

    /**
     * Emits at once and then every 3000 ms, fetching connection info on each tick and reporting
     * the count to the listener on the main thread.
     */
    private void doWatcherCount(final OnWatcherCountListener onWatcherCountListener, final Device device) {
        GetConnecitonInfoSubscribe = Observable
                .interval(0, 3000, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Long, Observable<GetConnecitonInfoResponse>>() {
                    @Override
                    public Observable<GetConnecitonInfoResponse> call(Long aLong) {
                        return Velravik.get().getDeviceSdk().command()
                                .getConnectionInfo(device.getCmdDeviceInfo());
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetConnecitonInfoResponse>() {
                    @Override
                    public void call(GetConnecitonInfoResponse getConnecitonInfoResponse) {
                        LogUtil.d("GetConnectInfoResponse", getConnecitonInfoResponse.toString());
                        int videoWatcherCount = 0;
                        // user_ids_count bounds the loop, so the status array must hold at least
                        // that many entries.
                        for (int i = 0; i < getConnecitonInfoResponse.getUser_ids_count(); i++) {

                            // Masking with 0x02 leaves 0 or 2, so the test counts users whose bit
                            // 1 is set: status 3 counts, status 1 does not.
                            if ((getConnecitonInfoResponse.getUser_avstatus()[i] & 0x02) >= 2) {
                                videoWatcherCount++;
                            }
                        }
                        if (onWatcherCountListener != null) {
                            onWatcherCountListener.onWatcherCountChange(videoWatcherCount, getConnecitonInfoResponse.getUser_ids());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // An error ends the interval stream, so polling stops after logging until
                        // startMonitorWatcher is called again.
                        Log.d("connectionInfo", String.valueOf(throwable.getMessage()));
                    }
                });
    }

    public void cancelMonitorWatcher() {
        // The field stays non-null after this; startMonitorWatcher tolerates that through its
        // isUnsubscribed check.
        if (GetConnecitonInfoSubscribe != null) {
            GetConnecitonInfoSubscribe.unsubscribe();
        }
    }

    /**
     * Size snapshot copied from a Builder; PlayerBox reads its package-private fields directly,
     * and the proportions are fractions of the screen size when it was built.
     */
    public static class Configuration {
        ScreenType screenType;
        boolean needReload;
        float width;
        float height;
        float widthProportion;
        float heightProportion;
        boolean isCardPlay;

        private Configuration(Builder builder) {
            this.needReload = builder.needReload;
            this.width = builder.width;
            this.height = builder.height;
            this.widthProportion = builder.widthProportion;
            this.heightProportion = builder.heightProportion;
            this.screenType = builder.screenType;
            this.isCardPlay = builder.isCardPlay;
        }

        public static class Builder {

            boolean needReload;
            float width;
            float height;
            float widthProportion;
            float heightProportion;
            ScreenType screenType;
            boolean isCardPlay;

            /**
             * Proportion is relative to the current screen width; 540 on a 1080-wide screen gives
             * 0.5.
             */
            public Builder setWidth(Context context, float width) {
                this.width = width;
                this.widthProportion = width / ContextUtils.screenWidth(context);
                Log.d("PlayBox", "width = " + width);
                Log.d("PlayBox", "widthProportion = " + widthProportion);
                return this;
            }

            /**
             * Proportion is relative to screen height, not width; 607.5 on a 1920-tall screen
             * gives about 0.316.
             */
            public Builder setHeight(Context context, float height) {
                this.height = height;
                this.heightProportion = height / ContextUtils.screenHeight(context);
                Log.d("PlayBox", "height = " + height);
                Log.d("PlayBox", "heightProportion = " + heightProportion);
                return this;
            }

            public Builder setScreenType(ScreenType screenType) {
                this.screenType = screenType;
                return this;
            }

            /**
             * The only way to enable card mode, in which stopVideo and unBindView detach the
             * player view.
             */
            public Builder setCardPlay() {
                this.isCardPlay = true;
                return this;
            }

            /**
             * Fields never set keep Java defaults: zero sizes, a null screen type and card mode
             * off.
             */
            public Configuration build() {
                return new Configuration(this);
            }
        }
    }
}
