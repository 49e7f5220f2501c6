/*
 * Drives the dynamic screen for a DynamicMvpView. It requests merged message abstracts for one
 * device, for a list of devices, or for every cached dynamic device, and it builds the date and
 * device choosers. Multi-device loads merge, sort and trim the per-device results before delivery.
 * The all-device path may first fetch the device list so that the cache can supply ids. Each load
 * passes its DataChangeFactor unchanged to the matching show or error call, and the multi flag
 * tells the view which kind of load answered.
 */
package com.lenovo.danale.camera.dynamic;

import base.mvp.BasePresenter;

import bridetia.wedgit.calendar.TimeDateUtils;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.dynamic.DeleteMergedDevMsgAbstractResult;
import com.velravik.sdk.dynamic.DynamicAbstract;
import com.velravik.sdk.dynamic.DynamicService;
import com.velravik.sdk.dynamic.GetMergedDevMsgAbstractResult;
import com.velravik.sdk.dynamic.MergedDevMsgModel;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.device.GetDeviceListResult;
import com.velravik.sdk.utils.device.DeviceHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Loads merged message abstracts on the io scheduler and delivers them on the main thread. Every
 * view call checks isViewAttached.
 */
public class DynamicPresenter<V extends DynamicMvpView> extends BasePresenter<V> implements DynamicMvpPresenter<V> {

