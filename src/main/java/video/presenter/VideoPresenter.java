/*
 * Presents a video player screen: it connects a PlayerBox to a VideoModel, forwards user actions
 * (video, audio, talk, record, snapshots, quality, flip, pan/tilt) to the player or to the device
 * SDK, and turns player state callbacks into view calls. Each callback stores the new per-category
 * media state in the model and posts a Message to mHandle. The handler then calls the
 * ILiveVideoView on the looper it was built with. initPlayer must run before setSource, and the
 * model's media data type must be set by then. The toggle methods pick start or stop from the
 * model's stored state, so they depend on the callbacks having updated it. release nulls the
 * model, player and view, and most methods check those fields and skip their work once they are
 * null.
 */
package video.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import base.module.SuspendManager;

import com.velravik.localfile.util.ContextUtils;
import com.velravik.localfile.util.FileUtils;
import com.velravik.player.content.RecordCallback;
import com.velravik.player.content.UniqueId;
import com.velravik.player.listener.MediaState;
import com.velravik.player.listener.OnMediaStateChangedListener;
import com.velravik.player.window.ScreenType;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.constant.PTZ;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.PtzCtrlRequest;
import com.velravik.sdk.device.service.response.GetFlipResponse;
import com.velravik.sdk.device.service.response.SetVideoResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.ContextUtil;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;
import com.velravik.video.controller.TrafficMonitorHelper;
import com.lenovo.danale.camera.R;

import java.io.File;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import video.bean.DeviceInnerBean;
import video.constant.MediaCategory;
import video.constant.MediaDataType;
import video.listener.OnOuterSingleClickListener;
import video.listener.OnScreenStateChangeListener;
import video.listener.OnTimeCallback;
import video.model.VideoModel;
import video.model.data.IPlayerSource;
import video.view.IBaseView;
import video.view.IDeviceSelectView;
import video.view.ILiveVideoView;
import video.view.IPTZView;
import video.view.IScreenStateChangeView;
import video.wedgit.DControlView;
import video.wedgit.OnWatcherCountListener;
import video.wedgit.PlayerBox;

/**
 * Implements both player listener interfaces so that one PlayerBox can report media state changes
 * and single or multi-screen layout changes to the same object.
 */
public class VideoPresenter implements OnMediaStateChangedListener, OnScreenStateChangeListener {

    /**
     * Holds the data id, the per-category media states, the record path and the timers. It is
     * created in the constructor and nulled by release.
     */
    private VideoModel mVideoModel;
    /**
     * Assigned only in initPlayer. Until then, the player-dependent methods that check for null do
     * nothing.
     */
    private PlayerBox mPlayer;
    /**
     * Each role field below is filled only when the constructor's view implements that interface,
     * so any of them may stay null.
     */
    private ILiveVideoView mVideoView;
    private IScreenStateChangeView mScreenStateChangeView;
    private IDeviceSelectView mDeviceSelectView;
    private IPTZView mPtzView;

    /**
     * Carried as Message.what, so handleMessage can choose which group of view callbacks to call.
     */
    private final int TYPE_VIDEO = 1;
    private final int TYPE_AUDIO = 2;
    private final int TYPE_TALK = 3;
    private final int TYPE_RECORD = 4;

    /**
     * Carried as Message.arg1 and combined with the type above. The record type is only ever sent
     * with running or idle.
     */
    private final int TYPE_STATE_RUNNING = 1;
    private final int TYPE_STATE_IDLE = 2;
    private final int TYPE_STATE_FAIL = 3;
    /**
     * Holds the last path built by setPspImage.
     */
    private String pspImgPath;

