/*
 * Fetches recording timelines and playback details for one device, from its SD card and from cloud
 * storage, and reports every result to an OnCallbackListener. setId must run first: it loads the
 * device from DeviceCache and creates the lists that the request chains fill. The date set by
 * initDate or setDate fixes the one-day window used by the list methods. The SD listing pages
 * through the device 30 records at a time by calling itself again. The cloud listing first queries
 * device servers and then fetches records. Network results are delivered on the Android main
 * thread, and shared fields such as cloudRecordInfoList and timestamp carry state between the
 * chained steps.
 */
package video.model;

import android.support.annotation.NonNull;
import android.util.Log;

import bridetia.constant.AchieveType;
import bridetia.entity.DeviceCloudInfo;
import bridetia.util.CloudHelper;

import com.velravik.localfile.util.DateTimeUtils;
import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.SdRecord;
import com.velravik.player.entity.SdRecordDevice;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.cloud.player.CloudRecordPlayback;
import com.velravik.sdk.cloud.v5.CloudService;
import com.velravik.sdk.cloud.v5.GetActivityServiceListResult;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.bean.RecordInfo;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.device.constant.LiveType;
import com.velravik.sdk.device.service.request.GetBaseInfoRequest;
import com.velravik.sdk.device.service.request.RecordListRequest;
import com.velravik.sdk.device.service.response.GetBaseInfoResponse;
import com.velravik.sdk.device.service.response.RecordListResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.cloud.CloudRecordType;
import com.velravik.sdk.platform.constant.cloud.RecordType;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.cloud.CloudRecord;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.cloud.CloudSecurityToken;
import com.velravik.sdk.platform.entity.cloud.SignInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.request.cloud.GetCloudSecurityTokensRequest;
import com.velravik.sdk.platform.result.cloud.GetCloudRecordListResult;
import com.velravik.sdk.platform.result.cloud.GetCloudRecordPlayInfoResult;
import com.velravik.sdk.platform.result.cloud.GetCloudSecurityTokensResult;
import com.velravik.sdk.platform.result.cloud.GetDeviceServersResult;
import com.velravik.sdk.platform.result.cloud.GetFreeServiceResult;
import com.velravik.sdk.sharepermission.DeviceSharePermissionHelper;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.sdk.utils.device.DeviceHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import video.bean.CloudRecordInfo;
import video.constant.MediaDataType;
import video.listener.OnCallbackListener;

public class CloudSDModel {
    /**
     * Looked up from DeviceCache by setId and null before then; getSdState and getSdRecordList
     * read it without a null check, so setId must run before them.
     */
    private Device device;
    /**
     * Read when each result arrives, not when a request starts, so a listener swapped mid-request
     * receives the older request's result.
     */
    private OnCallbackListener onCallbackListener;

    /**
     * Fixed at construction; setId uses it to decide which per-type lists to create.
     */
    private MediaDataType mMediaDataType;
    /**
     * Latest play-info set built for playback. The error callbacks also pass it, so it may still
     * hold an earlier result.
     */
    private CloudRecordDevice cloudRecordDevice;
    /**
     * Receives the prepared play-info set in place of a start callback when willPlaying is false.
     */
    private CloudRecordDevice cloudNextRecordDevice;
    private List<CloudRecordPlayInfo> cloudRecordPlayInfoList;
    /**
     * SD playback records. getSDRecordPlayInfo only appends to it, and only setId replaces it.
     */
    private List<SdRecord> sdRecordList;
    /**
     * Timeline entries reported by both the SD and the cloud list paths. Each public list method
     * clears it, then its chain appends to it.
     */
    private ArrayList<CloudRecordInfo> cloudRecordInfoList;
    /**
     * Buffer for one SD page; cleared at the start of each page request.
     */
    private ArrayList<RecordInfo> recordInfoList;
    /**
     * Channel used by the list requests and by the public cloud play-info overload; it starts at
     * 1.
     */
    private int mCurrentChannel = 1;
    /**
     * mMonth is 1-based (1–12), matching how initDate fills it and what DateTimeUtils.formatDate
     * is given.
     */
    private int mYear;
    private int mMonth;
    private int mDay;

    /**
     * Request cursor whose unit depends on the path: seconds during SD paging, where it moves past
     * each full page, and milliseconds once getDeviceService stores its argument here.
     */
    private long timestamp;
    /**
     * startDayTime and endDayTime are the SD day window in seconds, set by getSDRecordList. The
     * cloud methods use local values of the same names, in milliseconds, instead.
     */
    long startDayTime;
    long endDayTime;
    private String id;
    boolean isHasGetDeviceServers;
    private SdRecordDevice sdRecordDevice;

    /**
     * The data type cannot be changed later, so SD and cloud access need separate instances.
     */
    public CloudSDModel(MediaDataType dataType) {
        mMediaDataType = dataType;
    }

    public void setOnCallbackListener(OnCallbackListener onCallbackListener) {
        this.onCallbackListener = onCallbackListener;
    }

    public MediaDataType getMediaDataType() {
        return mMediaDataType;
    }

