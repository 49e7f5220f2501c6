/*
 * Sits between SdManageModel and SdManageView. loadPlans and modifyPlan each show loading, send an
 * RxJava request observed on the Android main thread, then hide loading and report plans, an empty
 * result, success or the error message. Every callback checks that the view is non-null first. For
 * devices that support multi-SD-card record plans, the first two returned time segments are merged
 * into one plan. Each request is followed by a call to startTime.
 */
package com.lenovo.danale.camera.devsetting.sd_manage.presenter;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.bean.RecordPlan;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SetRecordPlanRequest;
import com.velravik.sdk.device.service.response.GetRecordPlanResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;
import com.lenovo.danale.camera.devsetting.sd_manage.SdManageView;
import com.lenovo.danale.camera.devsetting.sd_manage.model.SdManageModel;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class SdManagePresenterImpl implements SdManagePresenter {
	SdManageModel model;
	SdManageView view;

	public SdManagePresenterImpl(SdManageModel model, SdManageView view) {
		this.model = model;
		this.view = view;
	}

	@Override
	public void loadPlans(final String deviceId, int chanNo) {
		view.showLoading();
		// Observing on the main thread lets the callbacks touch the view directly.
		model.getRecordPlan(deviceId, chanNo).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<GetRecordPlanResponse>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				if (view != null) {
					view.hideLoading();
					view.showError(e.getMessage());
				}
			}

			@Override
			public void onNext(GetRecordPlanResponse getRecordPlanResponse) {
				if (view != null) {
					view.hideLoading();
					// A null response hides loading but reports neither plans nor an empty result.
					if (getRecordPlanResponse != null) {
						if (getRecordPlanResponse.getRec_plans_count() > 0) {
							// Reads the device straight from DeviceCache instead of through the
							// model.
							if (DeviceFeatureHelper.isSupportMulitSdcardRecordPlan(DeviceCache.getInstance()
									.getDevice(deviceId))) {//判断是否支持多SD卡录像计划
								view.onGetRecordPlans(sortRecordPlan(getRecordPlanResponse.getRec_plans()));//返回的两个时间段需要合并成一个
							} else {
								view.onGetRecordPlans(getRecordPlanResponse.getRec_plans());//不用合并时间段
							}
						} else {
							view.onGetEmpty();
						}
					}
				}
			}
		});
		// Runs right after subscribing, not when the response arrives.
		startTime(deviceId);
	}

	/*
	设备可能把录像计划拆成两段时间返回，
	这里把前两段合并成一条（第一段的开始时间到第二段的结束时间），并放进集合中
	*/
	private List<RecordPlan> sortRecordPlan(List<RecordPlan> list) {
		// Example: the segments 00:00-12:00 and 12:00-24:00 become one plan from 00:00 to 24:00
		// that keeps the first segment's number, status and week. A third or later segment is
		// dropped, a list of zero or one entries is returned as the same instance, and the list
		// must not be null.
		List<RecordPlan> recordPlanList = new ArrayList<>();
		RecordPlan recordPlan = new RecordPlan();//合并后的录像计划
		if (!list.isEmpty() && (list.size() > 1)) {
			recordPlan.setStart_time(list.get(0).getStart_time());
			recordPlan.setEnd_time(list.get(1).getEnd_time());
			recordPlan.setRecord_no(list.get(0).getRecord_no());
			recordPlan.setStatus_open(list.get(0).isStatus_open());
			recordPlan.setWeek(list.get(0).getWeek());
			recordPlanList.add(recordPlan);
		} else {
			recordPlanList = list;//如果只有一条不用合并
		}
		return recordPlanList;
	}

	@Override
	public void modifyPlan(String deviceId, RecordPlan plan, int chanNo) {
		// If the device is not cached, nothing happens: no loading is shown and no view callback
		// fires.
		Device device = model.getDevice(deviceId);
		if (device != null) {
			view.showLoading();
			SetRecordPlanRequest setRecordPlanRequest = new SetRecordPlanRequest();
			setRecordPlanRequest.setCh_no(chanNo);
			setRecordPlanRequest.setRecordPlan(plan);
			// Sends the command through the SDK directly, bypassing the model.
			Velravik.get().getDeviceSdk().command().setRecordPlan(device.getCmdDeviceInfo(), setRecordPlanRequest)
					.observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseCmdResponse>() {
				@Override
				public void onCompleted() {

				}

				@Override
				public void onError(Throwable e) {
					if (view != null) {
						view.hideLoading();
						view.showError(e.getMessage());
					}
				}

				@Override
				public void onNext(BaseCmdResponse baseCmdResponse) {
					if (view != null) {
						view.hideLoading();
						// Any onNext counts as success, because the response content is not
						// inspected.
						view.onModifyPlanSucc();
					}
				}
			});
			startTime(deviceId);
		}
	}

	public void startTime(String id) {

	}

}
