// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.service.DeviceCommandService (the real SDK is not available).
package com.velravik.sdk.device.service;

import com.velravik.sdk.device.DeviceState;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.bean.CruisePlan;
import com.velravik.sdk.device.bean.RecordInfo;
import com.velravik.sdk.device.bean.RecordPlan;
import com.velravik.sdk.device.bean.SecurityPlan;
import com.velravik.sdk.device.constant.PTZ;
import com.velravik.sdk.device.service.request.DeviceRebootRequest;
import com.velravik.sdk.device.service.request.DeviceResetRequest;
import com.velravik.sdk.device.service.request.GetAlarmRequest;
import com.velravik.sdk.device.service.request.GetBaseInfoRequest;
import com.velravik.sdk.device.service.request.GetBatteryStatusRequest;
import com.velravik.sdk.device.service.request.GetCruiseConfRequest;
import com.velravik.sdk.device.service.request.GetCruisePlanRequest;
import com.velravik.sdk.device.service.request.GetFlipRequest;
import com.velravik.sdk.device.service.request.GetFuncListRequest;
import com.velravik.sdk.device.service.request.GetIcrRequest;
import com.velravik.sdk.device.service.request.GetLedStatusRequest;
import com.velravik.sdk.device.service.request.GetNetInfoRequest;
import com.velravik.sdk.device.service.request.GetMotionTrackRequest;
import com.velravik.sdk.device.service.request.GetPowerFrequencyRequest;
import com.velravik.sdk.device.service.request.GetPushDurationRequest;
import com.velravik.sdk.device.service.request.GetRecordPeriodRequest;
import com.velravik.sdk.device.service.request.GetSecurityPlanRequest;
import com.velravik.sdk.device.service.request.GetTimeRequest;
import com.velravik.sdk.device.service.request.SetMotionTrackRequest;
import com.velravik.sdk.device.service.request.SetPowerFrequencyRequest;
import com.velravik.sdk.device.service.request.SetPushDurationRequest;
import com.velravik.sdk.device.service.request.SetSecurityPlanRequest;
import com.velravik.sdk.device.service.request.SetTimeRequest;
import com.velravik.sdk.device.service.request.GetRecordPlanRequest;
import com.velravik.sdk.device.service.request.GetSdcStatusRequest;
import com.velravik.sdk.device.service.request.GetWarningToneStatusRequest;
import com.velravik.sdk.device.service.request.GetWifiRequest;
import com.velravik.sdk.device.service.request.PtzCtrlRequest;
import com.velravik.sdk.device.service.request.RecordListRequest;
import com.velravik.sdk.device.service.request.SdFormatRequest;
import com.velravik.sdk.device.service.request.SetCruiseConfRequest;
import com.velravik.sdk.device.service.request.SetCruisePlanRequest;
import com.velravik.sdk.device.service.request.SetDevStatusRequest;
import com.velravik.sdk.device.service.request.SetFlipRequest;
import com.velravik.sdk.device.service.request.SetIcrRequest;
import com.velravik.sdk.device.service.request.SetLedStatusRequest;
import com.velravik.sdk.device.service.request.SetNetInfoRequest;
import com.velravik.sdk.device.service.request.SetRecordPlanRequest;
import com.velravik.sdk.device.service.request.SetVideoRequest;
import com.velravik.sdk.device.service.request.SetWarningToneStatusRequest;
import com.velravik.sdk.device.service.response.GetAlarmResponse;
import com.velravik.sdk.device.service.response.GetBaseInfoResponse;
import com.velravik.sdk.device.service.response.GetBatteryStatusResponse;
import com.velravik.sdk.device.service.response.GetConnecitonInfoResponse;
import com.velravik.sdk.device.service.response.GetCruiseConfResponse;
import com.velravik.sdk.device.service.response.GetCruisePlanResponse;
import com.velravik.sdk.device.service.response.GetFlipResponse;
import com.velravik.sdk.device.service.response.GetFuncListResponse;
import com.velravik.sdk.device.service.response.GetIcrResponse;
import com.velravik.sdk.device.service.response.GetLedStatusResponse;
import com.velravik.sdk.device.service.response.GetNetInfoResponse;
import com.velravik.sdk.device.service.response.GetMotionTrackResponse;
import com.velravik.sdk.device.service.response.GetPowerFrequencyResponse;
import com.velravik.sdk.device.service.response.GetPushDurationResponse;
import com.velravik.sdk.device.service.response.GetRecordPeriodResponse;
import com.velravik.sdk.device.service.response.GetSecurityPlanResponse;
import com.velravik.sdk.device.service.response.GetTimeResponse;
import com.velravik.sdk.device.service.response.GetRecordPlanResponse;
import com.velravik.sdk.device.service.response.GetSdcStatusResponse;
import com.velravik.sdk.device.service.response.GetWarningToneStatusResponse;
import com.velravik.sdk.device.service.response.GetWifiResponse;
import com.velravik.sdk.device.service.response.RecordListResponse;
import com.velravik.sdk.device.service.response.SetLedStatusResponse;
import com.velravik.sdk.device.service.response.SetVideoResponse;
import com.velravik.sdk.device.bean.SecurityPlan;
import com.velravik.sdk.device.service.request.GetMotionTrackRequest;
import com.velravik.sdk.device.service.request.GetPowerFrequencyRequest;
import com.velravik.sdk.device.service.request.GetPushDurationRequest;
import com.velravik.sdk.device.service.request.GetSecurityPlanRequest;
import com.velravik.sdk.device.service.request.GetTimeRequest;
import com.velravik.sdk.device.service.request.SetMotionTrackRequest;
import com.velravik.sdk.device.service.request.SetPowerFrequencyRequest;
import com.velravik.sdk.device.service.request.SetPushDurationRequest;
import com.velravik.sdk.device.service.request.SetSecurityPlanRequest;
import com.velravik.sdk.device.service.request.SetTimeRequest;
import com.velravik.sdk.device.service.response.GetMotionTrackResponse;
import com.velravik.sdk.device.service.response.GetPowerFrequencyResponse;
import com.velravik.sdk.device.service.response.GetPushDurationResponse;
import com.velravik.sdk.device.service.response.GetSecurityPlanResponse;
import com.velravik.sdk.device.service.response.GetTimeResponse;
import rx.Observable;