    /**
     * The device comes from DeviceCache. The SD lists exist only for SD_RECORD and
     * cloudRecordPlayInfoList only for BRIDETIA, so each method must match the model's type.
     * Calling setId again replaces every list.
     */
    public void setId(String id) {
        this.id = id;
        device = DeviceCache.getInstance().getDevice(id);
        // A type matching neither case creates neither per-type list, leaving those fields null.
        switch (mMediaDataType) {
            case BRIDETIA:
                cloudRecordPlayInfoList = new ArrayList<>();
                break;
            case SD_RECORD:
                sdRecordList = new ArrayList<>();
                recordInfoList = new ArrayList<>();
                break;
        }
        // Created for every type because both list paths report through it.
        cloudRecordInfoList = new ArrayList<>();
    }

    public int getCurrentChannel() {
        return mCurrentChannel;
    }

    /**
     * Sets the window to today in the default time zone. Calendar.MONTH counts from 0, so March
     * reads as 2 and is stored as 3.
     */
    public void initDate() {
        Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH) + 1;
        mDay = c.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Callers treat the result as epoch milliseconds: getSDRecordList divides it by 1000, and
     * getCloudRecordList passes it on unchanged.
     */
    public long getDate() {
        return DateTimeUtils.formatDate(mYear, mMonth, mDay);
    }

    /**
     * Values are stored without any check; month must be 1-based, as initDate stores it.
     */
    public void setDate(int year, int month, int day) {
        this.mYear = year;
        this.mMonth = month;
        this.mDay = day;
    }

    /**
     * Asks only the server for this device's cloud info. A null result or an error produces no
     * callback, so the listener hears nothing on failure.
     */
    public void getCloudState() {
        Log.d("cloudinfo", "getCloudState");
        CloudHelper.getCloudInfoByDevice(device, AchieveType.SERVER_ONLY)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DeviceCloudInfo>() {
                    @Override
                    public void call(DeviceCloudInfo deviceCloudInfo) {
                        if (null != deviceCloudInfo && null != onCallbackListener) {
                            onCallbackListener.onCloudStateCallback(deviceCloudInfo);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are only logged, with an empty tag and message.
                        Log.d("", "");
                    }
                });

    }