    /**
     * Built with the looper of the thread that constructs the presenter, so the view is updated
     * there whatever thread the player callbacks arrive on.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandle = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages still queued after release are dropped here, because release nulls the
            // model and the player.
            if (mVideoModel != null && mPlayer != null) {
                int type = msg.what;
                int state = msg.arg1;
                String deviceId = (String) msg.obj;
                switch (type) {
                    case TYPE_VIDEO:
                        switch (state) {
                            case TYPE_STATE_RUNNING:
                                mVideoView.onVideoPlaying(deviceId);
                                break;
                            case TYPE_STATE_IDLE:
                                mVideoView.onVideoPlayEnd(deviceId);
                                break;
                            case TYPE_STATE_FAIL:
                                mVideoView.onVideoFailure(deviceId);
                                break;
                        }
                        break;
                    case TYPE_AUDIO:
                        switch (state) {
                            case TYPE_STATE_RUNNING:
                                mVideoView.onAudioPlaying();
                                break;
                            case TYPE_STATE_IDLE:
                                mVideoView.onAudioPlayEnd();
                                break;
                            case TYPE_STATE_FAIL:
                                mVideoView.onAudioFailure();
                                break;
                        }
                        break;
                    case TYPE_TALK:
                        switch (state) {
                            case TYPE_STATE_RUNNING:
                                mVideoView.onTalkPlaying();
                                break;
                            case TYPE_STATE_IDLE:
                                mVideoView.onTalkPlayEnd();
                                break;
                            case TYPE_STATE_FAIL:
                                mVideoView.onTalkFailure();
                                break;
                        }
                        break;
                    // Record has no failure branch because onVideoRecordStateChanged only sends
                    // the running and idle states.
                    case TYPE_RECORD:
                        switch (state) {
                            case TYPE_STATE_RUNNING:
                                mVideoView.onRecordPlaying();
                                break;
                            case TYPE_STATE_IDLE:
                                // The record timer started by startRecord is stopped before the
                                // view gets the thumbnail path for the finished recording.
                                mVideoModel.stopRecordTime();
                                mVideoView.onRecordPlayEnd(mVideoModel.getRecordThumbPath());
                                break;
                        }
                        break;
                }
            }
        }
    };

    /**
     * One view object can fill several roles at once. Each instanceof test sets its own field
     * independently, and the model is always created here.
     */
    public VideoPresenter(IBaseView view) {
        if (view instanceof ILiveVideoView) {
            mVideoView = (ILiveVideoView) view;
        }
        if (view instanceof IScreenStateChangeView) {
            mScreenStateChangeView = (IScreenStateChangeView) view;
        }
        if (view instanceof IDeviceSelectView) {
            mDeviceSelectView = (IDeviceSelectView) view;
        }
        if (view instanceof IPTZView) {
            mPtzView = (IPTZView) view;
        }
        mVideoModel = new VideoModel();
    }

    /**
     * 设置时间回调
     */
    public void setOnTimeCallback(OnTimeCallback onTimeCallback) {
        if (mVideoModel != null) {
            mVideoModel.setOnTimeCallback(onTimeCallback);
        }
    }

    /**
     * This is a no-op if called before initPlayer, because the listener is handed straight to the
     * player and not stored.
     */
    public void setOnSingleClickListener(OnOuterSingleClickListener listener) {
        if (mPlayer != null) {
            mPlayer.setOnSingleClickListener(listener);
        }
    }


    /**
     * The media type is stored in the model first because setSource reads it back and throws if it
     * is missing. The size follows a 16:9 ratio, so a 1080 px wide screen gives a height of 1080 *
     * 9 / 16 = 607.5. LIVE_IPC gets a four-pane layout and every other type a single pane.
     */
    public void initPlayer(PlayerBox player, MediaDataType mediaDataType) {
        if (mVideoModel != null) {
            mVideoModel.setMediaDataType(mediaDataType);
        }
        mPlayer = player;
        // Registers this presenter for the media state and screen layout callbacks handled further
        // down.
        mPlayer.setOnMediaStateChangedListener(this);
        mPlayer.setScreenStateChangeListener(this);
        // new一个Configuration
        PlayerBox.Configuration configuration = new PlayerBox.Configuration.Builder()
                .setWidth(player.getContext(), ContextUtils.screenWidth(player.getContext()))
                .setHeight(player.getContext(), ContextUtils.screenWidth(player.getContext()) * 9 / 16f)
                .setScreenType(mediaDataType == MediaDataType.LIVE_IPC ? ScreenType.Four : ScreenType.One)
                .build();
        mPlayer.initPlayer(configuration);
    }

