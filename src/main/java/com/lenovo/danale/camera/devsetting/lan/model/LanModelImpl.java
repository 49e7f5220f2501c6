/*
 * Backs the LAN model with the shared device cache and the device SDK's command channel.
 * getNetInfo goes through getCachedDevice, so a device must already be in the cache before its
 * network info can be requested.
 */
package com.lenovo.danale.camera.devsetting.lan.model;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.request.GetNetInfoRequest;
import com.velravik.sdk.device.service.response.GetNetInfoResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;

import rx.Observable;

public class LanModelImpl implements LanModel {

    @Override
    public Device getCachedDevice(String deviceId) {
        return DeviceCache.getInstance().getDevice(deviceId);
    }

    @Override
    public Observable<GetNetInfoResponse> getNetInfo(String deviceId) {
        Device device = getCachedDevice(deviceId);
        if (device == null) {
            // An uncached device yields an error Observable rather than null, so subscribers
            // receive the failure through onError.
            return Observable.<GetNetInfoResponse>error(new Throwable("device not in cache "));
        }
        GetNetInfoRequest request = new GetNetInfoRequest();
        request.setCh_no(1);
        return Velravik.get().getDeviceSdk().command().getNetInfo(device.getCmdDeviceInfo(), request);
    }
}
