/*
 * Data access for record-plan management: fetches a channel's record plans as an RxJava Observable
 * and looks up a cached device by id.
 */
package com.lenovo.danale.camera.devsetting.sd_manage.model;

import com.velravik.sdk.device.service.response.GetRecordPlanResponse;
import com.velravik.sdk.platform.entity.device.Device;

import rx.Observable;

public interface SdManageModel {

	Observable<GetRecordPlanResponse> getRecordPlan(String deviceId, int chanNo);

	Device getDevice(String deviceId);
	
}
