/*
 * Builds one calendar entry per day, starting from a midnight timestamp, and marks which days hold
 * recordings, either in the cloud or on the device SD card. The result goes to a weakly held view.
 * For a shared device with cloud-watch permission, leading days that start before the permission
 * time are blocked. The presenter then asks the service or the device for a per-day existence
 * array and updates entry states in a main-thread callback. The built list is delivered on success
 * and on error alike, while days of zero or less does nothing and reports nothing.
 */
package bridetia.presenter;

import bridetia.view.ICloudAndSdRecordDateQueryView;
import bridetia.wedgit.calendar.CalendarAdapter;
import bridetia.wedgit.calendar.SelectedState;
import bridetia.wedgit.calendar.TimeDateUtils;
import bridetia.wedgit.calendar.WrapDate;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.cloud.v5.CloudService;
import com.velravik.sdk.device.service.request.GetRecordPeriodRequest;
import com.velravik.sdk.device.service.response.GetRecordPeriodResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.cloud.GetRecordPeriodResult;
import com.velravik.sdk.sharepermission.DeviceSharePermissionHelper;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;
import com.velravik.sdk.utils.device.DeviceHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CloudAndSdRecordDateQueryPresenter {

    /**
     * Held weakly so the presenter does not keep the view alive. After the view is collected or
     * unBindView runs, getView returns null and pending callbacks drop their results.
     */
    private WeakReference<ICloudAndSdRecordDateQueryView> mRef;
    /**
     * Index of the last day that starts before the share permission time. Days 0..limitPos are
     * forced unselectable, and -1 means none. It is reset by each query, which keeps its own copy
     * for its async callback.
     */
    int limitPos;

    public void bindView(ICloudAndSdRecordDateQueryView view) {
        mRef = new WeakReference<ICloudAndSdRecordDateQueryView>(view);
    }

    public void unBindView() {
        if (mRef != null) {
            mRef.clear();
            mRef = null;
        }
    }

    public ICloudAndSdRecordDateQueryView getView() {
        ICloudAndSdRecordDateQueryView iCloudRecordDateQueryView = null;
        if (mRef != null) {
            iCloudRecordDateQueryView = mRef.get();
        }
        return iCloudRecordDateQueryView;
    }

    /**
     * The window ends today: startTime is midnight of the day days-1 days back. Example: days 7
     * gives i = 0..6, with i = 0 six days ago and i = 6 today, one day apart and all initially
     * SELECTABLE.
     */
    public void queryCloudRecordExistedState(final String device_id, final int channel, final int days) {
        if (days > 0) {
            long curTime = System.currentTimeMillis();
            final long startTime = TimeDateUtils.getZeroMomentOfThisDay
                    (curTime - TimeUnit.DAYS.toMillis(days - 1));
            final List<WrapDate> wrapDateList = new ArrayList<>(days);
            long oneDay = TimeUnit.DAYS.toMillis(1);
            limitPos = -1;
            for (int i = 0; i < days; i++) {
                long date = startTime + i * oneDay;
                // The device is looked up on every pass. The limit applies only to a device that
                // is not the user's own and carries cloud-watch permission.
                Device device = DeviceCache.getInstance().getDevice(device_id);
                if (null != device) {
                    boolean IS_SHARE_DEVICE = !DeviceHelper.isMyDevice(device);
                    //若有云分享权限
                    if (IS_SHARE_DEVICE && DeviceSharePermissionHelper.isGivenCloudWatchPermission(device)) {

                        long cloudSharePermissionTime = DeviceSharePermissionHelper.getCloudWatchPermissionTime(device);
                        //若分享权限时间大于该日期时间，则无法播放该日期录像
                        if (cloudSharePermissionTime > date) {
                         limitPos = i;
                        }
                    }
                }
                wrapDateList.add(new WrapDate(new Date(date), SelectedState.SELECTABLE));
            }
            // Copied into a final local because a later query can reset the field before this
            // request answers, and the anonymous callback needs a fixed value.
            final int queryLimitPos = limitPos;
            // The request runs on the io scheduler and its callbacks on the main thread, so the
            // view is updated on the UI thread.
            CloudService.getInstance()
                    .getCloudRecordExistedState(666,
                            device_id, channel, startTime, days)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<GetRecordPeriodResult>() {
                        @Override
                        public void call(GetRecordPeriodResult getRecordPeriodResult) {
                            boolean[] existState = getRecordPeriodResult.getResult();
                            // States change only when the array has exactly one flag per day.
                            // Otherwise, a null array included, every entry stays SELECTABLE and
                            // the permission limit is not applied. Indices up to queryLimitPos are
                            // blocked whatever the server reports.
                            if (existState != null && existState.length == days) {
                                for (int i = 0; i < days; i++) {
                                    //若有云分享权限
                                    if (i<=queryLimitPos) {
                                        wrapDateList.get(i).setSelectedState(SelectedState.UNSELECTABLE);
                                    }else
                                        wrapDateList.get(i).setSelectedState(existState[i] ? SelectedState.SELECTABLE : SelectedState.UNSELECTABLE);
                                }
                            }
                            ICloudAndSdRecordDateQueryView iCloudRecordDateQueryView = getView();
                            if (iCloudRecordDateQueryView != null) {
                                iCloudRecordDateQueryView.onGetQueryDateSuccess(wrapDateList, false);
                            }
                        }
                    }, new Action1<Throwable>() {
                        // On failure the list goes out as built, every entry SELECTABLE, so the
                        // calendar still shows each day.
                        @Override
                        public void call(Throwable throwable) {
                            ICloudAndSdRecordDateQueryView iCloudRecordDateQueryView = getView();
                            if (iCloudRecordDateQueryView != null) {
                                iCloudRecordDateQueryView.onGetQueryDateSuccess(wrapDateList, false);
                            }
                        }
                    });
        }
    }


    /**
     * SD counterpart of the cloud query. With isAdd and a non-empty adapter it pages backwards
     * from the adapter's first date; otherwise the window ends today, as in the cloud query. isAdd
     * is passed on unchanged to onGetQueryDateSuccess.
     */
    public void querySDRecordExistedState(final String device_id, final int channel, final
    CalendarAdapter calendarAdapter, final int days, final boolean isAdd) {
        if (days > 0) {
            long oneDay = TimeUnit.DAYS.toMillis(1);
            final List<WrapDate> wrapDateList = new ArrayList<>(days);
            long startTime, endTime;
            limitPos = -1;
            if ((!isAdd) || calendarAdapter == null ||
                    calendarAdapter.getWrapDates() == null
                    || calendarAdapter.getWrapDates().size() == 0) {
                startTime = TimeDateUtils.getZeroMomentOfThisDay
                        (System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days - 1));
                // endTime lies days one-day steps after startTime, at the end of the last listed
                // day.
                endTime = startTime + days * oneDay;
            } else {
                WrapDate firstCalendar = calendarAdapter.getWrapDates().get(0);
                //查询天数起始时间戳为列表第一个日期再往前推查询天数
                startTime = TimeDateUtils.getZeroMomentOfThisDay(
                        firstCalendar.getDate().getTime() - TimeUnit.DAYS.toMillis(days));
                endTime = startTime + days * oneDay;
            }
            // Fetched once for the whole loop; the share-permission rule is the same as in the
            // cloud query.
            Device device = DeviceCache.getInstance().getDevice(device_id);
            long date;
            for (int i = 0; i < days; i++) {
                date = startTime + i * oneDay;

                if (null != device) {
                    boolean IS_SHARE_DEVICE = !DeviceHelper.isMyDevice(device);
                    //若有云分享权限
                    if (IS_SHARE_DEVICE && DeviceSharePermissionHelper.isGivenCloudWatchPermission(device)) {
                        long cloudSharePermissionTime = DeviceSharePermissionHelper.getCloudWatchPermissionTime(device);
                        //若分享权限时间大于该日期时间，则无法播放该日期录像
                        if (cloudSharePermissionTime > date) {
                            limitPos = i;
                        }
                    }
                }
                // Entries start as SELECTABLE_NO_CHECK_EXIST and the view receives them that way
                // when no existence check runs or the reply length does not match.
                wrapDateList.add(new WrapDate(new Date(date), SelectedState.SELECTABLE_NO_CHECK_EXIST));
            }
            // Only a device that supports the period check is asked. Otherwise the list is
            // delivered at once, on the calling thread, with no per-day existence data.
            if (DeviceFeatureHelper.isSupportCheckSdcardRecordPeriod(device)) {
                // Asks the device for status from startTime to endTime in one-day steps, so one
                // status per listed day is expected.
                GetRecordPeriodRequest getRecordPeriodRequest = new GetRecordPeriodRequest(channel, startTime,
                        endTime, oneDay);
                final int queryLimitPos = limitPos;
                Velravik.get().getDeviceSdk().command().getRecordPeriod(device.getCmdDeviceInfo(), getRecordPeriodRequest)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<GetRecordPeriodResponse>() {
                            @Override
                            public void call(GetRecordPeriodResponse getRecordPeriodResponse) {
                                int[] existStatus = getRecordPeriodResponse.getStatus();
                                // Status 1 marks a day as having recordings and any other value
                                // blocks it. A null or wrong-length array leaves every entry
                                // unchanged, the permission limit included.
                                if (existStatus != null && existStatus.length == days) {
                                    for (int i = 0; i < days; i++) {
                                        if (i<=queryLimitPos) {
                                            wrapDateList.get(i).setSelectedState(SelectedState.UNSELECTABLE);
                                        } else {
                                            wrapDateList.get(i).setSelectedState(
                                                    existStatus[i] == 1 ? SelectedState.SELECTABLE : SelectedState.UNSELECTABLE);
                                        }
                                    }
                                }
                                ICloudAndSdRecordDateQueryView iCloudRecordDateQueryView = getView();
                                if (iCloudRecordDateQueryView != null) {
                                    iCloudRecordDateQueryView.onGetQueryDateSuccess(wrapDateList, isAdd);
                                }
                            }
                        }, new Action1<Throwable>() {
                            // On failure the list is delivered with its unchecked states and the
                            // same isAdd flag.
                            @Override
                            public void call(Throwable throwable) {
                                ICloudAndSdRecordDateQueryView iCloudRecordDateQueryView = getView();
                                if (iCloudRecordDateQueryView != null) {
                                    iCloudRecordDateQueryView.onGetQueryDateSuccess(wrapDateList, isAdd);
                                }
                            }
                        });
            } else {
                ICloudAndSdRecordDateQueryView iCloudRecordDateQueryView = getView();
                if (iCloudRecordDateQueryView != null) {
                    iCloudRecordDateQueryView.onGetQueryDateSuccess(wrapDateList, isAdd);
                }
            }
        }
    }


}
