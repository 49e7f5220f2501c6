/*
 * Reads and writes one device's push interval on channel 1 and reports to a PushDurationView. Each
 * call looks the device up in DeviceCache, builds a request and subscribes to the SDK command's
 * observable, with results moved onto the Android main thread so the view callbacks can touch the
 * UI. Both success and failure end in a view callback; only an unknown device ends a call with no
 * callback at all.
 */
package com.lenovo.danale.camera.devsetting.safeguard.presenter;

import com.lenovo.danale.camera.devsetting.safeguard.view.PushDurationView;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.GetPushDurationRequest;
import com.velravik.sdk.device.service.request.SetPushDurationRequest;
import com.velravik.sdk.device.service.response.GetPushDurationResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class PushDurationPresenterImpl implements PushDurationPresenter {
    private final PushDurationView view;

    public PushDurationPresenterImpl(PushDurationView view) {
        this.view = view;
    }

    @Override
    public void getPushDuration(String deviceId) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        // An id missing from DeviceCache returns at once: nothing is sent and the view hears
        // nothing, so a screen waiting for an answer gets none.
        if (device == null) return;
        GetPushDurationRequest request = new GetPushDurationRequest();
        request.setCh_no(1);
        Velravik.get().getDeviceSdk().command().getPushDuration(device.getCmdDeviceInfo(), request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetPushDurationResponse>() {
                    @Override
                    public void call(GetPushDurationResponse response) {
                        // The interval comes straight from the reply, in the seconds unit the
                        // interface names.
                        view.onGetPushDuration(response.getDuration());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.onError(throwable.getMessage());
                    }
                });
    }

    @Override
    public void setPushDuration(String deviceId, final int seconds) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        if (device == null) return;
        SetPushDurationRequest request = new SetPushDurationRequest();
        request.setCh_no(1);
        // Channel is always 1 here, like the read, so both calls address the same channel.
        request.setDuration(seconds);
        Velravik.get().getDeviceSdk().command().setPushDuration(device.getCmdDeviceInfo(), request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCmdResponse>() {
                    @Override
                    public void call(BaseCmdResponse response) {
                        // The reply body is not read; the view is told the value that was sent,
                        // which is why seconds is final.
                        view.onSeTPushDuration(seconds);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Only the error message reaches the view, and Throwable.getMessage can be
                        // null.
                        view.onError(throwable.getMessage());
                    }
                });
    }
}
