// Stand-in for the camera platform SDK's DeviceCache: the devices of the signed-in user as the phone holds them.
// It is filled from the platform (PlatformStore) when first read and on every device list fetch, and the product
// configuration of each device is applied to it then (through GetProductConfigResult, as the SDK does).
package com.velravik.sdk.platform.cache;

import com.velravik.sdk.platform.PlatformStore;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetProductConfigResponse;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetProductConfigResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DeviceCache {
    private static final DeviceCache INSTANCE = new DeviceCache();
    private final Map<String, Device> devices = new LinkedHashMap<>();
    private boolean loaded;

    public static DeviceCache getInstance() {
        return INSTANCE;
    }

    /** Replaces the cache with the platform's devices of the signed-in user. */
    public void load() {
        PlatformStore.Account account = PlatformStore.accountOf(UserCache.getCache().getUser());
        List<Device> list = account == null ? new ArrayList<Device>() : PlatformStore.devicesOf(account.accountName);
        GetProductConfigResponse response = new GetProductConfigResponse();
        response.body = new ArrayList<>();
        for (Device device : list) {
            GetProductConfigResponse.Body body = new GetProductConfigResponse.Body();
            body.device_id = device.getDeviceId();
            body.product_config = PlatformStore.productConfig(device.getDeviceId());
            response.body.add(body);
        }
        synchronized (this) {
            devices.clear();
            for (Device device : list) {
                devices.put(device.getDeviceId(), device);
            }
            loaded = true;
        }
        new GetProductConfigResult(response);
    }

    private void ensureLoaded() {
        boolean load;
        synchronized (this) {
            load = !loaded;
        }
        if (load) {
            load();
        }
    }

    public Device getDevice(String deviceId) {
        ensureLoaded();
        synchronized (this) {
            return devices.get(deviceId);
        }
    }

    public List<Device> getAllDevices() {
        ensureLoaded();
        synchronized (this) {
            return new ArrayList<>(devices.values());
        }
    }

    /** The devices whose alarm messages the feed shows: those with a camera. */
    public List<Device> getAllDynamicDevices() {
        List<Device> list = new ArrayList<>();
        for (Device device : getAllDevices()) {
            List<ProductType> types = device.getProductTypes();
            if (types != null && (types.contains(ProductType.IPC) || types.contains(ProductType.DOORBELL)
                    || types.contains(ProductType.DVR) || types.contains(ProductType.NVR)
                    || types.contains(ProductType.VISUAL_GARAGE_DOOR))) {
                list.add(device);
            }
        }
        return list;
    }

    /** The devices the signed-in user owns. */
    public List<Device> getAllMyDevices() {
        User user = UserCache.getCache().getUser();
        List<Device> list = new ArrayList<>();
        for (Device device : getAllDevices()) {
            if (user != null && user.getAccountName() != null && user.getAccountName().equals(device.getOwnerAccount())) {
                list.add(device);
            }
        }
        return list;
    }

    /** The devices of the product class; onlyMine keeps the user's own, withShared adds those shared with him. */
    public List<Device> getDeviceByProductType(ProductType type, boolean onlyMine, boolean withShared) {
        User user = UserCache.getCache().getUser();
        String me = user == null ? null : user.getAccountName();
        List<Device> list = new ArrayList<>();
        for (Device device : getAllDevices()) {
            boolean mine = me != null && me.equals(device.getOwnerAccount());
            if (device.getProductTypes() != null && device.getProductTypes().contains(type)
                    && (mine || (withShared && !onlyMine))) {
                list.add(device);
            }
        }
        return list;
    }

    public synchronized void removeDevice(String deviceId) {
        devices.remove(deviceId);
    }

    /** Empties the cache (sign-out); the next read fetches again. */
    public synchronized void release() {
        devices.clear();
        loaded = false;
    }
}