import com.velravik.sdk.platform.PlatformStore;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.functions.Func1;

/**
 * Device commands, answered by the camera itself from its {@link DeviceState}: a Set stores what the
 * next Get returns. A command reaches a camera only when the platform (PlatformStore) has it among the
 * signed-in user's devices (own or shared) and reports it online (or suspended, which wakes on connect) and it is not asleep; otherwise
 * the Observable fails with a BaseCmdResponse carrying one of the codes below. The answer is worked
 * out when the command is called.
 */
public class DeviceCommandService {
    public static final int CODE_NO_DEVICE = 20001;
    public static final int CODE_OFFLINE = 20002;
    public static final int CODE_ASLEEP = 20003;
    public static final int CODE_NOT_FOUND = 20004;
    public static final int CODE_NO_SD_CARD = 20005;
    /** The pan/tilt head is already at the end of its travel in the asked direction. */
    public static final int CODE_PTZ_BORDER = 20181;

    private final PresetPointService presetPointService = new PresetPointService(this);

    /**
     * The camera a command is for. A camera switched off (platform SLEEP, or SetDevStatus 1) only
     * answers when evenAsleep is set.
     */
    public static DeviceState target(CmdDeviceInfo info, boolean evenAsleep) {
        return target(info == null ? null : info.getDevice_id(), evenAsleep);
    }

