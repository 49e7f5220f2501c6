// Stand-in for the camera platform SDK's DynamicService: the alarm message feed on the in-memory platform
// (PlatformStore). A device's messages less than a minute apart form one merged group; the feed lists groups newest
// first, a page ending at a time at a time.
package com.velravik.sdk.dynamic;

import com.velravik.sdk.platform.PlatformStore;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.throwable.PlatformApiError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;

public class DynamicService {
    /** Messages closer than this (ms) fall in one group. */
    static final long MERGE_GAP = 60 * 1000L;

    /** The device's groups, oldest first; each group's messages oldest first. */
    static List<List<PushMsg>> groups(String deviceId) {
        List<PushMsg> messages = PlatformStore.alarmMessages(deviceId);
        Collections.reverse(messages);
        List<List<PushMsg>> groups = new ArrayList<>();
        List<PushMsg> current = null;
        for (PushMsg msg : messages) {
            if (current == null || msg.getCreateTime() - current.get(current.size() - 1).getCreateTime() >= MERGE_GAP) {
                current = new ArrayList<>();
                groups.add(current);
            }
            current.add(msg);
        }
        return groups;
    }

    static String mergeId(List<PushMsg> group) {
        return group.get(0).getDeviceId() + "_" + group.get(0).getMsgId();
    }

    private static DynamicAbstract abstractOf(List<PushMsg> group) {
        DynamicAbstract a = new DynamicAbstract();
        PushMsg newest = group.get(group.size() - 1);
        a.deviceId = newest.getDeviceId();
        a.mergeId = mergeId(group);
        a.mergeTime = newest.getCreateTime();
        for (int i = group.size() - 1; i >= 0; i--) {
            if (group.get(i).isHasAttachment()) {
                a.hasAtt = true;
                a.attPath = group.get(i).getAttPath();
                break;
            }
        }
        return a;
    }

    /** The feed's times come in seconds or in milliseconds; both are read as seconds. */
    private static long seconds(long time) {
        return time > 100000000000L ? time / 1000 : time;
    }

    private static GetMergedDevMsgAbstractResult abstracts(String deviceId, long endTime, int count) {
        PlatformStore.visibleDevice(PlatformStore.currentAccount().accountName, deviceId);
        long end = seconds(endTime);
        List<List<PushMsg>> groups = groups(deviceId);
        List<DynamicAbstract> list = new ArrayList<>();
        for (int i = groups.size() - 1; i >= 0 && list.size() < count; i--) {
            DynamicAbstract a = abstractOf(groups.get(i));
            if (seconds(a.mergeTime) <= end) {
                list.add(a);
            }
        }
        GetMergedDevMsgAbstractResult result = new GetMergedDevMsgAbstractResult();
        result.setResult(list);
        return result;
    }

    public static Observable<GetMergedDevMsgAbstractResult> getMergedDevMsgAbstract(int requestId, final String deviceId,
                                                                                   int channel, final long endTime,
                                                                                   final int count) {
        return Observable.fromCallable(() -> abstracts(deviceId, endTime, count));
    }

    public static Observable<List<GetMergedDevMsgAbstractResult>> getMultiMergedDevMsgAbstract(int requestId,
                                                                                              final List<String> deviceIds,
                                                                                              int channel,
                                                                                              final long endTime,
                                                                                              final int count) {
        return Observable.fromCallable(() -> {
            List<GetMergedDevMsgAbstractResult> results = new ArrayList<>();
            for (String id : deviceIds) {
                results.add(abstracts(id, endTime, count));
            }
            return results;
        });
    }

    private static List<PushMsg> findGroup(String mergeId) {
        PlatformStore.Account me = PlatformStore.currentAccount();
        for (com.velravik.sdk.platform.entity.device.Device device : PlatformStore.devicesOf(me.accountName)) {
            for (List<PushMsg> group : groups(device.getDeviceId())) {
                if (mergeId(group).equals(mergeId)) {
                    return group;
                }
            }
        }
        throw new PlatformApiError(PlatformApiError.PARAM_INVALID, "No such messages");
    }

    /** The messages of one group, newest first. */
    public static Observable<GetMergedDevMsgResult> getMergedDevMsg(int requestId, final String mergeId) {
        return Observable.fromCallable(() -> {
            List<DynamicMessage> list = new ArrayList<>();
            List<PushMsg> group = findGroup(mergeId);
            for (int i = group.size() - 1; i >= 0; i--) {
                list.add(new DynamicMessage(group.get(i)));
            }
            GetMergedDevMsgResult result = new GetMergedDevMsgResult();
            result.setResult(list);
            return result;
        });
    }

    public static Observable<DeleteMergedDevMsgAbstractResult> deleteMergedDeviceMsg(final List<MergedDevMsgModel> models) {
        return Observable.fromCallable(() -> {
            for (MergedDevMsgModel model : models) {
                for (PushMsg msg : findGroup(model.merge_id)) {
                    PlatformStore.removeAlarmMessage(msg);
                }
            }
            return new DeleteMergedDevMsgAbstractResult();
        });
    }

    /** Deletes the device's messages created at the given times (ms). */
    public static Observable<DeleteDeviceMsgResult> deleteDeviceMsg(int requestId, final String deviceId,
                                                                    String mergeId, final List<Long> createTimes) {
        return Observable.fromCallable(() -> {
            PlatformStore.visibleDevice(PlatformStore.currentAccount().accountName, deviceId);
            for (PushMsg msg : PlatformStore.alarmMessages(deviceId)) {
                if (createTimes.contains(msg.getCreateTime())) {
                    PlatformStore.removeAlarmMessage(msg);
                }
            }
            return new DeleteDeviceMsgResult();
        });
    }
}
