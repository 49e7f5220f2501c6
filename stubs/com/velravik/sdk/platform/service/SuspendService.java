// Stand-in for the camera platform SDK's suspend service (reached by Velravik.getSuspendService()): the connection
// state of low-power devices, and asking one to suspend or to stay awake, on the in-memory platform (PlatformStore).
package com.velravik.sdk.platform.service;

import com.velravik.sdk.platform.PlatformStore;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.SuspendLevel;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceOnlineInfo;
import com.velravik.sdk.platform.result.device.GetDeviceOnlineInfoResult;
import com.velravik.sdk.platform.result.device.SetSuspendResult;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class SuspendService {
    private static final SuspendService INSTANCE = new SuspendService();

    public static SuspendService getService() {
        return INSTANCE;
    }

    public Observable<GetDeviceOnlineInfoResult> getDeviceOnlineInfo(int requestId, final List<String> deviceIds) {
        return Observable.fromCallable(() -> {
            PlatformStore.Account me = PlatformStore.currentAccount();
            List<DeviceOnlineInfo> infos = new ArrayList<>();
            for (String id : deviceIds) {
                Device device = PlatformStore.visibleDevice(me.accountName, id);
                infos.add(new DeviceOnlineInfo(id, device.getOnlineType()));
            }
            GetDeviceOnlineInfoResult result = new GetDeviceOnlineInfoResult();
            result.deviceOnlineInfos = infos;
            return result;
        });
    }

    /** An online device suspends; a suspended one wakes (an offline one stays offline). */
    public Observable<SetSuspendResult> setSuspend(int requestId, final String deviceId, final SuspendLevel level) {
        return Observable.fromCallable(() -> {
            PlatformStore.Account me = PlatformStore.currentAccount();
            Device device = PlatformStore.visibleDevice(me.accountName, deviceId);
            if (device.getOnlineType() != OnlineType.OFFLINE) {
                PlatformStore.setOnlineType(deviceId, level == SuspendLevel.SUSPEND ? OnlineType.SUSPEND : OnlineType.ONLINE);
            }
            return new SetSuspendResult();
        });
    }
}
