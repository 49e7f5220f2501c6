/*
 * Holds the state behind a video player screen: the current playback source and its data type,
 * per-device play and detection states, the flip setting and the record path. Quality and flip
 * commands go through the SDK for a live source, run on a new thread and deliver on the main
 * thread. Two one-second Rx timers feed an OnTimeCallback: a clock whose value depends on the data
 * type, and a recording counter formatted as hh:mm:ss. setMediaDataType should be called before
 * startTime or getDataId, since both branch on the stored type.
 */
package video.model;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import base.module.BaseApplication;

import com.velravik.localfile.util.FileUtils;
import com.velravik.player.entity.SdRecord;
import com.velravik.player.listener.MediaState;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.GetFlipRequest;
import com.velravik.sdk.device.service.request.SetFlipRequest;
import com.velravik.sdk.device.service.request.SetVideoRequest;
import com.velravik.sdk.device.service.response.GetFlipResponse;
import com.velravik.sdk.device.service.response.SetVideoResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import video.bean.MediaStateEntity;
import video.constant.MediaCategory;
import video.constant.MediaDataType;
import video.listener.OnTimeCallback;
import video.model.data.CloudRecordData;
import video.model.data.IPlayerSource;
import video.model.data.LiveData;
import video.model.data.SDRecordData;

/**
 * 视频播放Model
 */
public class VideoModel {


    /**
     * Current media being played; the command methods cast it to LiveData and getDataId casts it
     * by mMediaDataType, so its class must match the stored type.
     */
    private IPlayerSource playerSource;

    private String mRecordPath;

    /**
     * Ticks the playback clock; replaced each time startClock runs and cleared by closeClock.
     */
    private Subscription mClockSubscription;
    /**
     * Ticks the recording counter between startRecordTime and stopRecordTime.
     */
    private Subscription mRecordTimeSubscription;

    private OnTimeCallback mOnTimeCallback;

    /**
     * Chooses how the clock computes its value and which class getDataId expects the source to be.
     */
    private MediaDataType mMediaDataType;
    /**
     * 保存多设备监控流程播放状态和检测状态
     * Map<DeviceId, MediaStateEntity>
     */
    private Map<String, MediaStateEntity> mMediaStateMap = new HashMap<>();
    /**
     * Starts as UPRIGHT and changes only through setFlipType, not through the flip commands below.
     */
    private FlipType mFlipType = FlipType.UPRIGHT;

    // 设置媒体播放状态(e.g., 视频正在播放、正在检测)
    public void updateMediaState(String deviceId, MediaCategory category, MediaState state) {
        // Entries are created lazily on the first update for a device, so one entity holds every
        // category of that device.
        MediaStateEntity stateEntity = mMediaStateMap.get(deviceId);
        if (stateEntity == null) {
            stateEntity = new MediaStateEntity();
            mMediaStateMap.put(deviceId, stateEntity);
        }

        stateEntity.setMediaState(category, state);
    }

    ;

    // 获取媒体播放状态
    public MediaState getMediaState(String deviceId, MediaCategory category) {

        MediaStateEntity stateEntity = mMediaStateMap.get(deviceId);
        // A device that was never updated reports IDLE for every category.
        return stateEntity == null ? MediaState.IDLE : stateEntity.getMediaState(category);
    }

    ;

    public FlipType getFlipType() {
        return mFlipType;
    }

    public void setFlipType(FlipType flipType) {
        this.mFlipType = flipType;
    }

    public List<Device> getDeviceList() {
        // Reads IPC devices from the local cache rather than the network, then sorts them in place
        // with the shared device comparator.
        List<Device> deviceList = DeviceCache.getInstance().getDeviceByProductType(ProductType.IPC, false, true);
        DeviceHelper.sortVideoDevice(deviceList, new DeviceHelper.DeviceComparator());
        return deviceList;
    }

    public void setPlayerSource(IPlayerSource playerSource) {
        this.playerSource = playerSource;
    }

    public IPlayerSource getPlayerSource() {
        return playerSource;
    }

