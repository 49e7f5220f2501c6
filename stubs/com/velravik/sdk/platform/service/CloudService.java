// Stand-in for the camera platform SDK's CloudService: cloud storage on the in-memory platform (PlatformStore).
// Cloud service is unpaid: a channel's state is NOT_OPEN and never USED unless a test marked it paid
// (PlatformStore.setCloudPaid); there are no pay servers (an empty list) and no free service. Recordings are only
// those a test added; download addresses point at the platform host of DnsManager (this machine).
package com.velravik.sdk.platform.service;

import com.velravik.sdk.dns.host.DnsManager;
import com.velravik.sdk.platform.ObjectStorage;
import com.velravik.sdk.platform.PlatformStore;
import com.velravik.sdk.platform.constant.cloud.CloudRecordType;
import com.velravik.sdk.platform.constant.cloud.CloudState;
import com.velravik.sdk.platform.constant.cloud.ServiceType;
import com.velravik.sdk.platform.constant.cloud.UseType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.cloud.CloudRecord;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.cloud.CloudSecurityToken;
import com.velravik.sdk.platform.entity.cloud.CloudStateInfo;
import com.velravik.sdk.platform.entity.cloud.DeviceChannel;
import com.velravik.sdk.platform.entity.cloud.MsgSecurityToken;
import com.velravik.sdk.platform.entity.cloud.PayWebServer;
import com.velravik.sdk.platform.entity.cloud.SignInfo;
import com.velravik.sdk.platform.entity.cloud.UserCloudInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.request.cloud.GetCloudSecurityTokensRequest;
import com.velravik.sdk.platform.result.cloud.GetCloudRecordListResult;
import com.velravik.sdk.platform.result.cloud.GetCloudRecordPlayInfoResult;
import com.velravik.sdk.platform.result.cloud.GetCloudSecurityTokensResult;
import com.velravik.sdk.platform.result.cloud.GetCloudStateResult;
import com.velravik.sdk.platform.result.cloud.GetDeviceServersResult;
import com.velravik.sdk.platform.result.cloud.GetFreeServiceResult;
import com.velravik.sdk.platform.result.cloud.GetMsgSecurityTokensResult;
import com.velravik.sdk.platform.result.cloud.GetPayWebServersResult;
import com.velravik.sdk.platform.result.cloud.GetUserCloudInfoResult;
import com.velravik.sdk.sharepermission.SharePermission;
import com.velravik.sdk.throwable.PlatformApiError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;

public class CloudService {
    private static final CloudService INSTANCE = new CloudService();
    private static final long DAY = 24 * 3600 * 1000L;

    public static CloudService getService() {
        return INSTANCE;
    }

    /** Whether the platform offers cloud storage for the device at all (devices with a camera). */
    static boolean hasCloud(Device device) {
        List<ProductType> types = device.getProductTypes();
        return types != null && (types.contains(ProductType.IPC) || types.contains(ProductType.DVR)
                || types.contains(ProductType.NVR) || types.contains(ProductType.DOORBELL)
                || types.contains(ProductType.VISUAL_GARAGE_DOOR));
    }

    static boolean isOpen(String deviceId, int channel) {
        Long until = PlatformStore.cloudPaidUntil(deviceId, channel);
        return until != null && until > System.currentTimeMillis() / 1000;
    }

    public Observable<GetCloudStateResult> getCloudState(int requestId, final List<DeviceChannel> channels) {
        return Observable.fromCallable(() -> {
            PlatformStore.Account me = PlatformStore.currentAccount();
            List<CloudStateInfo> states = new ArrayList<>();
            for (DeviceChannel channel : channels) {
                Device device = PlatformStore.visibleDevice(me.accountName, channel.getDeviceId());
                CloudStateInfo info = new CloudStateInfo();
                info.setDeviceId(device.getDeviceId());
                info.setCloudState(!hasCloud(device) ? CloudState.NOT_SUPPERT
                        : isOpen(device.getDeviceId(), channel.getChannel()) ? CloudState.OPENED : CloudState.NOT_OPEN);
                states.add(info);
            }
            GetCloudStateResult result = new GetCloudStateResult();
            result.setCloudStates(states);
            return result;
        });
    }

