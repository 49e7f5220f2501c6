/*
 * Reads and sets motion tracking for a cached device on channel 1, each call sending one command
 * through the device SDK. Replies are moved to the Android main thread before the view hears of
 * them. A read passes on the reported status, a write only signals that it was accepted, and both
 * report failures through onMotionError. The presenter keeps no state besides the view, so reads
 * and writes may be issued in any order, and their replies may arrive out of order.
 */
package com.lenovo.danale.camera.devsetting.presenter;

import com.lenovo.danale.camera.devsetting.view.MotionTrackView;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.MotionTrackStatus;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.GetMotionTrackRequest;
import com.velravik.sdk.device.service.request.SetMotionTrackRequest;
import com.velravik.sdk.device.service.response.GetMotionTrackResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Reads and switches the camera's motion tracking (channel 1).
 */
public class MotionTrackPresenterImpl {
    private final MotionTrackView view;

    public MotionTrackPresenterImpl(MotionTrackView view) {
        this.view = view;
    }

    public void getMotionTrackStatus(String deviceId) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        // An unknown device id returns silently; the view gets neither a status nor an error.
        if (device == null) return;
        GetMotionTrackRequest request = new GetMotionTrackRequest();
        request.setCh_no(1);
        Velravik.get().getDeviceSdk().command().getMotionTrack(device.getCmdDeviceInfo(), request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetMotionTrackResponse>() {
                    @Override
                    public void call(GetMotionTrackResponse response) {
                        // The status is passed through as the SDK reports it, with no mapping.
                        view.onGetMotionTrackStatus(response.getStatus());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.onMotionError(throwable.getMessage());
                    }
                });
    }

    /**
     * onSetMotionTrackStatus carries no value, so a caller that wants the new state must remember
     * it or call getMotionTrackStatus again.
     */
    public void setMotionTrackStatus(String deviceId, MotionTrackStatus status) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        if (device == null) return;
        SetMotionTrackRequest request = new SetMotionTrackRequest();
        request.setCh_no(1);
        request.setStatus(status);
        Velravik.get().getDeviceSdk().command().setMotionTrack(device.getCmdDeviceInfo(), request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCmdResponse>() {
                    @Override
                    public void call(BaseCmdResponse response) {
                        view.onSetMotionTrackStatus();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Read and write failures share one callback, so the view cannot tell from
                        // this alone which request failed.
                        view.onMotionError(throwable.getMessage());
                    }
                });
    }
}