    public static DeviceState target(String id, boolean evenAsleep) {
        PlatformStore.Account me = PlatformStore.accountOf(UserCache.getCache().getUser());
        Device device = id == null || me == null ? null : PlatformStore.device(id);
        if (device == null || !PlatformStore.devicesOf(me.accountName).contains(device)) {
            throw new BaseCmdResponse(CODE_NO_DEVICE, "no such device: " + id);
        }
        OnlineType online = device.getOnlineType();
        if (online != OnlineType.ONLINE && online != OnlineType.SUSPEND && online != OnlineType.SLEEP) {
            throw new BaseCmdResponse(CODE_OFFLINE, "device offline: " + id);
        }
        DeviceState state = DeviceState.of(id);
        if (!evenAsleep && (online == OnlineType.SLEEP || state.devStatus == 1)) {
            throw new BaseCmdResponse(CODE_ASLEEP, "device asleep: " + id);
        }
        return state;
    }

    /** Runs a command on the camera now; its failure travels as the Observable's error. */
    <T> Observable<T> run(CmdDeviceInfo info, boolean evenAsleep, Func1<DeviceState, T> command) {
        try {
            DeviceState state = target(info, evenAsleep);
            synchronized (state) {
                return Observable.just(command.call(state));
            }
        } catch (BaseCmdResponse e) {
            return Observable.error(e);
        }
    }

    <T> Observable<T> run(CmdDeviceInfo info, Func1<DeviceState, T> command) {
        return run(info, false, command);
    }

    private static void requireSdCard(DeviceState s) {
        if (s.sdSize <= 0) {
            throw new BaseCmdResponse(CODE_NO_SD_CARD, "no SD card in " + s.deviceId);
        }
    }

    public Observable<BaseCmdResponse> closeAllConn() {
        for (DeviceState state : DeviceState.all()) {
            state.closeConnection();
        }
        return Observable.just(new BaseCmdResponse());
    }

    public Observable<BaseCmdResponse> closeConn(CmdDeviceInfo cmdDeviceInfo) {
        return run(cmdDeviceInfo, true, s -> {
            s.closeConnection();
            return new BaseCmdResponse();
        });
    }

    /** One flag per period of the request (milliseconds): 1 when an SD recording overlaps it. */
    public Observable<GetRecordPeriodResponse> getRecordPeriod(CmdDeviceInfo cmdDeviceInfo, GetRecordPeriodRequest request) {
        return run(cmdDeviceInfo, s -> {
            requireSdCard(s);
            long step = request.getStep();
            int count = step <= 0 ? 0 : (int) ((request.getEnd_time() - request.getStart_time()) / step);
            int[] status = new int[Math.max(count, 0)];
            for (int i = 0; i < status.length; i++) {
                long from = request.getStart_time() + i * step;
                for (RecordInfo record : s.sdRecords(request.getCh_no())) {
                    long start = record.getStart_time() * 1000L;
                    if (start < from + step && start + record.getLength() * 1000L > from) {
                        status[i] = 1;
                        break;
                    }
                }
            }
            return new GetRecordPeriodResponse(status);
        });
    }

    public Observable<GetBaseInfoResponse> getBaseInfo(CmdDeviceInfo cmdDeviceInfo, GetBaseInfoRequest request) {
        return run(cmdDeviceInfo, s -> new GetBaseInfoResponse(s.deviceId, s.apiVersion, s.sdSize, s.sdFree));
    }

    /** Up to get_num SD recordings, oldest first, that end after last_time (seconds). */
    public Observable<RecordListResponse> recordList(CmdDeviceInfo cmdDeviceInfo, RecordListRequest request) {
        return run(cmdDeviceInfo, s -> {
            requireSdCard(s);
            List<RecordInfo> found = new ArrayList<>();
            for (RecordInfo record : s.sdRecords(request.getCh_no())) {
                if (record.getStart_time() + (long) record.getLength() > request.getLast_time()) {
                    found.add(record);
                }
            }
            if (request.getGet_num() > 0 && found.size() > request.getGet_num()) {
                found = found.subList(0, request.getGet_num());
            }
            return new RecordListResponse(found.toArray(new RecordInfo[0]));
        });
    }

