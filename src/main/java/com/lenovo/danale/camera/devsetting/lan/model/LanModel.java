/*
 * Data source contract for LAN settings: a cached-device lookup and an asynchronous fetch of the
 * device's network configuration.
 */
package com.lenovo.danale.camera.devsetting.lan.model;

import com.velravik.sdk.device.service.response.GetNetInfoResponse;
import com.velravik.sdk.platform.entity.device.Device;

import rx.Observable;

public interface LanModel {
    Device getCachedDevice(String deviceId);
    Observable<GetNetInfoResponse> getNetInfo(String deviceId);
}
