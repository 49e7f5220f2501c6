/*
 * Sends LED and function-list commands to a camera through the Velravik device SDK and hands the
 * results to a Ledview. Each method looks up the camera's command info in DeviceCache by id and
 * builds a request with ch_no 1. It then subscribes to the SDK's observable, with results
 * delivered on the Android main thread, so the Ledview callbacks run on the UI thread. The calls
 * are independent and share only the view.
 */
package com.lenovo.danale.camera.devsetting.configure.presenter;

import android.util.Log;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.request.GetFuncListRequest;
import com.velravik.sdk.device.service.request.GetLedStatusRequest;
import com.velravik.sdk.device.service.request.SetLedStatusRequest;
import com.velravik.sdk.device.service.response.GetFuncListResponse;
import com.velravik.sdk.device.service.response.GetLedStatusResponse;
import com.velravik.sdk.device.service.response.SetLedStatusResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.lenovo.danale.camera.devsetting.configure.view.Ledview;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class LedPresenterImpl implements LedPresenter {

	/**
	 * View that receives each callback; it is supplied once through the constructor and never
	 * replaced.
	 */
	private Ledview ledview;

	public LedPresenterImpl(Ledview view) {
		this.ledview = view;
	}


	@Override
	public void getLedStatus(String camera_Id) {
		// The camera must already be in DeviceCache; its command info addresses the request.
		CmdDeviceInfo cmdDeviceInfo = DeviceCache.getInstance().getDevice(camera_Id).getCmdDeviceInfo();
		GetLedStatusRequest getLedStatusRequest = new GetLedStatusRequest();
		getLedStatusRequest.setCh_no(1);
		Velravik.get().getDeviceSdk().command().getLedStatus(cmdDeviceInfo, getLedStatusRequest)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<GetLedStatusResponse>() {
					@Override
					public void call(GetLedStatusResponse getLedStatusResponse) {
						// A null response is skipped, so onGetLedStatus fires only with an actual
						// status value.
						if (getLedStatusResponse != null) {
							ledview.onGetLedStatus(getLedStatusResponse.getStatus());
						}

					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {

					}
				})
		;
	}

	@Override
	public void setLedStatus(String camera_Id, int status) {
		CmdDeviceInfo cmdDeviceInfo = DeviceCache.getInstance().getDevice(camera_Id).getCmdDeviceInfo();
		SetLedStatusRequest setLedStatusRequest = new SetLedStatusRequest();
		setLedStatusRequest.setCh_no(1);
		setLedStatusRequest.setStatus(status);
		Velravik.get().getDeviceSdk().command().setLedStatus(cmdDeviceInfo, setLedStatusRequest)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<SetLedStatusResponse>() {
					@Override
					public void call(SetLedStatusResponse setLedStatusResponse) {
						if (setLedStatusResponse!=null){
							// Reports the status carried in the response, not the status argument
							// that was passed in.
							ledview.onSetLedStatus(setLedStatusResponse.getStatus());

						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						// Failures reach the view through onError as the throwable's toString
						// text.
						ledview.onError(throwable.toString());
					}
				})
		;

	}
	@Override
	public void getFuncList(String camera_Id){
		CmdDeviceInfo cmdDeviceInfo = DeviceCache.getInstance().getDevice(camera_Id).getCmdDeviceInfo();

		GetFuncListRequest getFuncListRequest = new GetFuncListRequest();
		getFuncListRequest.setCh_no(1);
		Velravik.get().getDeviceSdk().command().getFuncList(cmdDeviceInfo, getFuncListRequest)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<GetFuncListResponse>() {
					@Override
					public void call(GetFuncListResponse getFuncListResponse) {
						// The method list is only written to the error log here; no Ledview
						// callback is made with it.
						getFuncListResponse.getMethods();
						Log.e("getFuncList", "getFuncListResponse.getMethods() : "+ getFuncListResponse.getMethods());
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {

					}
				})
		;
	}
}