    /** The phone's own connection, if it holds one: bit 0x01 audio, 0x02 video, 0x04 talk. */
    public Observable<GetConnecitonInfoResponse> getConnectionInfo(CmdDeviceInfo cmdDeviceInfo) {
        return run(cmdDeviceInfo, s -> {
            if (!s.connected) {
                return new GetConnecitonInfoResponse(new String[0], new int[0], s.wifiQuality);
            }
            int avstatus = (s.audioOn ? 1 : 0) | (s.videoOn ? 2 : 0) | (s.talkOn ? 4 : 0);
            return new GetConnecitonInfoResponse(new String[]{SdkManager.get().getUserAccount()},
                    new int[]{avstatus}, s.wifiQuality);
        });
    }

    /** Moves the head one step; at the end of its travel the device answers CODE_PTZ_BORDER. */
    public Observable<BaseCmdResponse> ptzCtrl(CmdDeviceInfo cmdDeviceInfo, PtzCtrlRequest request) {
        return run(cmdDeviceInfo, s -> {
            PTZ code = request.getCode();
            int pan = s.pan + (code == PTZ.MOVE_RIGHT ? 1 : code == PTZ.MOVE_LEFT ? -1 : 0);
            int tilt = s.tilt + (code == PTZ.MOVE_UP ? 1 : code == PTZ.MOVE_DOWN ? -1 : 0);
            if (Math.abs(pan) > DeviceState.PAN_LIMIT || Math.abs(tilt) > DeviceState.TILT_LIMIT) {
                throw new BaseCmdResponse(CODE_PTZ_BORDER, "ptz at border");
            }
            s.pan = pan;
            s.tilt = tilt;
            return new BaseCmdResponse();
        });
    }

    public Observable<GetBatteryStatusResponse> getBatteryStatus(CmdDeviceInfo cmdDeviceInfo, GetBatteryStatusRequest request) {
        return run(cmdDeviceInfo, s -> new GetBatteryStatusResponse(s.batterySize, s.batteryFree));
    }

    public Observable<SetVideoResponse> setVideo(CmdDeviceInfo cmdDeviceInfo, SetVideoRequest request) {
        return run(cmdDeviceInfo, s -> {
            s.videoQuality = request.getVideo_quality();
            return new SetVideoResponse();
        });
    }

    public Observable<GetFlipResponse> getFlip(CmdDeviceInfo cmdDeviceInfo, GetFlipRequest request) {
        return run(cmdDeviceInfo, s -> new GetFlipResponse(s.flip));
    }

    public Observable<BaseCmdResponse> setFlip(CmdDeviceInfo cmdDeviceInfo, SetFlipRequest request) {
        return run(cmdDeviceInfo, s -> {
            s.flip = request.getFlip_type();
            return new BaseCmdResponse();
        });
    }

    /** The camera restarts: settings stay, the phone's connection drops. */
    public Observable<BaseCmdResponse> deviceReboot(CmdDeviceInfo cmdDeviceInfo, DeviceRebootRequest request) {
        return run(cmdDeviceInfo, s -> {
            s.closeConnection();
            return new BaseCmdResponse();
        });
    }

    /** 1 no card, 2 normal. A format finishes at once, so 3 (formatting) is never seen. */
    public Observable<GetSdcStatusResponse> getSdcStatus(CmdDeviceInfo cmdDeviceInfo, GetSdcStatusRequest request) {
        return run(cmdDeviceInfo, s -> s.sdSize <= 0 ? new GetSdcStatusResponse(1, 0) : new GetSdcStatusResponse(2, 100));
    }

    public Observable<BaseCmdResponse> sdFormat(CmdDeviceInfo cmdDeviceInfo, SdFormatRequest request) {
        return run(cmdDeviceInfo, s -> {
            requireSdCard(s);
            s.formatSdCard(request.getCh_no());
            return new BaseCmdResponse();
        });
    }

