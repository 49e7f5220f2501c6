/*
 * Data source for the product screen: one call returns the cached device, the other fetches its
 * base info.
 */
package com.lenovo.danale.camera.devsetting.product.model;

import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;

import rx.Observable;

public interface SettingProductModel {

	Observable<DeviceBaseInfo> getDeviceBaseInfo(String deviceId);

	Observable<Device> getDevice(String deviceId);
}