    /**
     * Same lookup for many devices at once, using AchieveType.DEFAULT rather than SERVER_ONLY.
     * Errors are dropped without a callback.
     */
    public void getCloudStateByList(List<Device> deviceList) {
        rx.Observable<List<DeviceCloudInfo>> mCloudInfoList = CloudHelper.getCloudInoByDevList(deviceList, AchieveType.DEFAULT);
        mCloudInfoList.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<DeviceCloudInfo>>() {
                    @Override
                    public void call(List<DeviceCloudInfo> list) {
                        if (list != null) {
                            if (onCallbackListener != null) {
                                onCallbackListener.onCloudStateListCallback(list);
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
     * Reports 0 on any result and 1 on any error; the result content is not examined. The callback
     * runs on the main thread.
     */
    public void getFreeService(String devcie_id) {


        // Checks the device id passed in, not the model's id field.
        Velravik.get().getCloudService().getFreeService(12345, devcie_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<GetFreeServiceResult>() {
            @Override
            public void call(GetFreeServiceResult getFreeServiceResult) {
                if (null != onCallbackListener) {
                    onCallbackListener.onFreeCloudCallback(0);
                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (null != onCallbackListener) {
                    onCallbackListener.onFreeCloudCallback(1);
                }
            }
        });

    }

    /**
     * Reports whether the device's activity service list has an entry with one particular activity
     * id, and gives that entry's image URL. No match and any error both report false with an empty
     * URL.
     */
    public void getActivityServiceList(String devcie_id, String language) {
        Observable<GetActivityServiceListResult> activityServiceListResultObservable = CloudService.getInstance().getActivityServiceList(12345, devcie_id, language);
        activityServiceListResultObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<GetActivityServiceListResult>() {
            @Override
            public void call(GetActivityServiceListResult getActivityServiceListResult) {
                boolean hasActivityServcie = false;
                String serviceUrl = "";
                List<GetActivityServiceListResult.ActivityService> activityServices = getActivityServiceListResult.getActivityServiceList();
                // Stops at the first match, so only that entry's imageUrl is reported.
                for (GetActivityServiceListResult.ActivityService service : activityServices) {
                    if (service.activityId == 20010004) {
                        hasActivityServcie = true;
                        serviceUrl = service.imageUrl;
                        break;
                    }
                }

                if (onCallbackListener != null) {
                    onCallbackListener.onActivityServiceList(hasActivityServcie, serviceUrl);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (onCallbackListener != null) {
                    onCallbackListener.onActivityServiceList(false, "");
                }
            }
        });
    }

    public void getSdState() {

        // Offline devices are not queried. A blank response with dana_id "offline" is reported
        // instead, which the listener can tell apart from the null sent on request failure.
        if (device.getOnlineType() == OnlineType.OFFLINE) {
            if (onCallbackListener != null) {
                GetBaseInfoResponse test = new GetBaseInfoResponse();
                test.setDana_id("offline");
                onCallbackListener.onSDStateCallback(test);
            }
        } else {
            GetBaseInfoRequest baseInfoRequest = new GetBaseInfoRequest();
            // Always asks about channel 1, whatever mCurrentChannel holds.
            baseInfoRequest.setCh_no(1);

            Velravik.get().getDeviceSdk().command()
                    .getBaseInfo(getCmdDeviceInfo(), baseInfoRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<GetBaseInfoResponse>() {
                        @Override
                        public void call(GetBaseInfoResponse getBaseInfoResponse) {
                            if (null != onCallbackListener) {
                                onCallbackListener.onSDStateCallback(getBaseInfoResponse);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            if (null != onCallbackListener) {
                                onCallbackListener.onSDStateCallback(null);
                            }

                        }
                    });
        }

    }

    /**
     * Converts the selected date from milliseconds to seconds and sets a window of 86,400 seconds.
     * For example, a date of 1,700,000,000,000 ms gives timestamp 1,700,000,000 and endDayTime
     * 1,700,086,400.
     */
    public void getSDRecordList() {
        Log.d("channel", "channel : " + mCurrentChannel);
        // Cleared only here, not per page, so entries from every page of the day accumulate until
        // the final callback.
        cloudRecordInfoList.clear();
        timestamp = getDate() / 1000;
        startDayTime = timestamp;
        endDayTime = startDayTime + 60 * 60 * 24;
        getSdRecordList(timestamp, mCurrentChannel);
    }

    /**
     * The request start time comes from the timestamp field; the parameter is only compared with
     * the share-permission time.
     */
    private void getSdRecordList(final long millTimestamps, final int channel) {


        // Each page starts with an empty buffer, so the full-page check below sees only this
        // page's records.
        recordInfoList.clear();
        long temp_timestamp;
        // For a device shared by another user that has SD/cloud watch permission, the permission
        // time (milliseconds converted to seconds) replaces the cursor when it is later. Records
        // before that time are then never requested.
        if (!DeviceHelper.isMyDevice(device)) {
            if (DeviceSharePermissionHelper.isGivenSDCloudWatchPermission(device)) {
                temp_timestamp = DeviceSharePermissionHelper.getSDCloudWatchPermissionTime(device) / 1000;
                if (temp_timestamp > millTimestamps) {
                    timestamp = temp_timestamp;
                }
            }
        }

        RecordListRequest request = new RecordListRequest();
        request.setCh_no(channel);
        // Pages of 30 records starting at last_time. A page of exactly 30 is taken as a sign that
        // more may follow.
        request.setGet_num(30);
        request.setGet_type(1);
        request.setLast_time(timestamp);

        Observable<RecordListResponse> commandObservable = Velravik.get().getDeviceSdk().command()
                .recordList(getCmdDeviceInfo(), request);
        // observeOn comes before flatMap, so the page handling and the list updates below run on
        // the main thread.
        commandObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<RecordListResponse, Observable<RecordInfo>>() {
                    @Override
                    public Observable<RecordInfo> call(final RecordListResponse recordListResponse) {


                        // Observable.from here emits synchronously, so the whole page is in
                        // recordInfoList before the checks below.
                        Observable.from(recordListResponse.getRec_lists()).subscribe(new Action1<RecordInfo>() {
                            @Override
                            public void call(RecordInfo recordInfo) {
                                recordInfoList.add(recordInfo);
                            }
                        });

                        if (null != recordInfoList && recordInfoList.size() != 0) {
                            // Full-page branch: the page holds 30 records and the last one starts
                            // and ends inside the window, so more records may follow on a later
                            // page.
                            if (((recordInfoList.get(recordInfoList.size() - 1).getStart_time() < endDayTime) && (recordInfoList.get(recordInfoList.size() - 1).getStart_time() + recordInfoList.get(recordInfoList.size() - 1).getLength() <= endDayTime)) && (recordInfoList.size() >= 30)) {
                                for (RecordInfo info : recordInfoList) {
                                    if (info.getLength() > 0) {
                                        // Trims a record that starts before the window: with start
                                        // = startDayTime − 100 and length 400 it becomes length
                                        // 300 at startDayTime. Times are multiplied by 1000
                                        // because CloudRecordInfo takes milliseconds.
                                        if (info.getStart_time() < startDayTime) {
                                            info.setLength((int) (info.getLength() - (startDayTime - info.getStart_time())));
                                            info.setStart_time(startDayTime);
                                            CloudRecordInfo cloudRecordInfo = new CloudRecordInfo(id, 1, info.getStart_time() * 1000, info.getLength() * 1000, RecordType.getType(info.getRecord_type()));
                                            cloudRecordInfoList.add(cloudRecordInfo);
                                            continue;
                                        }
                                        CloudRecordInfo cloudRecordInfo = new CloudRecordInfo(id, 1, info.getStart_time() * 1000, info.getLength() * 1000, RecordType.getType(info.getRecord_type()));
                                        cloudRecordInfoList.add(cloudRecordInfo);
                                    }
                                }

                                // The next cursor is one second after the last record ends: a
                                // start of 1,700,003,000 with length 600 gives 1,700,003,601.
                                timestamp = recordInfoList.get(recordInfoList.size() - 1).getStart_time() + recordInfoList.get(recordInfoList.size() - 1).getLength() + 1;
                                if (timestamp < endDayTime) {
                                    // A full page came back: request the next one and end this chain with a marker error
                                    getSdRecordList(timestamp * 1000, channel);
                                    return Observable.error(new Throwable("next_request"));
                                }
                            } else {
                                // Final-page branch: keeps records that start before the window
                                // end and have positive length, clipping each one to the window.
                                for (int i = 0; i < recordInfoList.size(); i++) {
                                    if ((recordInfoList.get(i).getStart_time() < endDayTime) && recordInfoList.get(i).getLength() > 0) {
                                        RecordInfo info = recordInfoList.get(i);
                                        if (info.getStart_time() < startDayTime) {
                                            // A record that ends before the window starts is
                                            // skipped. One that covers the whole window, including
                                            // one ending exactly at endDayTime, becomes the full
                                            // 86,400 seconds.
                                            if (info.getStart_time() + info.getLength() < startDayTime) {
                                                continue;
                                            } else if (info.getStart_time() + info.getLength() < endDayTime) {
                                                info.setLength((int) (info.getLength() - (startDayTime - info.getStart_time())));
                                                info.setStart_time(startDayTime);
                                            } else {
                                                info.setLength((int) (60 * 60 * 24));
                                                info.setStart_time(startDayTime);
                                            }
                                        } else {
                                            // A record starting inside the window but running past
                                            // its end is cut at the end: a start of endDayTime −
                                            // 100 with length 500 becomes length 100.
                                            if (info.getStart_time() + info.getLength() > endDayTime) {
                                                info.setLength((int) (endDayTime - info.getStart_time()));
                                            }
                                        }
                                        CloudRecordInfo cloudRecordInfo = new CloudRecordInfo(id, 1, info.getStart_time() * 1000, info.getLength() * 1000, RecordType.getType(info.getRecord_type()));
                                        cloudRecordInfoList.add(cloudRecordInfo);
                                    }
                                }
                            }
                        }

                        return null;
                    }
                })
                .subscribe(new Subscriber<RecordInfo>() {
                    @Override
                    public void onCompleted() {
                        // Completion reports everything gathered across all pages of the day.
                        Log.d("SDRecord", "onCompleted");
                        if (null != onCallbackListener) {
                            onCallbackListener.onCloudRecordListCallback(cloudRecordInfoList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("SDRecord", "onError : " + e.getMessage());
                        // "next_request" only marks that a follow-up page request is running
                        if (!"next_request".equals(e.getMessage())) {
                            // Any other failure reports null, which the listener can tell apart
                            // from an empty timeline.
                            if (null != onCallbackListener) {
                                onCallbackListener.onCloudRecordListCallback(null);
                            }
                        }
                    }

                    @Override
                    public void onNext(RecordInfo recordInfo) {
                        Log.d("SDRecord", "onNext");
                    }
                });


    }

    /**
     * Runs on the caller's thread and does nothing when no listener is set. The id is the device
     * id followed by the start time in seconds: id "abc" and timestamp 1,700,000,000,000 give
     * "abc1700000000". sdRecordList must exist, so the model needs the SD_RECORD type.
     */
    public void getSDRecordPlayInfo(long timestamp, int chn) {
        if (null != onCallbackListener) {
            SdRecord sdRecord = new SdRecord();
            sdRecord.setChannelNum(chn);
            sdRecord.setId(id + timestamp / 1000);
            sdRecord.setStartTime(timestamp / 1000);
            sdRecordList.add(sdRecord);
            // This local list shadows the field, so the playback wrapper carries only this one
            // record while the field keeps all of them.
            List<SdRecord> sdRecordList = new ArrayList<SdRecord>();
            sdRecordList.add(sdRecord);
            sdRecordDevice = new SdRecordDevice(device, sdRecordList);
            onCallbackListener.onSDRecordStartCallback(sdRecordDevice);
            Log.d("SdRecord", "getSdRecordInfo: startTime = " + sdRecord.getStartTime());
        }
    }

    public void getSDRecordPlayInfo(long timestamp) {
        // Channel 1 is the default when no channel is given.
        getSDRecordPlayInfo(timestamp, 1);
    }

    public void getCloudRecordList() {
        cloudRecordInfoList.clear();
        // Runs the device-server step first and then the full-day cloud record list. The date is
        // passed in milliseconds.
        getDeviceService(false, getDate(), true, mCurrentChannel, true);
    }

    /**
     * Queries the servers for this device id but ignores the result. Completion and error both
     * lead to the same next step, so the record list or play-info fetch still runs when the server
     * query fails. The window is 86,400,000 ms, and the timestamp field is overwritten in
     * milliseconds.
     */
    private void getDeviceService(final boolean needUseEairlerTime, final long timestamp, final boolean isGetCloudRecord,
                                  final int channel, final boolean willPlaying) {
        isHasGetDeviceServers = true;
        this.timestamp = timestamp;
        final long startDayTime = timestamp;
        final long endDayTime = startDayTime + 86400000L;

        Observable< GetDeviceServersResult> getDeviceServersResultObservable = Velravik.get().getCloudService().getDeviceServers(2, Arrays.asList(id));
        getDeviceServersResultObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber< GetDeviceServersResult>() {
                    @Override
                    public void onCompleted() {
                        if(isGetCloudRecord)
                            getCloudRecordList(timestamp, startDayTime, endDayTime, channel);
                        else
                            getCloudRecordPlayInfoAfter(needUseEairlerTime, timestamp, channel, willPlaying);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(isGetCloudRecord)
                            getCloudRecordList(timestamp, startDayTime, endDayTime, channel);
                        else
                            getCloudRecordPlayInfoAfter(needUseEairlerTime, timestamp, channel, willPlaying);
                    }

                    @Override
                    public void onNext( GetDeviceServersResult getDeviceServersResult) {

                    }
                });
    }

    /**
     * Unlike the private overload this does not clear cloudRecordInfoList, and it asks with a last
     * argument of 10 instead of 65535. The listener receives the list on completion and on error
     * alike.
     */
    public void getCloudRecordList(final long startDayTime, final long endDayTime) {
        Velravik.get().getCloudService().getCloudRecordList(1, id, mCurrentChannel, startDayTime, 1, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<GetCloudRecordListResult, Observable<CloudRecord>>() {
                    @Override
                    public Observable<CloudRecord> call(final GetCloudRecordListResult getCloudRecordListResult) {
                        final List<CloudRecord> getCloudRecordLists = getCloudRecordListResult.getCloudRecordList();
                        // A missing list becomes an error, which still reports whatever
                        // cloudRecordInfoList already holds.
                        if (getCloudRecordLists == null) {
                            return Observable.error(new Throwable());
                        }
                        return Observable.from(getCloudRecordLists);
                    }
                }).subscribe(new Subscriber<CloudRecord>() {
            @Override
            public void onCompleted() {
                if (null != onCallbackListener) {
                    onCallbackListener.onCloudRecordListCallback(cloudRecordInfoList);
                }

            }

            @Override
            public void onError(Throwable e) {
                if (null != onCallbackListener) {
                    onCallbackListener.onCloudRecordListCallback(cloudRecordInfoList);
                }
            }

            @Override
            public void onNext(CloudRecord cloudRecord) {
                if (cloudRecord.getStartTime() <= startDayTime) {
                    if (cloudRecord.getStartTime() + cloudRecord.getLength() < startDayTime) {
                        //record ends before the day starts
                    } else {
                        //In span
                        if (cloudRecord.getStartTime() + cloudRecord.getLength() > endDayTime) {
                            // A record covering the whole window becomes a 120,000 ms entry at the
                            // window start here, not a full-day entry.
                            cloudRecord.setStartTime(startDayTime);
                            cloudRecord.setLength(2 * 60 * 1000);
                        } else {
                            cloudRecord.setLength(cloudRecord.getLength() - (startDayTime - cloudRecord.getStartTime()));
                            cloudRecord.setStartTime(startDayTime);
                        }
                    }
                } else {
                    // A record starting inside the window but ending after it is cut at
                    // endDayTime: a start of endDayTime − 60,000 with length 90,000 becomes
                    // 60,000.
                    if (cloudRecord.getStartTime() <= endDayTime && cloudRecord.getStartTime() + cloudRecord.getLength() > endDayTime) {
                        cloudRecord.setLength(endDayTime - cloudRecord.getStartTime());
                    }
                }
                // Records that start after the window end are left unclipped and are dropped by
                // this check.
                if (cloudRecord.getStartTime() + cloudRecord.getLength() <= endDayTime) {
                    CloudRecordInfo cloudRecordInfo = new CloudRecordInfo();
                    cloudRecordInfo.setStartTime(cloudRecord.getStartTime());
                    cloudRecordInfo.setTimeLen(cloudRecord.getLength());
                    cloudRecordInfo.setRecordType(cloudRecord.getType() == CloudRecordType.PLAN ? RecordType.PLAN_RECORD : RecordType.ALERT_RECORD);
                    cloudRecordInfoList.add(cloudRecordInfo);
                }
            }
        });
    }

    /**
     * Requests records from timestamp with a last argument of 65535 and adds every record after
     * clipping, with no end filter. The listener gets the list on completion and on error.
     */
    private void getCloudRecordList(final long timestamp, final long startDayTime, final long endDayTime, final int chn) {
        Velravik.get().getCloudService().getCloudRecordList(1, id, chn, timestamp, 1, 65535)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<GetCloudRecordListResult, Observable<CloudRecord>>() {
                    @Override
                    public Observable<CloudRecord> call(final GetCloudRecordListResult getCloudRecordListResult) {
                        final List<CloudRecord> getCloudRecordLists = getCloudRecordListResult.getCloudRecordList();
                        if (getCloudRecordLists == null) {
                            return Observable.error(new Throwable());
                        }
                        return Observable.from(getCloudRecordLists);
                    }
                }).subscribe(new Subscriber<CloudRecord>() {
            @Override
            public void onCompleted() {
                if (null != onCallbackListener) {
                    onCallbackListener.onCloudRecordListCallback(cloudRecordInfoList);
                }

            }

            @Override
            public void onError(Throwable e) {
                if (null != onCallbackListener) {
                    onCallbackListener.onCloudRecordListCallback(cloudRecordInfoList);
                }
            }

            @Override
            public void onNext(CloudRecord cloudRecord) {
                CloudRecordInfo cloudRecordInfo = new CloudRecordInfo();
                // Unlike the public overload, a record starting exactly at startDayTime goes to
                // the else branch. A record covering the whole window becomes 86,400,000 ms from
                // the window start.
                if (cloudRecord.getStartTime() < startDayTime) {
                    if (cloudRecord.getStartTime() + cloudRecord.getLength() < startDayTime) {
                        //record ends before the day starts
                    } else {
                        //In span
                        if (cloudRecord.getStartTime() + cloudRecord.getLength() > endDayTime) {
                            cloudRecord.setStartTime(startDayTime);
                            cloudRecord.setLength(60 * 60 * 24 * 1000);
                        } else {
                            // Trims a record that starts before the window: a start of
                            // startDayTime − 60,000 with length 300,000 becomes 240,000 at
                            // startDayTime.
                            cloudRecord.setLength(cloudRecord.getLength() - (startDayTime - cloudRecord.getStartTime()));
                            cloudRecord.setStartTime(startDayTime);
                        }
                    }
                } else {
                    if (cloudRecord.getStartTime() <= endDayTime && cloudRecord.getStartTime() + cloudRecord.getLength() > endDayTime) {
                        cloudRecord.setLength(endDayTime - cloudRecord.getStartTime());
                    }
                }
                cloudRecordInfo.setStartTime(cloudRecord.getStartTime());
                cloudRecordInfo.setTimeLen(cloudRecord.getLength());
                cloudRecordInfo.setRecordType(cloudRecord.getType() == CloudRecordType.PLAN ? RecordType.PLAN_RECORD : RecordType.ALERT_RECORD);
                cloudRecordInfoList.add(cloudRecordInfo);
            }
        });
    }

    /**
     * Builds a fresh play-info list per call. With needUseEarlierTime it asks for play info 10 s
     * before timestamp, and each failure falls back to 5 s before and then to timestamp itself.
     * The result goes to the start callback when willPlaying is true, or into
     * cloudNextRecordDevice otherwise.
     */
    private void getCloudRecordPlayInfoAfter(boolean needUseEarlierTime, final long timestamp, final int chn, final boolean willPlaying) {
        final List<CloudRecordPlayInfo> cloudRecordPlayInfoList = new ArrayList<>();
        if (needUseEarlierTime) {
            Velravik.get().getCloudService().getCloudRecordPlayInfo(1, id, chn, timestamp - 10 * 1000)
                    .onErrorResumeNext(new Func1<Throwable, Observable<GetCloudRecordPlayInfoResult>>() {
                        @Override
                        public Observable<GetCloudRecordPlayInfoResult> call(Throwable throwable) {
                            return Velravik.get().getCloudService().getCloudRecordPlayInfo(1, id, chn, timestamp - 5 * 1000);
                        }
                    }).onErrorResumeNext(new Func1<Throwable, Observable<GetCloudRecordPlayInfoResult>>() {
                @Override
                public Observable<GetCloudRecordPlayInfoResult> call(Throwable throwable) {
                    return Velravik.get().getCloudService().getCloudRecordPlayInfo(1, id, chn, timestamp);
                }
            })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<GetCloudRecordPlayInfoResult>() {
                        @Override
                        public void call(GetCloudRecordPlayInfoResult getCloudRecordPlayInfoResult) {
                            // Only the first play info of the successful response is used.
                            CloudRecordPlayInfo cloudRecordPlayInfo = getCloudRecordPlayInfoResult.getCloudRecordPlayInfoList().get(0);
                            String cloud_id = id + cloudRecordPlayInfo.getStartTime();
                            cloudRecordPlayInfo.setId(cloud_id);
                            cloudRecordPlayInfoList.add(cloudRecordPlayInfo);
                        }
                    }, new Action1<Throwable>() {

                        @Override
                        public void call(Throwable throwable) {
                            // Only PlatformApiError failures are reported, with their platform
                            // code. Any other error produces no callback.
                            if (throwable instanceof PlatformApiError) {
                                int errorCode = ((PlatformApiError)throwable).getPlatformErrorCode();
                                if(willPlaying){
                                    onCallbackListener.onCloudRecordStartCallback(true, errorCode, cloudRecordDevice);
                                }
                            }
                        }
                    }, new Action0() {
                        @Override
                        public void call() {
                            // A local that shadows the field, so this branch leaves
                            // cloudRecordDevice unchanged.
                            CloudRecordDevice cloudRecordDevice = new CloudRecordDevice(DeviceCache.getInstance().getDevice(id), cloudRecordPlayInfoList);
                            cloudRecordDevice.setTimestamp(timestamp);
                            if (null != onCallbackListener) {
                                if (willPlaying)
                                    onCallbackListener.onCloudRecordStartCallback(true, 0, cloudRecordDevice);
                                else
                                    cloudNextRecordDevice = cloudRecordDevice;
                            }
                        }
                    }
                    );
        } else {
            // Single request at the exact timestamp. Every returned play info is kept, each id
            // being the device id followed directly by the start time: "abc" with
            // 1,700,000,000,000 gives "abc1700000000000".
            Observable<GetCloudRecordPlayInfoResult> mGetCloudRecordPlayInfoResult =
                    Velravik.get().getCloudService().getCloudRecordPlayInfo(1, id, chn, timestamp);

            mGetCloudRecordPlayInfoResult.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new Func1<GetCloudRecordPlayInfoResult, Observable<CloudRecordPlayInfo>>() {
                        @Override
                        public Observable<CloudRecordPlayInfo> call(GetCloudRecordPlayInfoResult getCloudRecordPlayInfoResult) {
                            return Observable.from(getCloudRecordPlayInfoResult.getCloudRecordPlayInfoList());
                        }
                    })
                    .subscribe(new Subscriber<CloudRecordPlayInfo>() {
                        @Override
                        public void onCompleted() {
                            // Sets the field, so later error callbacks pass this set.
                            cloudRecordDevice = new CloudRecordDevice(DeviceCache.getInstance().getDevice(id), cloudRecordPlayInfoList);
                            cloudRecordDevice.setTimestamp(timestamp);
                            if (null != onCallbackListener) {
                                if (willPlaying) {
                                    onCallbackListener.onCloudRecordStartCallback(true, 0, cloudRecordDevice);
                                } else {
                                    cloudNextRecordDevice = cloudRecordDevice;
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (e instanceof PlatformApiError) {
                                int errorCode = ((PlatformApiError)e).getPlatformErrorCode();
                                if(willPlaying){
                                    onCallbackListener.onCloudRecordStartCallback(true, errorCode, cloudRecordDevice);
                                }
                            }
                        }

                        @Override
                        public void onNext(CloudRecordPlayInfo cloudRecordPlayInfo) {
                            String cloud_id = id + cloudRecordPlayInfo.getStartTime();
                            cloudRecordPlayInfo.setId(cloud_id);
                            cloudRecordPlayInfoList.add(cloudRecordPlayInfo);
                        }
                    });
        }
    }


    /**
     * Asks for security tokens at startTime on channel chn and turns each token into a playable
     * entry. Each token produces its own start callback carrying a one-entry device. Any failure
     * reports code 1 with the cloudRecordDevice field.
     */
    private void getCloudRecordPlayInfo(final String deviceId, final long startTime, final int chn, int type) {
        com.velravik.sdk.platform.request.cloud.GetCloudSecurityTokensRequest.Request request = new GetCloudSecurityTokensRequest.Request();
        request.setNum(10);
        request.setCur_time(startTime);
        request.setChan_no(chn);
        request.setDevice_id(deviceId);
        Observable<GetCloudSecurityTokensResult> mCloudSecurityTokensResult = com.velravik.sdk.platform.service.CloudService.getService().getCloudSecurityTokens(1001, request);
        mCloudSecurityTokensResult.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<GetCloudSecurityTokensResult, Observable<CloudSecurityToken>>() {
                    @Override
                    public Observable<CloudSecurityToken> call(GetCloudSecurityTokensResult getCloudSecurityTokensResult) {
                        // Only the first token's first sign info is checked; a non-zero ret_code
                        // or an empty list fails the whole response.
                        List<SignInfo> signInfoList = getCloudSecurityTokensResult.getCloudSecurityTokens().get(0).getSign_info();
                        if (signInfoList != null && signInfoList.size() != 0) {
                            if (signInfoList.get(0).getRet_code() == 0) {
                                return Observable.from(getCloudSecurityTokensResult.getCloudSecurityTokens());
                            } else {
                                return Observable.error(new Throwable("获取消息视频列表为空"));
                            }
                        } else {
                            return Observable.error(new Throwable("获取消息视频列表为空"));
                        }

                    }
                })
                .map(new Func1<CloudSecurityToken, CloudRecordPlayInfo>() {
                    @Override
                    public CloudRecordPlayInfo call(CloudSecurityToken cloudSecurityToken) {
                        CloudRecordPlayInfo cloudRecordPlayInfo = new CloudRecordPlayInfo();
                        SignInfo signInfo = cloudSecurityToken.getSign_info().get(0);
                        // The path is url_prefix, sign name, url_suffix and sign joined without
                        // separators; prefix "p/", name "n", suffix "?s=" and sign "x" give
                        // "p/n?s=x".
                        cloudRecordPlayInfo.setPath(
                                cloudSecurityToken.getUrl_prefix() + signInfo.getName() +
                                        cloudSecurityToken.getUrl_suffix() +
                                        signInfo.getSign());
                        cloudRecordPlayInfo.setOffset(cloudSecurityToken.getOffset());
                        cloudRecordPlayInfo.setStartTime(cloudSecurityToken.getCur_time());
                        cloudRecordPlayInfo.setSize(signInfo.getSize());
                        cloudRecordPlayInfo.setType(1);
                        cloudRecordPlayInfo.setChannel(chn);
                        cloudRecordPlayInfo.setSignInfo(signInfo);
                        return cloudRecordPlayInfo;
                    }
                })
                .subscribe(new Action1<CloudRecordPlayInfo>() {
                    @Override
                    public void call(CloudRecordPlayInfo cloudRecordPlayInfo) {
                        // This path joins device id and start time with "_", unlike the cloud list
                        // path.
                        String cloud_id = deviceId + "_" + cloudRecordPlayInfo.getStartTime();
                        cloudRecordPlayInfo.setId(cloud_id);
                        CloudRecordDevice cloudRecordDevice = new CloudRecordDevice(DeviceCache.getInstance().getDevice(id), Arrays.asList(cloudRecordPlayInfo));
                        cloudRecordDevice.setTimestamp(startTime);
                        if (null != onCallbackListener) {
                            onCallbackListener.onCloudRecordStartCallback(true, 0, cloudRecordDevice);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (null != onCallbackListener) {
                            onCallbackListener.onCloudRecordStartCallback(true, 1, cloudRecordDevice);
                        }
                    }
                });

    }


    /**
     * Plays the recording linked to a push message. Messages linked directly to a record are
     * played at once with type 0. All others go through the security-token request at the
     * message's creation time and channel. This clears cloudRecordPlayInfoList, so the model must
     * have been built for BRIDETIA.
     */
    public void getCloudRecordPlayInfoByPushMsg(PushMsg pushMsg) {

        if (pushMsg.getRecordPath().contains("https://")) {
            String path = pushMsg.getRecordPath();
            path = path.substring("https://".length(), pushMsg.getRecordPath().length());
            pushMsg.setRecordPath(path);
        }

        if (CloudRecordPlayback.isMsgLinkToRecord(pushMsg)) {
            cloudRecordPlayInfoList.clear();
            // Built with type 0 and no setTimestamp call, unlike the other play-info paths.
            CloudRecordPlayInfo cloudRecordPlayInfo = pushMsg2CloudRecordPlayInfo(pushMsg);
            cloudRecordPlayInfo.setType(0);
            cloudRecordPlayInfoList.add(cloudRecordPlayInfo);
            cloudRecordDevice = new CloudRecordDevice(DeviceCache.getInstance().getDevice(id), cloudRecordPlayInfoList);
            if (null != onCallbackListener) {
                onCallbackListener.onCloudRecordStartCallback(true, 0, cloudRecordDevice);
            }
        } else {
            // Messages not linked to a record are looked up by creation time on the message's
            // channel.
            getCloudRecordPlayInfo(id, pushMsg.getCreateTime(), pushMsg.getChannel(), 1);
        }

    }

    @NonNull
    private CloudRecordPlayInfo pushMsg2CloudRecordPlayInfo(PushMsg pushMsg) {
        String savePath = pushMsg.getRecordPath();
        if (savePath.contains(":8080")) {
            savePath = savePath.replace(":8080", "");
        }

        CloudRecordPlayInfo cloudRecordPlayInfo = new CloudRecordPlayInfo();
        if (savePath.contains("clips")) {
            // For paths containing "clips", a record length of 0 gives a default offset of 16;
            // otherwise the offset is the record length.
            if (pushMsg.getRecordTimeLen() == 0) {
                cloudRecordPlayInfo.setOffset(16);
            } else {
                cloudRecordPlayInfo.setOffset(pushMsg.getRecordTimeLen());
            }
            cloudRecordPlayInfo.setStartTime(System.currentTimeMillis());
            cloudRecordPlayInfo.setTimeLen(8000);
        } else {
            cloudRecordPlayInfo.setOffset(pushMsg.getRecordTimeLen());
        }
        // Whichever branch ran, the start time ends up as the message creation time.
        cloudRecordPlayInfo.setStartTime(pushMsg.getCreateTime());
        // The id is the device id and creation time joined by "_", e.g. "abc_1700000000000".
        cloudRecordPlayInfo.setId(pushMsg.getDeviceId() + "_" + pushMsg.getCreateTime());
        return cloudRecordPlayInfo;
    }

    /**
     * Public entry that fills in mCurrentChannel as the channel.
     */
    public void getCloudRecordPlayInfo(final String deviceId, final long timestamp, int type) {
        getCloudRecordPlayInfo(deviceId, timestamp, mCurrentChannel, type);
    }

    @NonNull
    private CmdDeviceInfo getCmdDeviceInfo() {
        CmdDeviceInfo cmdDeviceInfo = new CmdDeviceInfo();
        cmdDeviceInfo.setDevice_id(id);
        cmdDeviceInfo.setDevice_type(DeviceType.IPC);
        cmdDeviceInfo.setLive_type(LiveType.NORMAL);
        cmdDeviceInfo.setDevice_name("admin");
        cmdDeviceInfo.setDevice_pass("admin");
        return cmdDeviceInfo;
    }

}
