// Stand-in for the camera platform SDK's device base info service (reached by
// Velravik.getPlatformDeviceInfoService()): maker, model, serial number and picture of the user's devices, from the
// in-memory platform (PlatformStore; a device's settings "factory_name", "product_mode", "sn", "mac").
package com.velravik.sdk.platform.service;

import com.velravik.sdk.platform.PlatformStore;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;
import com.velravik.sdk.platform.result.deviceinfo.v4.DeviceBaseInfoResultV4;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class PlatformDeviceInfoService {
    private static final PlatformDeviceInfoService INSTANCE = new PlatformDeviceInfoService();

    public static PlatformDeviceInfoService getService() {
        return INSTANCE;
    }

    public Observable<DeviceBaseInfoResultV4> getDeviceBaseInfo(int requestId, final List<String> deviceIds) {
        return Observable.fromCallable(() -> {
            PlatformStore.Account me = PlatformStore.currentAccount();
            List<DeviceBaseInfo> list = new ArrayList<>();
            for (String id : deviceIds) {
                Device device = PlatformStore.visibleDevice(me.accountName, id);
                Map<String, Object> settings = PlatformStore.settings(id);
                DeviceBaseInfo info = new DeviceBaseInfo();
                info.setDeviceId(id);
                info.setPhotoPath(device.getPhotoUrl());
                info.setFactoryName((String) settings.get("factory_name"));
                info.setProductMode((String) settings.get("product_mode"));
                info.setSn((String) settings.get("sn"));
                list.add(info);
            }
            DeviceBaseInfoResultV4 result = new DeviceBaseInfoResultV4();
            result.setDeviceBaseInfoList(list);
            return result;
        });
    }
}
