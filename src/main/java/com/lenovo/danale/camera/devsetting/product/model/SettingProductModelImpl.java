/*
 * Provides the device and its base info as RxJava streams. getDevice wraps a cache lookup.
 * getDeviceBaseInfo queries the platform for a single id and reduces the list result to one item,
 * or to an error.
 */
package com.lenovo.danale.camera.devsetting.product.model;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;
import com.velravik.sdk.platform.result.deviceinfo.v4.DeviceBaseInfoResultV4;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class SettingProductModelImpl implements SettingProductModel {

	@Override
	public Observable<Device> getDevice(String deviceId) {
		// The cache is read right away when this method is called, not on subscribe, and the
		// result is emitted once.
		return Observable.just(DeviceCache.getInstance().getDevice(deviceId));
	}

	@Override
	public Observable<DeviceBaseInfo> getDeviceBaseInfo(String deviceId) {
		List<String> ids = new ArrayList<>();
		ids.add(deviceId);
		// The service takes a list, so the single id is wrapped; 729 is passed through as given.
		return Velravik.get().getPlatformDeviceInfoService().getDeviceBaseInfo(729, ids)
				.flatMap(new Func1<DeviceBaseInfoResultV4, Observable<DeviceBaseInfo>>() {
					@Override
					public Observable<DeviceBaseInfo> call(DeviceBaseInfoResultV4 result) {
						List<DeviceBaseInfo> infoList = result.getDeviceBaseInfoList();
						// Only the first entry is used, because one id was requested; a null or
						// empty list becomes an error rather than an empty stream.
						if (infoList != null && !infoList.isEmpty()) {
							return Observable.just(infoList.get(0));
						} else {
							return Observable.error(new Throwable("get device base info fail"));
						}
					}
				});
	}
}
