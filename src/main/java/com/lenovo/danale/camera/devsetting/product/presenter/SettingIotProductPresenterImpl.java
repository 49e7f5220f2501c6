/*
 * Connects the model and the device command SDK to SettingProductView. loadInfos reads the owner
 * from the cached device and the producer, type and serial from the base info. loadNetInfo and
 * getDevWifi send device commands and report the IP and the Wi-Fi response. Every result is
 * delivered on the Android main thread. Errors go to empty handlers, so a failed request leaves
 * its views unchanged.
 */
package com.lenovo.danale.camera.devsetting.product.presenter;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.request.GetNetInfoRequest;
import com.velravik.sdk.device.service.request.GetWifiRequest;
import com.velravik.sdk.device.service.response.GetNetInfoResponse;
import com.velravik.sdk.device.service.response.GetWifiResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;
import com.lenovo.danale.camera.devsetting.product.SettingProductView;
import com.lenovo.danale.camera.devsetting.product.model.SettingProductModel;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SettingIotProductPresenterImpl implements SettingIotProductPresenter {

	SettingProductModel model;
	SettingProductView view;

	public SettingIotProductPresenterImpl(SettingProductModel model, SettingProductView view) {
		this.model = model;
		this.view = view;
	}

	@Override
	public void loadInfos(String deviceID) {
		// There is no subscribeOn, so the cached value is emitted on the calling thread and then
		// moved to the main thread.
		model.getDevice(deviceID)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<Device>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
					}

					@Override
					public void onNext(Device device) {
						if (view != null) {
							view.onGetOwner(device.getOwnerAccount());
						}
					}
				});

		// A separate stream from the owner lookup, so either one can arrive first or fail alone.
		model.getDeviceBaseInfo(deviceID)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<DeviceBaseInfo>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {

					}

					@Override
					public void onNext(DeviceBaseInfo deviceBaseInfo) {
						// One base-info result fills three view fields together.
						if (view != null) {
							view.onGetProducer(deviceBaseInfo.getFactoryName());
							view.onGetProductType(deviceBaseInfo.getProductMode());
							view.onGetDeviceSN(deviceBaseInfo.getSn());
						}
					}
				});
	}

	@Override
	public void loadNetInfo(String deviceID) {
		// The command target comes from the cached device for this id.
		Device mDevice = DeviceCache.getInstance().getDevice(deviceID);
		GetNetInfoRequest netInfoRequest = new GetNetInfoRequest();
		netInfoRequest.setCh_no(1);
		// subscribeOn(io) sends the command off the main thread, and observeOn brings the reply
		// back to update the view.
		Velravik.get().getDeviceSdk().command()
				.getNetInfo(mDevice.getCmdDeviceInfo(), netInfoRequest)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<GetNetInfoResponse>() {
					@Override
					public void call(GetNetInfoResponse getNetInfoResponse) {
						if (view != null) {
							view.onGetIpAddress(getNetInfoResponse.getIpaddr());
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {

					}
				});

	}

	@Override
	public void getDevWifi(final String deviceID) {
		Device mDevice = DeviceCache.getInstance().getDevice(deviceID);
		GetWifiRequest getWifiRequest = new GetWifiRequest();
		getWifiRequest.setCh_no(1);
		// Here the subscription happens on the calling thread; only delivery of the result is
		// moved to the main thread.
		Velravik.get().getDeviceSdk().command()
				.getWifi(mDevice.getCmdDeviceInfo(), getWifiRequest)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<GetWifiResponse>() {
					@Override
					public void call(GetWifiResponse getWifi) {
						// A null response is skipped, so the Wi-Fi text keeps its previous value.
						if (getWifi != null) {
							view.onGetDevWifi(getWifi);
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {

					}
				});
	}

	@Override
	public void getDevWifiSignal(final String deviceID) {
	}
}
