/*
 * Looks up the device in DeviceCache when getDevice is called and wraps the result in a
 * single-item Observable.
 */
package com.lenovo.danale.camera.devsetting.rename.model;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;

import rx.Observable;

public class RenameModelImpl implements RenameModel {
    @Override
    public Observable<Device> getDevice(String deviceId) {
        return Observable.just(DeviceCache.getInstance().getDevice(deviceId));
    }
}