    /**
     * Stores the source in the model and gives it to the player at once. For LIVE_IPC the model's
     * device list goes along with it for the multi-pane layout. Nothing happens if the model or
     * the player is null.
     */
    public void setSource(IPlayerSource source) throws Exception {
        if (mVideoModel != null && mPlayer != null) {
            if (mVideoModel.getMediaDataType() == null) {
                throw new Exception("mMediaDataType is null");
            }
            mVideoModel.setPlayerSource(source);
            if (mVideoModel.getMediaDataType() == MediaDataType.LIVE_IPC) {
                mPlayer.setData(mVideoModel.getDeviceList(), source);
            } else {
                mPlayer.setData(source);
            }
        }
    }

    /**
     * Works like the one-argument overload, except that with isStart false the source is only
     * stored in the model and the player is not given any data.
     */
    public void setSource(IPlayerSource source, boolean isStart) throws Exception {

        if (mVideoModel != null && mPlayer != null) {
            if (mVideoModel.getMediaDataType() == null) {
                throw new Exception("mMediaDataType is null");
            }
            mVideoModel.setPlayerSource(source);
            if (mVideoModel.getMediaDataType() == MediaDataType.LIVE_IPC) {
                if (isStart) {
                    mPlayer.setData(mVideoModel.getDeviceList(), source);
                }

            } else {
                if (isStart) {
                    mPlayer.setData(source);
                }
            }
        }
    }

    /**
     * Toggles playback from the stored VIDEO state of the current data id. It passes false to the
     * player's stopVideo, where stopVideo() passes true and stop calls this flag isDrawBlack.
     */
    public void clickVideo() {
        if (mVideoModel != null) {
            if (mVideoModel.getMediaState(mVideoModel.getDataId(), MediaCategory.VIDEO) == MediaState.RUNNING) {
                mPlayer.stopVideo(false);
            } else {
                startVideo();
            }
        }
    }

    /**
     * The RUNNING check stops a second start request while the model already records video as
     * running.
     */
    public void startVideo() {
        if (mVideoModel != null && mVideoModel.getMediaState(mVideoModel.getDataId(),
                MediaCategory.VIDEO) != MediaState.RUNNING) {
            mPlayer.startVideo();
        }
    }

    public void stopVideo() {
        if (mPlayer != null) {
            mPlayer.stopVideo(true);
        }
    }

    /**
     * This overload also forwards isCloseConn, with the first flag fixed to true as in
     * stopVideo().
     */
    public void stopVideo(boolean isCloseConn) {
        if (mPlayer != null) {
            mPlayer.stopVideo(true, isCloseConn);
        }
    }

    /**
     * 解除view绑定 播放器不在跟view交互
     */
    public void unBind() {
        if (mPlayer != null) {
            mPlayer.unBindView();
        }
    }

    /**
     * Toggles audio from the stored AUDIO state. onAudioStateChanged writes RUNNING on STARTED, so
     * a stop is sent only after the player has confirmed the start.
     */
    public void clickAudio() {
        if (mVideoModel != null) {
            if (mVideoModel.getMediaState(mVideoModel.getDataId(), MediaCategory.AUDIO) == MediaState.RUNNING) {
                stopAudio(true);
            } else {
                startAudio();
            }
        }
    }

    public void startAudio() {
        if (mPlayer != null) {
            mPlayer.startAudio();
        }
    }

    /**
     * Only acts when the model holds RUNNING for audio. Calling it while audio is idle or has
     * failed sends nothing.
     */
    public void stopAudio(boolean sendCmd) {
        if (mVideoModel != null && mVideoModel.getMediaState(mVideoModel.getDataId(),
                MediaCategory.AUDIO) == MediaState.RUNNING) {
            mPlayer.stopAudio(sendCmd);
        }
    }

