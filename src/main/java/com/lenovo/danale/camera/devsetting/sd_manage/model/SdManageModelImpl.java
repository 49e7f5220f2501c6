/*
 * Takes devices from the shared DeviceCache. getRecordPlan reuses getDevice, then either fails at
 * once or sends a get-record-plan command for the chosen channel through the device SDK.
 */
package com.lenovo.danale.camera.devsetting.sd_manage.model;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.request.GetRecordPlanRequest;
import com.velravik.sdk.device.service.response.GetRecordPlanResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.lenovo.danale.camera.exception.DeviceNotInCacheError;

import rx.Observable;

public class SdManageModelImpl implements SdManageModel {
	@Override
	public Device getDevice(String deviceId) {
		return DeviceCache.getInstance().getDevice(deviceId);
	}

	@Override
	public Observable<GetRecordPlanResponse> getRecordPlan(String deviceId, int chanNo) {
		Device device = getDevice(deviceId);
		Observable<GetRecordPlanResponse> observable;
		if (device == null) {
			// An uncached device gives an Observable that errors immediately with
			// DeviceNotInCacheError, so subscribers handle it in onError and never get a null
			// back.
			observable = Observable.error(new DeviceNotInCacheError());
		} else {
			GetRecordPlanRequest request = new GetRecordPlanRequest();
			request.setCh_no(chanNo);//用户在选择某个通道信息时就是选择通道号ChanNo
			observable = Velravik.get().getDeviceSdk().command().getRecordPlan(device.getCmdDeviceInfo(), request);
		}
		return observable;
	}
}