    /**
     * Requests abstracts for one device up to endTime, passing count to the service, and hands the
     * result list to the view as it is with multi=false. Unlike the multi-device path, nothing is
     * sorted or trimmed here, and any failure becomes showDynamicAbstractsError(false, factor).
     */
    @Override
    public void loadDynamicAbstract(String deviceId, long endTime, int count, final DataChangeFactor factor) {
        DynamicService.getMergedDevMsgAbstract(0, deviceId, 0, endTime, count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetMergedDevMsgAbstractResult>() {
                    @Override
                    public void call(GetMergedDevMsgAbstractResult result) {
                        List<DynamicAbstract> results = result.getResult();
                        if (isViewAttached()) {
                            getMvpView().showDynamicAbstracts(results, false, factor);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (isViewAttached()) {
                            getMvpView().showDynamicAbstractsError(false, factor);
                        }
                    }
                });
    }

    /**
     * A null or empty id list makes no request: the view at once gets showDynamicAbstracts(null,
     * true, factor), a null list rather than an empty one.
     */
    @Override
    public void loadMultiDynamicAbstract(List<String> deviceIds, final long endTime, final int count, final DataChangeFactor factor) {
        if (deviceIds == null || deviceIds.size() == 0) {
            if (isViewAttached()) {
                getMvpView().showDynamicAbstracts(null, true, factor);
            }
        } else {
            // The map step sits before observeOn, so merging, sorting and trimming finish before
            // the hop to the main thread and only the final list reaches the view.
            DynamicService.getMultiMergedDevMsgAbstract(0, deviceIds, 0, endTime, count)
                    .subscribeOn(Schedulers.io())
                    .map(new Func1<List<GetMergedDevMsgAbstractResult>, List<DynamicAbstract>>() {
                        @Override
                        public List<DynamicAbstract> call(List<GetMergedDevMsgAbstractResult> results) {
                            List<DynamicAbstract> abstracts = new ArrayList<DynamicAbstract>();
                            // A null or empty response skips the sort and yields an empty,
                            // non-null list. Null entries, or entries with a null result, are
                            // skipped rather than failing the whole load.
                            if (results != null && results.size() > 0) {
                                for (GetMergedDevMsgAbstractResult result : results) {
                                    if (result != null && result.getResult() != null) {
                                        abstracts.addAll(result.getResult());
                                    }
                                }
                                // newest first, then keep at most count entries
                                Collections.sort(abstracts, new Comparator<DynamicAbstract>() {
                                    @Override
                                    public int compare(DynamicAbstract o1, DynamicAbstract o2) {
                                        // Sorts descending by mergeTime. Example: mergeTimes 5, 9,
                                        // 7 sort to 9, 7, 5, and with count 2 the list then
                                        // becomes 9, 7.
                                        return o1.mergeTime > o2.mergeTime ? -1 : o1.mergeTime < o2.mergeTime ? 1 : 0;
                                    }
                                });
                                // count must not be negative, because subList(0, count) would
                                // throw inside map and the error action would report
                                // showDynamicAbstractsError(true, factor). A count of 0 yields an
                                // empty list. subList returns a view backed by the merged list.
                                if (abstracts.size() > count) {
                                    abstracts = abstracts.subList(0, count);
                                }
                            }
                            return abstracts;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<List<DynamicAbstract>>() {
                        @Override
                        public void call(List<DynamicAbstract> abstracts) {
                            if (isViewAttached()) {
                                getMvpView().showDynamicAbstracts(abstracts, true, factor);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            if (isViewAttached()) {
                                getMvpView().showDynamicAbstractsError(true, factor);
                            }
                        }
                    });
        }
    }

    /**
     * Reuses loadMultiDynamicAbstract in both branches, so the same merge, sort and trim rules
     * apply to every dynamic device.
     */
    @Override
    public void loadAllDynamicAbstract(final long endTime, final int count, final DataChangeFactor factor) {
        final List<Device> allMyDevices = DeviceCache.getInstance().getAllDynamicDevices();
        if (allMyDevices != null && !allMyDevices.isEmpty()) {
            List<String> deviceIdList = DeviceHelper.getDeviceIdList(allMyDevices);
            loadMultiDynamicAbstract(deviceIdList, endTime, count, factor);
        } else {
            // no cached devices: fetch the device list first
            Velravik.get()
                    .getPlatformDeviceService()
                    .getDeviceList(1001, 0, 0)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<GetDeviceListResult>() {
                        @Override
                        public void call(GetDeviceListResult result) {
                            // Ignores the fetched result and reads DeviceCache again, so this
                            // depends on the fetch having refreshed the cache. If there are still
                            // no ids, that counts as an error here, whereas
                            // loadMultiDynamicAbstract given an empty list reports
                            // showDynamicAbstracts(null, ...).
                            final List<Device> latestDevices = DeviceCache.getInstance().getAllDynamicDevices();
                            List<String> deviceIdList = DeviceHelper.getDeviceIdList(latestDevices);
                            if (deviceIdList != null && deviceIdList.size() > 0) {
                                loadMultiDynamicAbstract(deviceIdList, endTime, count, factor);
                            } else {
                                if (isViewAttached()) {
                                    getMvpView().showDynamicAbstractsError(true, factor);
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            if (isViewAttached()) {
                                getMvpView().showDynamicAbstractsError(true, factor);
                            }
                        }
                    });
        }
    }

    /**
     * Builds 31 day-end timestamps, oldest first, ending on the day of current. Traced for current
     * on day D: the list gets the last moment of D. dayOfEnd then starts one unit before D's zero
     * moment, which falls inside D-1. Each pass adds that value and steps to one unit before that
     * day's start, so D-1 down to D-30 are added. Reversing gives D-30, ..., D-1, D.
     */
    @Override
    public void loadAllDates(long current) {
        List<Long> endTimeList = new ArrayList<Long>();
        // end of the current day
        endTimeList.add(TimeDateUtils.getLastMomentOfThisDay(current));
        long dayOfEnd = TimeDateUtils.getZeroMomentOfThisDay(current) - 1;
        // add last 30 days
        for (int i = 0; i < 30; i++) {
            endTimeList.add(dayOfEnd);
            dayOfEnd = TimeDateUtils.getZeroMomentOfThisDay(dayOfEnd) - 1;
        }
        Collections.reverse(endTimeList);
        if (isViewAttached()) {
            getMvpView().showDateChooser(endTimeList);
        }
    }

    /**
     * When the cache returns null or an empty list, the view is not called at all and no chooser
     * is shown.
     */
    @Override
    public void loadAllDevices() {
        List<Device> allMyDevices = DeviceCache.getInstance().getAllDynamicDevices();
        if (allMyDevices != null && !allMyDevices.isEmpty()) {
            if (isViewAttached()) {
                getMvpView().showDeviceChooser(allMyDevices);
            }
        }
    }

    /**
     * The result object is not inspected. Any emitted result counts as success, and only an error
     * reaches deleteMergeMsgFailed.
     */
    @Override
    public void deleteMergedDeviceMsg(List<MergedDevMsgModel> mergedDevMsgModelList) {
        DynamicService.deleteMergedDeviceMsg(mergedDevMsgModelList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DeleteMergedDevMsgAbstractResult>() {
                               @Override
                               public void call(DeleteMergedDevMsgAbstractResult result) {
                                   if (isViewAttached()) {
                                       getMvpView().deleteMergeMsgSuccess();
                                   }
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                if (isViewAttached()) {
                                    getMvpView().deleteMergeMsgFailed();
                                }
                            }
                        });
    }

}