    /** One entry per channel: unpaid channels hold no service (expiry 0, not used). */
    public Observable<GetUserCloudInfoResult> getUserCloudInfo(int requestId, final ServiceType serviceType,
                                                               final List<DeviceChannel> channels, boolean withDetail) {
        return Observable.fromCallable(() -> {
            PlatformStore.Account me = PlatformStore.currentAccount();
            List<UserCloudInfo> infos = new ArrayList<>();
            for (DeviceChannel channel : channels) {
                Device device = PlatformStore.visibleDevice(me.accountName, channel.getDeviceId());
                Long until = PlatformStore.cloudPaidUntil(device.getDeviceId(), channel.getChannel());
                UserCloudInfo info = new UserCloudInfo();
                info.setId(device.getDeviceId() + "#" + channel.getChannel());
                info.setDeviceId(device.getDeviceId());
                info.setChannel(channel.getChannel());
                info.setServiceType(serviceType);
                info.setPhotoUrl(device.getPhotoUrl());
                if (until != null) {
                    info.setUseType(UseType.USED);
                    info.setExpireTime(until * 1000);
                    info.setServiceName("Cloud storage");
                    info.setCycleDays(7);
                }
                infos.add(info);
            }
            GetUserCloudInfoResult result = new GetUserCloudInfoResult();
            result.setUserCloudInfoList(infos);
            return result;
        });
    }

    /** Where cloud service is bought: nowhere (an empty list). */
    public Observable<GetPayWebServersResult> getPayWebServers(int requestId) {
        return Observable.fromCallable(() -> {
            PlatformStore.currentAccount();
            GetPayWebServersResult result = new GetPayWebServersResult();
            result.setPayWebServersList(new ArrayList<PayWebServer>());
            return result;
        });
    }

    /** Free cloud service is not given. */
    public Observable<GetFreeServiceResult> getFreeService(int requestId, final String deviceId) {
        return Observable.fromCallable(() -> {
            PlatformStore.visibleDevice(PlatformStore.currentAccount().accountName, deviceId);
            throw new PlatformApiError(PlatformApiError.CLOUD_NOT_OPEN, "No free cloud service for this device");
        });
    }

    public Observable<GetDeviceServersResult> getDeviceServers(int requestId, final List<String> deviceIds) {
        return Observable.fromCallable(() -> {
            PlatformStore.Account me = PlatformStore.currentAccount();
            for (String id : deviceIds) {
                PlatformStore.visibleDevice(me.accountName, id);
            }
            return new GetDeviceServersResult();
        });
    }

    /** The channel's recordings that overlap the day from startTime (ms), oldest first, at most count. */
    public Observable<GetCloudRecordListResult> getCloudRecordList(int requestId, final String deviceId,
                                                                   final int channel, final long startTime,
                                                                   int direction, final int count) {
        return Observable.fromCallable(() -> {
            checkCloudAccess(deviceId, channel);
            List<CloudRecord> list = new ArrayList<>();
            for (CloudRecord record : PlatformStore.cloudRecords(deviceId, channel)) {
                if (record.getStartTime() + record.getLength() > startTime && record.getStartTime() < startTime + DAY
                        && list.size() < count) {
                    list.add(record);
                }
            }
            GetCloudRecordListResult result = new GetCloudRecordListResult();
            result.setCloudRecordList(list);
            return result;
        });
    }

    /** How to play the recording that holds the time (ms): the recording, and the offset into it. */
    public Observable<GetCloudRecordPlayInfoResult> getCloudRecordPlayInfo(int requestId, final String deviceId,
                                                                           final int channel, final long time) {
        return Observable.fromCallable(() -> {
            checkCloudAccess(deviceId, channel);
            for (CloudRecord record : PlatformStore.cloudRecords(deviceId, channel)) {
                if (record.getStartTime() <= time && time < record.getStartTime() + record.getLength()) {
                    GetCloudRecordPlayInfoResult result = new GetCloudRecordPlayInfoResult();
                    result.setCloudRecordPlayInfoList(Collections.singletonList(playInfo(deviceId, channel, record, time)));
                    return result;
                }
            }
            throw new PlatformApiError(PlatformApiError.PARAM_INVALID, "No recording at this time");
        });
    }

