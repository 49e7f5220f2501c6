/*
 * Two loops run independently on one main-looper Handler: a counter from 0 to 100 and a repeated
 * device-list fetch. After each successful fetch, checkOnce reads the watched id from DeviceCache;
 * if it is ONLINE, the check loop stops and the view is told. If the counter reaches 100 first,
 * the check loop is stopped and failure is reported.
 */
package com.lenovo.danale.camera.adddevice.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lenovo.danale.camera.adddevice.view.ICheckDevOnlineView;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.device.GetDeviceListResult;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Waits for a device to come online: a percentage that rises one step a second, and a look at the
 * device list every few seconds. Online ends the wait; reaching 100 % without it is a failure.
 */
public class CheckDevOnlinePresenterImpl implements ICheckDevOnlinePresenter {
    /**
     * At one step a second, going from 0 to 100 takes about 100 seconds before failure is
     * reported.
     */
    private static final long PROGRESS_STEP_MS = 1000;
    private static final long CHECK_INTERVAL_MS = 3000;

    private final ICheckDevOnlineView mView;
    private final String mDevId;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Counts up from 0. It is reported before it is raised, so the view sees 0, 1, … 100.
     */
    private int mProgress;
    /**
     * Holds the id being watched, or null after stopCheckOnlineStatus. The null is what makes late
     * replies from a stopped loop get ignored.
     */
    private String mCheckingId;

    public CheckDevOnlinePresenterImpl(Context context, ICheckDevOnlineView view, String devId) {
        this.mView = view;
        this.mDevId = devId;
    }

    private final Runnable mProgressTick = new Runnable() {
        @Override
        public void run() {
            mView.onDevOnlineProgress(mProgress);
            // At 100 the counter is reported one last time and not posted again, which ends the
            // loop. The failure passes mDevId from the constructor, not mCheckingId.
            if (mProgress >= 100) {
                stopCheckOnlineStatus();
                mView.onDevOnlineFailed(mDevId);
            } else {
                mProgress++;
                mHandler.postDelayed(this, PROGRESS_STEP_MS);
            }
        }
    };

    private final Runnable mCheckTick = new Runnable() {
        @Override
        public void run() {
            checkOnce();
            // This is posted again every time, so a fetch goes out every 3 s until
            // stopCheckOnlineStatus removes it. A slow reply does not delay the next fetch.
            mHandler.postDelayed(this, CHECK_INTERVAL_MS);
        }
    };

    @Override
    public void startProgress() {
        // Removing the pending callback first stops a second start from running two counters at
        // once. The count then restarts at 0.
        mHandler.removeCallbacks(mProgressTick);
        mProgress = 0;
        mHandler.post(mProgressTick);
    }

    @Override
    public void stopProgress() {
        mHandler.removeCallbacks(mProgressTick);
    }

    @Override
    public void startCheckOnlineStatus(String devId) {
        // Removing the pending callback first keeps the fetches to a single loop. Switching
        // mCheckingId makes replies meant for the old id get dropped.
        mHandler.removeCallbacks(mCheckTick);
        mCheckingId = devId;
        mHandler.post(mCheckTick);
    }

    @Override
    public void stopCheckOnlineStatus() {
        mHandler.removeCallbacks(mCheckTick);
        mCheckingId = null;
    }

    private void checkOnce() {
        // The id is captured when the request goes out. If the watch is stopped or switched before
        // the reply arrives, devId no longer equals mCheckingId and the reply is ignored.
        final String devId = mCheckingId;
        Velravik.get().getPlatformDeviceService().getDeviceList(1, 1, 65534)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetDeviceListResult>() {
                    @Override
                    public void call(GetDeviceListResult result) {
                        Device device = DeviceCache.getInstance().getDevice(devId);
                        // A null devId means the check had already been stopped when this request
                        // went out.
                        if (devId != null && devId.equals(mCheckingId) && device != null
                                && device.getOnlineType() == OnlineType.ONLINE) {
                            stopCheckOnlineStatus();
                            mView.onDevIsOnline(devId);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Not reachable now; the next look comes with the next tick.
                    }
                });
    }
}
