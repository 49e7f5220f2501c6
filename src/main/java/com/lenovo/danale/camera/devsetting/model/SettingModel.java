/*
 * Data contract for device settings screens: a cached device lookup, the device's base
 * (enterprise) info, and the list of region codes, each delivered as an Observable.
 */
package com.lenovo.danale.camera.devsetting.model;

import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;
import com.velravik.sdk.platform.result.v5.client.GetRegionCodesResult;

import rx.Observable;

public interface SettingModel {

    Observable<Device> getDevice(String deviceID);

    Observable<DeviceBaseInfo> getEnterpriseInfo(String deviceId);

    Observable<GetRegionCodesResult> obtainCountryCodelist();

}
