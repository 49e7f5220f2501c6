/*
 * Reads and sets a camera's infrared night mode for a device id and reports to an IRNightView.
 * Both methods look the device up in DeviceCache and send a channel-1 request through the SDK's
 * command service. They switch to the main thread before calling the view. Errors from either
 * method go to onError with the throwable's message.
 */
package com.lenovo.danale.camera.devsetting.screen.presenter;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.GetIcrRequest;
import com.velravik.sdk.device.service.request.SetIcrRequest;
import com.velravik.sdk.device.service.response.GetIcrResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.lenovo.danale.camera.devsetting.screen.model.IRNightMode;
import com.lenovo.danale.camera.devsetting.screen.view.IRNightView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class IRNightPresenterImpl implements IRNightPresenter {
    private IRNightView irNightView;

    public IRNightPresenterImpl(IRNightView irNightView) {
        this.irNightView = irNightView;
    }

    @Override
    public void getIRState(String deviceId) {
        // Requires the device to be cached under this id.
        final CmdDeviceInfo cmdDeviceInfo = DeviceCache.getInstance().getDevice(deviceId).getCmdDeviceInfo();
        GetIcrRequest request = new GetIcrRequest();
        request.setCh_no(1);
        Velravik.get().getDeviceSdk().command().getIcr(cmdDeviceInfo,request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetIcrResponse>() {
                    @Override
                    public void call(GetIcrResponse getIcrResponse) {
                        // The reply's integer mode is mapped through IRNightMode, so an unknown
                        // code reaches the view as null.
                        irNightView.onGetIRState(IRNightMode.getIRNightMode(getIcrResponse.getMode()));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        irNightView.onError(throwable.getMessage());
                    }
                });
    }

    @Override
    public void setIRState(String deviceId, final IRNightMode status) {
        final CmdDeviceInfo cmdDeviceInfo = DeviceCache.getInstance().getDevice(deviceId).getCmdDeviceInfo();
        SetIcrRequest request = new SetIcrRequest();
        request.setChannelNo(1);
        // The mode goes out as its code, e.g. AUTO as 3.
        request.setMode(status.intVal());
        Velravik.get().getDeviceSdk().command().setIcr(cmdDeviceInfo,request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCmdResponse>() {
                    @Override
                    public void call(BaseCmdResponse baseCmdResponse) {
                        // The view receives the mode that was requested, not one read back from
                        // the device, and only after the device has accepted the change.
                        irNightView.onSetTRState(status);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        irNightView.onError(throwable.getMessage());
                    }
                });
    }
}