    /** Download tokens for up to num recordings from cur_time (ms) on. */
    public Observable<GetCloudSecurityTokensResult> getCloudSecurityTokens(int requestId,
                                                                           final GetCloudSecurityTokensRequest.Request request) {
        return Observable.fromCallable(() -> {
            checkCloudAccess(request.getDevice_id(), request.getChan_no());
            List<SignInfo> signs = new ArrayList<>();
            for (CloudRecord record : PlatformStore.cloudRecords(request.getDevice_id(), request.getChan_no())) {
                if (record.getStartTime() + record.getLength() > request.getCur_time() && signs.size() < request.getNum()) {
                    signs.add(sign(request.getDevice_id() + "_" + request.getChan_no() + "_" + record.getStartTime()));
                }
            }
            CloudSecurityToken token = new CloudSecurityToken();
            token.setSign_info(signs);
            token.setUrl_prefix(baseUrl() + "cloud/");
            token.setUrl_suffix("");
            token.setCur_time(request.getCur_time());
            token.setOffset(0);
            GetCloudSecurityTokensResult result = new GetCloudSecurityTokensResult();
            result.setCloudSecurityTokens(Collections.singletonList(token));
            return result;
        });
    }

    /**
     * Download tokens of the alarm message of the device at the time (ms): its picture (att_info, in the platform's
     * ObjectStorage) and, when it links to a recording, that recording (sign_info).
     */
    public Observable<GetMsgSecurityTokensResult> getMsgSecurityTokens(int requestId, final String deviceId,
                                                                       final long msgTime, int type) {
        return Observable.fromCallable(() -> {
            PlatformStore.visibleDevice(PlatformStore.currentAccount().accountName, deviceId);
            List<MsgSecurityToken> tokens = new ArrayList<>();
            for (PushMsg msg : PlatformStore.alarmMessages(deviceId)) {
                if (msg.getCreateTime() == msgTime) {
                    MsgSecurityToken token = new MsgSecurityToken();
                    List<SignInfo> att = new ArrayList<>();
                    if (msg.isHasAttachment()) {
                        att.add(sign(ObjectStorage.attachmentName(msg)));
                        token.setAtt_url_prefix(ObjectStorage.attachmentUrl());
                        token.setAtt_url_suffix("?sign=");
                    }
                    List<SignInfo> records = new ArrayList<>();
                    if (msg.getRecordPath() != null) {
                        records.add(sign(msg.getRecordPath()));
                    }
                    token.setAtt_info(att);
                    token.setSign_info(records);
                    tokens.add(token);
                }
            }
            GetMsgSecurityTokensResult result = new GetMsgSecurityTokensResult();
            result.setMsgSecurityTokens(tokens);
            return result;
        });
    }

    /**
     * Cloud recordings are open to the owner of a paid channel, and to a user the device is shared with whose share
     * allows watching cloud recordings.
     */
    public static void checkCloudAccess(String deviceId, int channel) {
        PlatformStore.Account me = PlatformStore.currentAccount();
        Device device = PlatformStore.visibleDevice(me.accountName, deviceId);
        if (!me.accountName.equals(device.getOwnerAccount())) {
            PlatformStore.ShareRecord share = PlatformStore.shareOf(deviceId, me.accountName);
            if (share == null || !share.has(SharePermission.BRIDETIA)) {
                throw new PlatformApiError(PlatformApiError.NO_PERMISSION, "No permission");
            }
        }
        if (!isOpen(deviceId, channel)) {
            throw new PlatformApiError(PlatformApiError.CLOUD_NOT_OPEN, "Cloud service is not open");
        }
    }

    private static CloudRecordPlayInfo playInfo(String deviceId, int channel, CloudRecord record, long time) {
        CloudRecordPlayInfo info = new CloudRecordPlayInfo();
        info.setId(deviceId + record.getStartTime());
        info.setChannel(channel);
        info.setStartTime(record.getStartTime());
        info.setOffset(time - record.getStartTime());
        info.setTimeLen((int) (record.getLength() / 1000));
        info.setType(record.getType() == CloudRecordType.ALARM ? 2 : 1);
        info.setHost(DnsManager.getInstance().getVelravikHostAddr());
        info.setPath("cloud/" + deviceId + "_" + channel + "_" + record.getStartTime());
        info.setSignInfo(sign(deviceId + "_" + channel + "_" + record.getStartTime()));
        return info;
    }

    private static SignInfo sign(String name) {
        SignInfo sign = new SignInfo();
        sign.setName(name);
        sign.setSign(Integer.toHexString(name.hashCode()));
        sign.setRet_code(0);
        return sign;
    }

    private static String baseUrl() {
        return "http://" + DnsManager.getInstance().getVelravikHostAddr() + "/";
    }
}