    /**
     * Requires a LiveData source; the request targets channel 1, runs on a new thread, and the
     * response arrives on the main thread.
     */
    public Observable<SetVideoResponse> setVideoQuality(int quality) {
        SetVideoRequest request = new SetVideoRequest();
        request.setCh_no(1);
        request.setVideo_quality(quality);

        return SdkManager.get()
                .command()
                .setVideo(((LiveData) playerSource).getCmdDeviceInfo(), request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same channel, threading and LiveData requirement as setVideoQuality.
     */
    public Observable<GetFlipResponse> getFlip() {
        GetFlipRequest request = new GetFlipRequest();
        request.setCh_no(1);

        return SdkManager.get()
                .command()
                .getFlip(((LiveData) playerSource).getCmdDeviceInfo(), request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the flip to the device only; call setFlipType after success to keep the local value in
     * step.
     */
    public Observable<BaseCmdResponse> setFlip(FlipType flipType) {
        SetFlipRequest request = new SetFlipRequest();
        request.setCh_no(1);
        request.setFlip_type(flipType);
        return SdkManager.get()
                .command()
                .setFlip(((LiveData) playerSource).getCmdDeviceInfo(), request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Live sources are skipped here because setMediaDataType already started their clock.
     */
    public void startTime() {
        if (mMediaDataType != MediaDataType.LIVE_IPC)
            startClock();
    }

    public void stopTime() {
        if (mMediaDataType != MediaDataType.LIVE_IPC)
            closeClock();
    }

    /**
     * Last time value passed to realTime; for BRIDETIA it is seeded once from the source id while
     * it is still zero.
     */
    long startTime;

    private void startClock() {
        // Cancelling first keeps at most one clock subscription running.
        closeClock();
        if (startTime == 0 && mMediaDataType == MediaDataType.BRIDETIA)
            startTime = getPlayerSource().getId();

        // Emits 0, 1, 2 and so on once a second, with the first tick at once.
        mClockSubscription = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (mOnTimeCallback != null) {
                            // Live: wall clock in ms. SD_RECORD: the id is in seconds, so (id +
                            // ticks) * 1000; id 1000 at tick 5 gives 1005000. Other types: the id
                            // is already in ms, so id + ticks * 1000; id 1000000 at tick 5 gives
                            // 1005000.
                            if (mMediaDataType == MediaDataType.LIVE_IPC)
                                VideoModel.this.startTime = System.currentTimeMillis();
                            else if (mMediaDataType == MediaDataType.SD_RECORD)
                                VideoModel.this.startTime = (getPlayerSource().getId() + aLong) * 1000;
                            else
                                VideoModel.this.startTime = getPlayerSource().getId() + aLong * 1000;

                            mOnTimeCallback.realTime(startTime);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    public void startRecordTime() {
        // The tick count is the seconds elapsed since this call, shown as hh:mm:ss; tick 65
        // reports "00:01:05".
        mRecordTimeSubscription = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (mOnTimeCallback != null) {
                            mOnTimeCallback.recordTime(transform(aLong));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });

    }

    public void stopRecordTime() {
        // Reports "00:00:00" so the display is reset before the counter stops.
        if (mOnTimeCallback != null) {
            mOnTimeCallback.recordTime(transform(0L));
        }

        if (mRecordTimeSubscription != null) {
            mRecordTimeSubscription.unsubscribe();
            mRecordTimeSubscription = null;
        }
    }

    /**
     * Does nothing when no clock is running, so it can be called repeatedly.
     */
    private void closeClock() {
        if (mClockSubscription != null) {
            mClockSubscription.unsubscribe();
            mClockSubscription = null;
        }
    }

    public void setOnTimeCallback(OnTimeCallback onTimeCallback) {
        mOnTimeCallback = onTimeCallback;
    }

    public void setRecordPath(String recordPath) {
        mRecordPath = recordPath;
    }

    public String getRecordPath() {
        return mRecordPath;
    }

    /**
     * Returns an empty string when no record path is set; otherwise the thumbnail path is built
     * from the current account name and the record path.
     */
    public String getRecordThumbPath() {
        String accountName = UserCache.getCache().getUser().getAccountName();
        return !TextUtils.isEmpty(mRecordPath) ?
                FileUtils.getRecordFileThumbPath(BaseApplication.mContext, accountName, mRecordPath) : "";
    }

    public void setMediaDataType(MediaDataType mediaDataType) {
        mMediaDataType = mediaDataType;
        // A live source starts its clock here, at once, without waiting for startTime.
        if (mediaDataType == MediaDataType.LIVE_IPC) {
            startClock();
        }
    }

    public MediaDataType getMediaDataType() {
        return mMediaDataType;
    }

    @Nullable
    public String getDataId() {
        // Returns "" with no source, the device id for live sources, the id of the first record
        // for BRIDETIA and SD_RECORD sources, and null for any other type.
        IPlayerSource playerSource = getPlayerSource();
        return playerSource == null ? "" :
                mMediaDataType == MediaDataType.LIVE_IPC ? ((LiveData) playerSource).getDeviceId() :
                        mMediaDataType == MediaDataType.BRIDETIA ? ((CloudRecordData) playerSource).getCloudRecordPlayInfos().get(0).getId() :
                                mMediaDataType == MediaDataType.SD_RECORD ? ((SDRecordData) playerSource).getSdRecords().get(0).getId() : null;
    }

    /**
     * Stops only the playback clock; the recording counter is left to stopRecordTime.
     */
    public void release() {
        closeClock();
    }

    /**
     * 将视频秒数转换为时间格式(00:00:00)
     *
     * @param mTime
     * @return
     */
    private String transform(long mTime) {
        //mTime的单位为秒
        //秒
        long second = mTime % 60;
        String m;
        String h;
        String s;
        //秒
        if (second > 9) {
            s = String.valueOf(second);
        } else {
            s = "0" + second;
        }
        //分
        long minute = (mTime / 60) % 60;
        if (minute > 9) {
            m = String.valueOf(minute);
        } else {
            m = "0" + minute;
        }
        //时 ，这里是当超过24小时按一天算
        long hour = (mTime / 3600) % 24;
        if (hour > 9) {
            h = String.valueOf(hour);
        } else {
            h = "0" + hour;
        }

        // Each part is padded to two digits: 3725 s gives 01:02:05, and 90000 s (25 hours) wraps
        // to 01:00:00.
        return h + ":" + m + ":" + s;
    }
}