    /**
     * Stops talk if it is running. Otherwise it starts talk and then audio, so the user can also
     * hear the device.
     */
    public void clickTalk() {
        if (mVideoModel != null) {
            if (mVideoModel.getMediaState(mVideoModel.getDataId(), MediaCategory.TALK) == MediaState.RUNNING) {
                stopTalk(true);
            } else {
                startTalk();
                // A new Handler on the calling thread's looper runs startAudio 300 ms after the
                // talk start is requested, whatever state talk reaches by then.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startAudio();
                    }
                }, 300);
            }
        }
    }

    public void startTalk() {
        if (mPlayer != null) {
            mPlayer.startTalk();
        }
    }

    public void stopTalk(boolean sendCmd) {
        if (mVideoModel != null && mVideoModel.getMediaState(mVideoModel.getDataId(),
                MediaCategory.TALK) == MediaState.RUNNING) {
            mPlayer.stopTalk(sendCmd);
        }
    }

    /**
     * Builds the screenshot path from the logged-in account name and the current data id. The
     * trailing 1 is passed through unchanged.
     */
    public void screenShot() {
        if (mPlayer != null && mVideoModel != null) {
            String accountName = UserCache.getCache().getUser().getAccountName();
            String path = FileUtils.getSavedScreenShotPath(mPlayer.getContext(), accountName, mVideoModel
                    .getDataId(), 1);
            mPlayer.screenShot(path, true);
        }
    }

    //设置PSP图像
    public void setPspImage(String deviceId, String psp_id) {
        if (mPlayer != null) {
            File file = FileUtils.getSnapshotDir(mPlayer.getContext(), UserCache.getCache().getUser().getAccountName());
            StringBuilder stringBuilder = new StringBuilder(FileUtils.getSavedPSPShotPath(file, deviceId));
            stringBuilder.append("pspimage");
            stringBuilder.append(psp_id);
            pspImgPath = stringBuilder.toString();
            mPlayer.screenShot(pspImgPath, true);
        }
    }

    /**
     * Chooses stop or start from the stored RECORD state. On start, the path is saved in the model
     * first, because the IDLE record callback later reads getRecordPath for conversion and the
     * handler reads getRecordThumbPath for the view.
     */
    public void clickRecord() {
        if (mVideoModel != null && mPlayer != null) {
            LogUtil.d("mVideoModel", "mVideoModel.getMediaState(mVideoModel.getDataId(), " +
                    "MediaCategory.RECORD)=" + mVideoModel.getMediaState(mVideoModel.getDataId(),
                    MediaCategory.RECORD));

            if (mVideoModel.getMediaState(mVideoModel.getDataId(), MediaCategory.RECORD) ==
                    MediaState.RUNNING) {
                stopRecord();
            } else {
                String accountName = UserCache.getCache().getUser().getAccountName();
                String path = FileUtils.getRecordFilePath(mPlayer.getContext(), accountName,
                        mVideoModel.getDataId(), 1);
                mVideoModel.setRecordPath(path);
                startRecord(path);
                // Takes a thumbnail right after recording is requested, passing false where the
                // other screenshot calls pass true.
                mPlayer.screenShot(mVideoModel.getRecordThumbPath(), false);
            }
        }
    }

    /**
     * Starts the model's record timer as soon as recording is requested, without waiting for the
     * player's STARTED callback. The handler stops it on the record IDLE message.
     */
    public void startRecord(String path) {
        if (mPlayer != null) {
            mPlayer.startRecord(path);
        }
        if (mVideoModel != null) {
            mVideoModel.startRecordTime();
        }
    }

    /**
     * Stops only when the model holds RECORD as RUNNING, which is written when the STARTED record
     * callback arrives.
     */
    public void stopRecord() {
        if (mVideoModel != null && mVideoModel.getMediaState(mVideoModel.getDataId(),
                MediaCategory.RECORD) == MediaState.RUNNING) {
            mPlayer.stopRecord();
        }
    }

    /**
     * Passes the absolute path of the account's snapshot directory to the player.
     */
    public void saveThumb() {
        if (mPlayer != null) {
            String dir = FileUtils.getSnapshotDir(mPlayer.getContext(), UserCache.getCache().getUser()
                    .getAccountName()).getAbsolutePath();
            mPlayer.saveThumb(dir);
        }
    }

    public void enterOrExitMultiScreen() {
        if (mPlayer != null) {
            mPlayer.enterOrExitMultiScreen();
        }
    }

    public void setAudioDataCallback(RecordCallback callback) {
        if (mPlayer != null) {
            mPlayer.setAudioDataCallback(callback);
        }
    }

    /**
     * 获取视频质量
     */
    public void getVideoQuality() {
        if (mVideoModel != null) {
            int quality = ContextUtil.get().getContext().getSharedPreferences
                    ("VIDEO_CONFIG", Context.MODE_PRIVATE).getInt(mVideoModel.getDataId(),
                    55);
            if (mVideoView != null) {
                if (quality == 100) {
                    mVideoView.onVideoQuality(mPlayer.getResources().getString(R.string.superd));
                } else if (quality >= 75) {
                    mVideoView.onVideoQuality(mPlayer.getResources().getString(R.string.hd));
                } else if (quality >= 50) {
                    mVideoView.onVideoQuality(mPlayer.getResources().getString(R.string.sd));
                } else {
                    mVideoView.onVideoQuality(mPlayer.getResources().getString(R.string.smoothd));
                }
            }
        }
    }

    /**
     * 设置视频质量
     */
    public void setVideoQuality(final int value) {
        if (mVideoModel != null) {
            mVideoModel.setVideoQuality(value).subscribe(new Action1<SetVideoResponse>() {
                @Override
                public void call(SetVideoResponse setVideoResponse) {

                    ContextUtil.get().getContext().getSharedPreferences("VIDEO_CONFIG",
                            Context.MODE_PRIVATE).edit().putInt(mVideoModel
                            .getDataId(), value).apply();
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {

                }
            });
        }
    }

    /**
     * 设置镜像
     */
    public void setFlip() {
        if (mVideoModel != null) {
            FlipType flipType = mVideoModel.getFlipType();
            if (flipType == FlipType.UPRIGHT) {
                flipType = FlipType.TURN180;
            } else {
                flipType = FlipType.UPRIGHT;
            }
            // The local copy is final so the success callback can use it. The model's flip type
            // changes only once the device accepts the command.
            final FlipType finalFlipType = flipType;
            mVideoModel.setFlip(flipType).subscribe(new Action1<BaseCmdResponse>() {
                @Override
                public void call(BaseCmdResponse baseCmdResponse) {
                    mVideoModel.setFlipType(finalFlipType);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {

                }
            });
        }
    }

    /**
     * 获取镜像
     */
    public void getFlip() {
        if (mVideoModel != null) {
            mVideoModel.getFlip().subscribe(new Action1<GetFlipResponse>() {
                @Override
                public void call(GetFlipResponse getFlipResponse) {
                    mVideoModel.setFlipType(getFlipResponse.getFlip_type());
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {

                }
            });
        }
    }

    /**
     * 获取选中设备
     */
    public void getDeviceSelect() {
        // Snapshots the device ids on screen before the async chain starts. Each device in the
        // model's list is marked selected if its id is in that snapshot, and the whole list goes
        // to the device-select view on the main thread. Nothing runs if that view is absent.
        if (mVideoModel != null && mPlayer != null) {
            final List<String> list = mPlayer.getDeviceIdsInScreen();
            if (mDeviceSelectView != null) {
                Observable.from(mVideoModel.getDeviceList())
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(new Func1<Device, Observable<DeviceInnerBean>>() {
                            @Override
                            public Observable<DeviceInnerBean> call(Device device) {
                                DeviceInnerBean deviceInnerBean = new DeviceInnerBean();
                                deviceInnerBean.setDeviceAlias(device.getAlias());
                                deviceInnerBean.setDeviceId(device.getDeviceId());
                                deviceInnerBean.setSelected(list.contains(device.getDeviceId()));
                                return Observable.just(deviceInnerBean);
                            }
                        })
                        .toList()
                        .subscribe(new Action1<List<DeviceInnerBean>>() {
                            @Override
                            public void call(List<DeviceInnerBean> list) {

                                mDeviceSelectView.onDeviceSelect(list);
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
     * 替换设备
     */
    public void replace(String deviceId) {
        // After the player swaps the device, the selection list is rebuilt so the picker shows the
        // new screen contents.
        if (mVideoModel != null && mPlayer != null) {
            mPlayer.replace(deviceId);
            getDeviceSelect();
        }
    }

    /**
     * 云台控制
     */
    public void ptz(Device device, DControlView.Direction direction) {
        if (mVideoModel != null && mPlayer != null) {
            PTZ ptz = PTZ.MOVE_RIGHT;
            switch (direction) {
                case DOWN:
                    if (mVideoModel.getFlipType() == FlipType.UPRIGHT) {
                        ptz = PTZ.MOVE_DOWN;
                    } else {
                        ptz = PTZ.MOVE_UP;
                    }
                    break;
                case UP:
                    if (mVideoModel.getFlipType() == FlipType.UPRIGHT) {
                        ptz = PTZ.MOVE_UP;
                    } else {
                        ptz = PTZ.MOVE_DOWN;
                    }
                    break;
                case LEFT:
                    if (mVideoModel.getFlipType() == FlipType.UPRIGHT) {
                        ptz = PTZ.MOVE_LEFT;
                    } else {
                        ptz = PTZ.MOVE_RIGHT;
                    }
                    break;
                case RIGHT:
                    if (mVideoModel.getFlipType() == FlipType.UPRIGHT) {
                        ptz = PTZ.MOVE_RIGHT;
                    } else {
                        ptz = PTZ.MOVE_LEFT;
                    }
                    break;
                case STOP:
                    ptz = PTZ.STOP;
                    break;
            }

            // 云台转动命令
            PtzCtrlRequest ptzCtrlRequest = new PtzCtrlRequest();
            // The command always targets channel 1 of the given device.
            ptzCtrlRequest.setCh_no(1);
            ptzCtrlRequest.setCode(ptz);

            Velravik.get().getDeviceSdk().command().ptzCtrl(device.getCmdDeviceInfo(),
                    ptzCtrlRequest)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<BaseCmdResponse>() {
                        @Override
                        public void call(BaseCmdResponse baseCmdResponse) {

                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Errors arrive as a BaseCmdResponse thrown as a Throwable. Only code
                            // 20181 reaches the PTZ view, through ptzBorder, and every other
                            // error, like every success, is ignored.
                            if (throwable instanceof BaseCmdResponse) {
                                if (((BaseCmdResponse) throwable).getCode() == 20181 && mPtzView !=
                                        null) {
                                    mPtzView.ptzBorder();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * 视频状态回调
     */
    @Override
    public synchronized void onVideoStateChanged(UniqueId uniqueId, MediaState mediaState) {
        if (mVideoModel != null && mPlayer != null && !TextUtils.isEmpty(mVideoModel
                .getDataId()) && mVideoModel.getDataId()
                .equals(uniqueId.getUniqueId().toString())) {
            String deviceId = uniqueId.getUniqueId().toString();
            Device device = DeviceCache.getInstance().getDevice(deviceId);
            if (DeviceFeatureHelper.isSuspend(device)) {
                SuspendManager.getInstance(deviceId);
                SuspendManager.getSuspendInfo(device);
            }

            switch (mediaState) {
                case STARTING:
                    // For a suspend-capable device, the suspend timer starts when video starts to
                    // connect and stops at STARTED. STOPPED calls startTime on the same per-device
                    // manager.
                    if (DeviceFeatureHelper.isSuspend(device)) { // 判断设备是否是休眠设备
                        SuspendManager.getInstance(deviceId).startSuspendTimer(device);
                    }
                    break;
                case STARTED:
                    if (DeviceFeatureHelper.isSuspend(device)) {
                        SuspendManager.getInstance(deviceId).stopTime();
                    }
                    break;
                case RUNNING:
                    // The play timer runs only between RUNNING and IDLE or a failure. This is the
                    // same timer that startTime and stopTime below control.
                    mVideoModel.startTime();
                    mVideoModel.updateMediaState(uniqueId.getUniqueId().toString(),
                            MediaCategory.VIDEO, mediaState);
                    sendMessage(deviceId, TYPE_VIDEO, TYPE_STATE_RUNNING);
                    break;
                case IDLE:
                    mVideoModel.stopTime();
                    mVideoModel.updateMediaState(uniqueId.getUniqueId().toString(),
                            MediaCategory.VIDEO, mediaState);
                    sendMessage(deviceId, TYPE_VIDEO, TYPE_STATE_IDLE);
                    break;
                case TIME_OUT:
                case STOP_FAIL:
                case START_FAIL:
                    mVideoModel.stopTime();
                    mVideoModel.updateMediaState(uniqueId.getUniqueId().toString(),
                            MediaCategory.VIDEO, mediaState);
                    sendMessage(deviceId, TYPE_VIDEO, TYPE_STATE_FAIL);
                    break;
                case STOPPED:
                    if (DeviceFeatureHelper.isSuspend(device)) {
                        SuspendManager.getInstance(deviceId).startTime();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 音频状态回调
     */
    @Override
    public synchronized void onAudioStateChanged(UniqueId uniqueId, MediaState mediaState) {
        if (mVideoModel != null && mPlayer != null) {
            String deviceId = uniqueId.getUniqueId().toString();
            switch (mediaState) {
                case STARTED:
                    mVideoModel.updateMediaState(uniqueId.getUniqueId().toString(),
                            MediaCategory.AUDIO, MediaState.RUNNING);
                    sendMessage(deviceId, TYPE_AUDIO, TYPE_STATE_RUNNING);

                    break;
                case IDLE:
                case STOPPED:
                    mVideoModel.updateMediaState(uniqueId.getUniqueId().toString(),
                            MediaCategory.AUDIO, MediaState.IDLE);
                    sendMessage(deviceId, TYPE_AUDIO, TYPE_STATE_IDLE);
                    break;
                case TIME_OUT:
                case STOP_FAIL:
                case START_FAIL:
                    mVideoModel.updateMediaState(uniqueId.getUniqueId().toString(),
                            MediaCategory.AUDIO, mediaState);
                    sendMessage(deviceId, TYPE_AUDIO, TYPE_STATE_FAIL);
                    break;
            }
        }
    }

    /**
     * Capture state changes are ignored.
     */
    @Override
    public void onCaptureStateChanged(UniqueId uniqueId, MediaState mediaState) {

    }

    /**
     * 对讲状态回调
     */
    @Override
    public synchronized void onTalkStateChanged(UniqueId uniqueId, MediaState mediaState) {
        if (mVideoModel != null && mPlayer != null) {
            String deviceId = uniqueId.getUniqueId().toString();
            switch (mediaState) {
                case STARTED:
                    mVideoModel.updateMediaState(uniqueId.getUniqueId().toString(),
                            MediaCategory.TALK, MediaState.RUNNING);
                    sendMessage(deviceId, TYPE_TALK, TYPE_STATE_RUNNING);
                    break;
                case IDLE:
                case STOPPED:
                    mVideoModel.updateMediaState(uniqueId.getUniqueId().toString(),
                            MediaCategory.TALK, MediaState.IDLE);
                    sendMessage(deviceId, TYPE_TALK, TYPE_STATE_IDLE);
                    break;
                case TIME_OUT:
                case STOP_FAIL:
                case START_FAIL:
                    mVideoModel.updateMediaState(uniqueId.getUniqueId().toString(),
                            MediaCategory.TALK, mediaState);
                    sendMessage(deviceId, TYPE_TALK, TYPE_STATE_FAIL);
                    break;
            }
        }
    }

    @Override
    public synchronized void onVideoRecordStateChanged(UniqueId uniqueId, MediaState mediaState) {
        if (mVideoModel != null && mPlayer != null) {
            String deviceId = uniqueId.getUniqueId().toString();
            switch (mediaState) {
                case STARTED:
                    mVideoModel.updateMediaState(uniqueId.getUniqueId().toString(),
                            MediaCategory.RECORD, MediaState.RUNNING);
                    sendMessage(deviceId, TYPE_RECORD, TYPE_STATE_RUNNING);
                    break;
                case IDLE:
                    // The recorded file is converted on the callback thread before the state
                    // changes to IDLE and the view is told, so the view hears of the end only
                    // after conversion returns.
                    FileUtils.transformMp42Dav(mVideoModel.getRecordPath());
                    mVideoModel.updateMediaState(uniqueId.getUniqueId().toString(),
                            MediaCategory.RECORD, MediaState.IDLE);
                    sendMessage(deviceId, TYPE_RECORD, TYPE_STATE_IDLE);
                    break;
            }
        }
    }

    /**
     * send message
     *
     * @param devId device id
     * @param type  video audio talk record
     * @param state running idle fail
     */
    private void sendMessage(String devId, int type, int state) {
        Message msg = new Message();
        msg.what = type;
        msg.arg1 = state;
        msg.obj = devId;
        mHandle.sendMessage(msg);
    }

    /**
     * Controls the same model play timer that the RUNNING and IDLE video callbacks drive.
     */
    public void stopTime() {
        if (mVideoModel != null) {
            mVideoModel.stopTime();
        }
    }

    public void startTime() {
        if (mVideoModel != null) {
            mVideoModel.startTime();
        }
    }

    /**
     * 处理播放器以及videomodel相关事情
     */
    public synchronized void release() {
        if (mVideoModel != null && mPlayer != null) {
            if (mVideoModel.getMediaDataType() != MediaDataType.LIVE_IPC) {
                stopVideo();
                stopAudio(true);
                stopRecord();
            }
            mVideoModel.release();
            mVideoModel = null;
            mPlayer = null;
            mVideoView = null;
        }
    }

    /**
     * The video is paused, not stopped, but audio and recording are stopped. Each stop runs only
     * if the model still holds that category as RUNNING.
     */
    public void pause() {
        if (mPlayer != null) {
            mPlayer.pauseVideo();
        }
        stopAudio(true);
        stopRecord();
    }

    public void resume() {
        if (mPlayer != null) {
            mPlayer.resumeVideo();
        }
    }

    /**
     * Releases the model without nulling it, unlike release, and then stops the video with the
     * given draw flag. The audio and record stops that follow read their state from the released
     * model.
     */
    public void stop(boolean isDrawBlack) {
        if (mVideoModel != null) {
            mVideoModel.release();
        }
        if (mPlayer != null) {
            mPlayer.stopVideo(isDrawBlack);
        }
        stopAudio(true);
        stopRecord();
    }

    /**
     * Passes the player's layout change to the screen-state view if the view given to the
     * constructor implements it.
     */
    @Override
    public void onMultiScreen(List<Device> deviceList) {
        if (mScreenStateChangeView != null) {
            mScreenStateChangeView.onMultiScreen(deviceList);
        }
    }

    /**
     * get the current player's source
     *
     * @return IPlayerSource
     */
    public IPlayerSource getPlaySource() {
        // Returns null once release has nulled the model.
        return mVideoModel == null ? null : mVideoModel.getPlayerSource();
    }

    @Override
    public void onSingleScreen(Device device) {
        if (mScreenStateChangeView != null) {
            mScreenStateChangeView.onSingleScreen(device);
        }
    }

    /**
     * On each traffic report, the listener logs the short text at error level, shows the traffic
     * view and updates it. It skips the view calls if release has already nulled mVideoView.
     */
    public void startMonitorTraffic(String deviceId){
        if(mVideoModel!= null && mPlayer != null){
            mPlayer.startMonitorTraffic(deviceId, new TrafficMonitorHelper.OnTrafficMonitorListener() {
                @Override
                public void onTrafficStatistics(String deviceId, String shortTrafficDesc) {
                    Log.e("onTrafficStatistics", shortTrafficDesc);
                    if (mVideoView != null) {
                        mVideoView.showTrafficView();
                    mVideoView.updateTrafficData(shortTrafficDesc);
                    }
                }
            });
        }
    }

    /**
     * Stops the player's traffic monitor for the device and hides the traffic view if there is
     * still a live view.
     */
    public void stopMonitorTraffic(String deviceId){
        if(mVideoModel!= null && mPlayer != null){
            mPlayer.stopMonitorTraffic(deviceId);
            if (mVideoView != null) {
                mVideoView.hideTrafficView();
            }
        }
    }

    /**
     * The watcher view is shown only when more than one watcher is counted. A count of 2 shows it
     * with the names, and a count of 1 or 0 hides it.
     */
    public void startMonitorWatcher(String deviceId){
        if(mVideoModel!= null && mPlayer != null){
            mPlayer.startMonitorWatcher(deviceId, new OnWatcherCountListener() {
                @Override
                public void onWatcherCountChange(int count, String[] watcherNames) {
                    if (mVideoView!=null) {
                        if (count > 1) {
                            mVideoView.showWatcherCountView(count, watcherNames);
                        } else {
                            mVideoView.hideWatcherCountView();
                        }
                    }

                }
            });
        }

    }

    public void cancelMonitorWatcher(){
        mPlayer.cancelMonitorWatcher();
    }
}