    /** Factory reset: settings go back to their defaults and the connection drops. */
    public Observable<BaseCmdResponse> deviceReset(CmdDeviceInfo cmdDeviceInfo, DeviceResetRequest request) {
        return run(cmdDeviceInfo, s -> {
            s.closeConnection();
            DeviceState.reset(s.deviceId);
            return new BaseCmdResponse();
        });
    }

    public Observable<GetAlarmResponse> getAlarm(CmdDeviceInfo cmdDeviceInfo, GetAlarmRequest request) {
        return run(cmdDeviceInfo, s -> new GetAlarmResponse(s.motionDetection, s.pirDetection, s.soundDetection));
    }

    public Observable<GetIcrResponse> getIcr(CmdDeviceInfo cmdDeviceInfo, GetIcrRequest request) {
        return run(cmdDeviceInfo, s -> new GetIcrResponse(s.icrMode));
    }

    public Observable<BaseCmdResponse> setIcr(CmdDeviceInfo cmdDeviceInfo, SetIcrRequest request) {
        return run(cmdDeviceInfo, s -> {
            s.icrMode = request.getMode();
            return new BaseCmdResponse();
        });
    }

    public Observable<GetLedStatusResponse> getLedStatus(CmdDeviceInfo cmdDeviceInfo, GetLedStatusRequest request) {
        return run(cmdDeviceInfo, s -> new GetLedStatusResponse(s.ledStatus));
    }

    public Observable<SetLedStatusResponse> setLedStatus(CmdDeviceInfo cmdDeviceInfo, SetLedStatusRequest request) {
        return run(cmdDeviceInfo, s -> {
            s.ledStatus = request.getStatus();
            return new SetLedStatusResponse(s.ledStatus);
        });
    }

    /** The commands this camera answers: the Observable-returning methods of this service and its presets part. */
    public Observable<GetFuncListResponse> getFuncList(CmdDeviceInfo cmdDeviceInfo, GetFuncListRequest request) {
        return run(cmdDeviceInfo, s -> {
            List<String> methods = new ArrayList<>();
            for (Class<?> part : new Class<?>[]{DeviceCommandService.class, PresetPointService.class}) {
                for (Method method : part.getDeclaredMethods()) {
                    if (method.getReturnType() == Observable.class && java.lang.reflect.Modifier.isPublic(method.getModifiers())) {
                        methods.add(method.getName());
                    }
                }
            }
            Collections.sort(methods);
            return new GetFuncListResponse(methods.toArray(new String[0]));
        });
    }

    public Observable<GetWarningToneStatusResponse> getWarningToneStatus(CmdDeviceInfo cmdDeviceInfo, GetWarningToneStatusRequest request) {
        return run(cmdDeviceInfo, s -> new GetWarningToneStatusResponse(s.warningToneStatus));
    }

    public Observable<BaseCmdResponse> setWarningToneStatus(CmdDeviceInfo cmdDeviceInfo, SetWarningToneStatusRequest request) {
        return run(cmdDeviceInfo, s -> {
            s.warningToneStatus = request.getStatus();
            return new BaseCmdResponse();
        });
    }

    public Observable<GetNetInfoResponse> getNetInfo(CmdDeviceInfo cmdDeviceInfo, GetNetInfoRequest request) {
        return run(cmdDeviceInfo, s -> new GetNetInfoResponse(s.ipType, s.ipaddr, s.netmask, s.gateway,
                s.dnsType, s.dnsName1, s.dnsName2, s.httpPort));
    }

    public Observable<BaseCmdResponse> setNetInfo(CmdDeviceInfo cmdDeviceInfo, SetNetInfoRequest request) {
        return run(cmdDeviceInfo, s -> {
            s.ipType = request.getIp_type();
            s.ipaddr = request.getIpaddr();
            s.netmask = request.getNetmask();
            s.gateway = request.getGateway();
            s.dnsType = request.getDns_type();
            s.dnsName1 = request.getDns_name1();
            s.dnsName2 = request.getDns_name2();
            s.httpPort = request.getHttp_port();
            return new BaseCmdResponse();
        });
    }

