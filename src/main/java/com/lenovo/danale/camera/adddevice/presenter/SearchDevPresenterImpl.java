/*
 * Two loops share one main-looper Handler: a countdown reported to the view each second, and a
 * search tick every 3 s that runs one LAN search plus an added-state lookup off the main thread.
 * startSearchDevice and stopSearchDevice bracket the search loop and tell the view when it starts
 * and stops. mSearching drops replies that arrive after a stop. Each found id is reported as
 * online with its state, after passing through DevInfoEntityCache's update and sort.
 */
package com.lenovo.danale.camera.adddevice.presenter;

import android.os.Handler;
import android.os.Looper;

import com.lenovo.danale.camera.adddevice.entity.DeviceInfoEntity;
import com.lenovo.danale.camera.adddevice.util.DevInfoEntityCache;
import com.lenovo.danale.camera.adddevice.view.ISearchDevView;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.airlink.Airlink;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.deviceinfo.AddedState;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Counts the search down from 100 (one step a second, resuming where it stopped) and searches the
 * phone's network for cameras every few seconds, reporting each with its binding state.
 */
public class SearchDevPresenterImpl implements ISearchDevPresenter {
    private static final long PROGRESS_STEP_MS = 1000;
    private static final long SEARCH_INTERVAL_MS = 3000;

    private final ISearchDevView mView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Steps left in the countdown. It is reported before it is lowered, so the last value shown is
     * 0.
     */
    private int mRemaining;
    /**
     * True only between start and stop, which also keeps stopSearchDevice from telling the view
     * twice.
     */
    private boolean mSearching;

    public SearchDevPresenterImpl(ISearchDevView view) {
        this.mView = view;
    }

    private final Runnable mProgressTick = new Runnable() {
        @Override
        public void run() {
            mView.onprogress(mRemaining);
            // At 0 the loop simply ends; no separate end event is sent.
            if (mRemaining > 0) {
                mRemaining--;
                mHandler.postDelayed(this, PROGRESS_STEP_MS);
            }
        }
    };

    private final Runnable mSearchTick = new Runnable() {
        @Override
        public void run() {
            searchOnce();
            // This is posted again whatever the search does, so a new search starts every 3 s even
            // if the previous one has not finished.
            mHandler.postDelayed(this, SEARCH_INTERVAL_MS);
        }
    };

    /** start is how far the count had gone: the countdown goes on from 100 - start. */
    @Override
    public void startProgress(int start) {
        // For example, a start of 30 gives 70, shown at once, then 69, 68 … down to 0 one second
        // apart. A start above 100 clamps to 0, which is shown once and ends the loop.
        mHandler.removeCallbacks(mProgressTick);
        mRemaining = Math.max(0, 100 - start);
        mHandler.post(mProgressTick);
    }

    @Override
    public void stopProgress() {
        mHandler.removeCallbacks(mProgressTick);
    }

    @Override
    public void startSearchDevice() {
        mHandler.removeCallbacks(mSearchTick);
        mSearching = true;
        mView.onStartSearchingDevice();
        mHandler.post(mSearchTick);
    }

    @Override
    public void stopSearchDevice() {
        mHandler.removeCallbacks(mSearchTick);
        if (mSearching) {
            mSearching = false;
            mView.onStopSearchingDevice();
        }
    }

    private void searchOnce() {
        // defer runs the blocking searchDevices call at subscription, on the IO thread chosen by
        // subscribeOn, instead of on the main thread when the chain is built.
        Observable.defer(new Func0<Observable<List<String>>>() {
                    @Override
                    public Observable<List<String>> call() {
                        return Observable.just(Airlink.getInstance().searchDevices());
                    }
                })
                .filter(new Func1<List<String>, Boolean>() {
                    @Override
                    public Boolean call(List<String> found) {
                        // An empty search skips the platform request and emits nothing, so the
                        // view is not called for that tick.
                        return !found.isEmpty();
                    }
                })
                .flatMap(new Func1<List<String>, Observable<List<DeviceInfoEntity>>>() {
                    @Override
                    public Observable<List<DeviceInfoEntity>> call(final List<String> found) {
                        return Velravik.get().getDeviceInfoService().getAddedStates(1, found)
                                .map(new Func1<Map<String, AddedState>, List<DeviceInfoEntity>>() {
                                    @Override
                                    public List<DeviceInfoEntity> call(Map<String, AddedState> states) {
                                        List<DeviceInfoEntity> list = new ArrayList<>();
                                        for (String id : found) {
                                            // Every id found on the network is marked ONLINE. Its
                                            // state is whatever the map holds, which is null for
                                            // an id the platform left out.
                                            list.add(new DeviceInfoEntity(id, states.get(id), OnlineType.ONLINE, null, null, null));
                                        }
                                        // Both cache calls run on the IO thread inside this map,
                                        // before the sorted list is emitted.
                                        DevInfoEntityCache.getInstance().updateSearchDevList(list);
                                        DevInfoEntityCache.getInstance().sortList(list);
                                        return list;
                                    }
                                });
                    }
                })
                .onErrorResumeNext(Observable.<List<DeviceInfoEntity>>empty())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<DeviceInfoEntity>>() {
                    // This runs only for ticks that found devices and whose lookup succeeded.
                    // Errors from either step end the tick silently, and the next tick tries
                    // again.
                    @Override
                    public void call(List<DeviceInfoEntity> list) {
                        // Results that arrive after stopSearchDevice are dropped.
                        if (mSearching) {
                            mView.onSearchDeviceInfoResultBack(list);
                        }
                    }
                });
    }
}
