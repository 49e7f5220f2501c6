/*
 * The view is attached later through bindAirLinkView rather than the constructor, so each callback
 * checks it for null before reporting. getAirLinkConfigInfo sends only the SSID and password, not
 * the capabilities, on an IO thread and returns the result on the main thread. startAirLink and
 * stopAirLink both act on the one shared Airlink instance.
 */
package com.lenovo.danale.camera.adddevice.presenter;

import com.lenovo.danale.camera.adddevice.entity.WifiInfoEntity;
import com.lenovo.danale.camera.adddevice.view.IAirlinkView;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.airlink.Airlink;
import com.velravik.sdk.platform.result.v5.airlink.GetSerialWifiInfoResult;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Gets the platform's Airlink configuration for the entered Wi-Fi network, and starts and stops
 * Airlink sending it to the cameras near the phone.
 */
public class AirLinkPresenterImpl implements IAirLinkPresenter {
    private IAirlinkView mView;

    @Override
    public void bindAirLinkView(IAirlinkView view) {
        this.mView = view;
    }

    @Override
    public void getAirLinkConfigInfo(WifiInfoEntity info) {
        Velravik.get().getDeviceInfoService().getSerialWifiInfo(1, info.getSsid(), info.getPassword())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetSerialWifiInfoResult>() {
                    @Override
                    public void call(GetSerialWifiInfoResult result) {
                        if (mView != null) {
                            mView.onGetAirlinkConfigInfoSuccess(result);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (mView != null) {
                            mView.onGetAirlinkConfigInfoFailed();
                        }
                    }
                });
    }

    @Override
    public void startAirLink(GetSerialWifiInfoResult result) {
        Airlink airlink = Airlink.getInstance();
        // Preparing only when the instance is not prepared yet means a repeated start does not run
        // setInterval and prepare again. The interval is set before prepare.
        if (!airlink.isPrepared()) {
            airlink.setInterval(2L);
            airlink.prepare();
        }
    }

    @Override
    public void stopAirLink() {
        Airlink.getInstance().stop();
    }
}
