/*
 * Reads and sets a device's warning-tone status through the Velravik device SDK and reports to a
 * VoiceWarnView on the Android main thread. Both methods get the device's command info from
 * DeviceCache by id and use the caller's channel number.
 */
package com.lenovo.danale.camera.devsetting.configure.presenter;

import base.module.BaseApplication;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.GetWarningToneStatusRequest;
import com.velravik.sdk.device.service.request.SetWarningToneStatusRequest;
import com.velravik.sdk.device.service.response.GetWarningToneStatusResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.devsetting.configure.view.VoiceWarnView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class VoiceWarnPresenterImpl implements VoiceWarnPresenter {
	private VoiceWarnView voiceWarnView;

	public VoiceWarnPresenterImpl(VoiceWarnView view) {
		this.voiceWarnView = view;
	}

	@Override
	public void getVoiceWarntatus(int channo, String deviceId) {

		GetWarningToneStatusRequest request = new GetWarningToneStatusRequest(channo);
		// The request is subscribed on the io scheduler, so the command starts off the calling
		// thread before results are moved to the main thread.
		Velravik.get().getDeviceSdk().command().getWarningToneStatus(DeviceCache.getInstance().getDevice(deviceId)
				.getCmdDeviceInfo(), request)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<GetWarningToneStatusResponse>() {
					@Override
					public void call(GetWarningToneStatusResponse state) {
						// Passes the status from the response straight to the view.
						voiceWarnView.onGetVoiceWarnStatus(state.getStatus());
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {

					}
				});
	}

	@Override
	public void setVoiceWarnStatus(int channo, String deviceId, final int status) {

		SetWarningToneStatusRequest voiceWarnToneRequest = new SetWarningToneStatusRequest();
		voiceWarnToneRequest.setCh_no(channo);
		voiceWarnToneRequest.setStatus(status);

		// There is no subscribeOn here, so the subscription happens on the calling thread; only
		// delivery is moved to the main thread.
		Velravik.get().getDeviceSdk().command().setWarningToneStatus(DeviceCache.getInstance().getDevice(deviceId)
				.getCmdDeviceInfo(), voiceWarnToneRequest)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<BaseCmdResponse>() {
					@Override
					public void call(BaseCmdResponse commonSettingResponse) {
						// The view is told the requested status, not anything read from the
						// response, so a success echoes the caller's value.
						voiceWarnView.onSetVoiceWarnStatus(status);
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						// Any failure shows the app's set_fail string rather than the throwable's
						// text.
						voiceWarnView.onError(BaseApplication.mContext.getString(R.string.set_fail));
					}
				});
	}
}