    public Observable<GetWifiResponse> getWifi(CmdDeviceInfo cmdDeviceInfo, GetWifiRequest request) {
        return run(cmdDeviceInfo, s -> new GetWifiResponse(s.wifiEssid));
    }

    public Observable<GetRecordPlanResponse> getRecordPlan(CmdDeviceInfo cmdDeviceInfo, GetRecordPlanRequest request) {
        return run(cmdDeviceInfo, s -> {
            List<RecordPlan> plans = new ArrayList<>();
            for (RecordPlan plan : s.recordPlans) {
                plans.add(new RecordPlan(plan));
            }
            return new GetRecordPlanResponse(plans);
        });
    }

    /** Stores the plan in place of the one with its record_no, or adds it. */
    public Observable<BaseCmdResponse> setRecordPlan(CmdDeviceInfo cmdDeviceInfo, SetRecordPlanRequest request) {
        return run(cmdDeviceInfo, s -> {
            RecordPlan plan = new RecordPlan(request.getRecordPlan());
            for (int i = 0; i < s.recordPlans.size(); i++) {
                if (s.recordPlans.get(i).getRecord_no() == plan.getRecord_no()) {
                    s.recordPlans.set(i, plan);
                    return new BaseCmdResponse();
                }
            }
            s.recordPlans.add(plan);
            return new BaseCmdResponse();
        });
    }

    public PresetPointService presetPoint() {
        return presetPointService;
    }

    public Observable<GetCruiseConfResponse> getCruiseConf(CmdDeviceInfo cmdDeviceInfo, GetCruiseConfRequest request) {
        return run(cmdDeviceInfo, s -> new GetCruiseConfResponse(s.cruiseMode, s.cruiseStatus));
    }

    public Observable<BaseCmdResponse> setCruiseConf(CmdDeviceInfo cmdDeviceInfo, SetCruiseConfRequest request) {
        return run(cmdDeviceInfo, s -> {
            s.cruiseMode = request.getMode();
            if (request.isHas_status()) {
                s.cruiseStatus = request.getStatus();
            }
            if (request.isHas_stay_duration()) {
                s.cruiseStayDuration = request.getStay_duration();
            }
            return new BaseCmdResponse();
        });
    }

    public Observable<GetCruisePlanResponse> getCruisePlan(CmdDeviceInfo cmdDeviceInfo, GetCruisePlanRequest request) {
        return run(cmdDeviceInfo, s -> {
            CruisePlan[] plans = new CruisePlan[s.cruisePlans.size()];
            for (int i = 0; i < plans.length; i++) {
                plans[i] = new CruisePlan(s.cruisePlans.get(i));
            }
            return new GetCruisePlanResponse(plans);
        });
    }

    /** Stores the plan in place of the one with its plan_no, or adds it. */
    public Observable<BaseCmdResponse> setCruisePlan(CmdDeviceInfo cmdDeviceInfo, SetCruisePlanRequest request) {
        return run(cmdDeviceInfo, s -> {
            CruisePlan plan = new CruisePlan(request.getCruisePlan());
            for (int i = 0; i < s.cruisePlans.size(); i++) {
                if (s.cruisePlans.get(i).getPlan_no() == plan.getPlan_no()) {
                    s.cruisePlans.set(i, plan);
                    return new BaseCmdResponse();
                }
            }
            s.cruisePlans.add(plan);
            return new BaseCmdResponse();
        });
    }

    /** Switches the camera on (0) or off (1); a camera that is off still answers this one. */
    public Observable<BaseCmdResponse> setDevStatus(CmdDeviceInfo cmdDeviceInfo, SetDevStatusRequest request) {
        return run(cmdDeviceInfo, true, s -> {
            s.devStatus = request.getStatus();
            if (s.devStatus == 1) {
                s.closeConnection();
            }
            return new BaseCmdResponse();
        });
    }

