// Stand-in for the camera platform SDK's device list service (reached by Velravik.getPlatformDeviceService()): the
// signed-in user's devices on the in-memory platform (PlatformStore), a page at a time. Fetching the list also
// refreshes DeviceCache.
package com.velravik.sdk.platform.service;

import com.velravik.sdk.platform.PlatformStore;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.device.GetDeviceListResult;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class DeviceService {
    private static final DeviceService INSTANCE = new DeviceService();

    public static DeviceService getService() {
        return INSTANCE;
    }

    /** Page numbers start at 1. */
    public Observable<GetDeviceListResult> getDeviceList(int requestId, final int page, final int pageSize) {
        return Observable.fromCallable(() -> {
            PlatformStore.Account me = PlatformStore.currentAccount();
            DeviceCache.getInstance().load();
            List<Device> all = PlatformStore.devicesOf(me.accountName);
            int from = Math.max(0, (page - 1) * pageSize);
            List<Device> pageList = from >= all.size() ? new ArrayList<Device>()
                    : new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
            GetDeviceListResult result = new GetDeviceListResult();
            result.setDeviceList(pageList);
            return result;
        });
    }
}