    /** Arming state, plans and detection levels; motion and sound are the detections GetAlarm reports. */
    public Observable<GetSecurityPlanResponse> getSecurityPlan(CmdDeviceInfo cmdDeviceInfo, GetSecurityPlanRequest request) {
        return run(cmdDeviceInfo, s -> {
            List<SecurityPlan> plans = new ArrayList<>();
            for (SecurityPlan plan : s.securityPlans) {
                plans.add(new SecurityPlan(plan));
            }
            return new GetSecurityPlanResponse(s.securityStatus, s.motionDetection, s.soundDetection, s.humanDetection, plans);
        });
    }

    /** Stores the arming state, the levels and the whole plan list. */
    public Observable<BaseCmdResponse> setSecurityPlan(CmdDeviceInfo cmdDeviceInfo, SetSecurityPlanRequest request) {
        return run(cmdDeviceInfo, s -> {
            s.securityStatus = request.getStatus();
            s.motionDetection = request.getMotion_level();
            s.soundDetection = request.getSound_level();
            s.humanDetection = request.getHuman_level();
            s.securityPlans.clear();
            for (SecurityPlan plan : request.getPlans()) {
                s.securityPlans.add(new SecurityPlan(plan));
            }
            return new BaseCmdResponse();
        });
    }

    public Observable<GetMotionTrackResponse> getMotionTrack(CmdDeviceInfo cmdDeviceInfo, GetMotionTrackRequest request) {
        return run(cmdDeviceInfo, s -> new GetMotionTrackResponse(s.motionTrack));
    }

    public Observable<BaseCmdResponse> setMotionTrack(CmdDeviceInfo cmdDeviceInfo, SetMotionTrackRequest request) {
        return run(cmdDeviceInfo, s -> {
            s.motionTrack = request.getStatus();
            return new BaseCmdResponse();
        });
    }

    public Observable<GetPushDurationResponse> getPushDuration(CmdDeviceInfo cmdDeviceInfo, GetPushDurationRequest request) {
        return run(cmdDeviceInfo, s -> new GetPushDurationResponse(s.pushDuration));
    }

    public Observable<BaseCmdResponse> setPushDuration(CmdDeviceInfo cmdDeviceInfo, SetPushDurationRequest request) {
        return run(cmdDeviceInfo, s -> {
            s.pushDuration = request.getDuration();
            return new BaseCmdResponse();
        });
    }

    /** The camera's clock (seconds) and time zone. */
    public Observable<GetTimeResponse> getTime(CmdDeviceInfo cmdDeviceInfo, GetTimeRequest request) {
        return run(cmdDeviceInfo, s -> new GetTimeResponse(System.currentTimeMillis() / 1000 + s.clockOffset, s.timeZone));
    }

    /** Sets the camera's clock and time zone; the clock runs on from the time given. */
    public Observable<BaseCmdResponse> setTime(CmdDeviceInfo cmdDeviceInfo, SetTimeRequest request) {
        return run(cmdDeviceInfo, s -> {
            s.clockOffset = request.getNow_time() - System.currentTimeMillis() / 1000;
            s.timeZone = request.getTime_zone();
            return new BaseCmdResponse();
        });
    }

    public Observable<GetPowerFrequencyResponse> getPowerFrequency(CmdDeviceInfo cmdDeviceInfo, GetPowerFrequencyRequest request) {
        return run(cmdDeviceInfo, s -> new GetPowerFrequencyResponse(s.powerFrequency));
    }

    public Observable<BaseCmdResponse> setPowerFrequency(CmdDeviceInfo cmdDeviceInfo, SetPowerFrequencyRequest request) {
        return run(cmdDeviceInfo, s -> {
            s.powerFrequency = request.getFrequency();
            return new BaseCmdResponse();
        });
    }
}
