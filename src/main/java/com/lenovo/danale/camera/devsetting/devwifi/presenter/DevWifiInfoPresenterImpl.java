/*
 * Asks a cached device for its current Wi-Fi network on channel 1 and hands the network name, or
 * the error message, to the view. Each call sends one request, and the view is called back on the
 * Android main thread.
 */
package com.lenovo.danale.camera.devsetting.devwifi.presenter;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.request.GetWifiRequest;
import com.velravik.sdk.device.service.response.GetWifiResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Reads the name of the Wi-Fi network a device is on (channel 1).
 */
public class DevWifiInfoPresenterImpl {

    public interface DevWifiInfoView {
        void onGetWifiName(String essid);

        void onError(String message);
    }

    /**
     * Receives every result; it is set once in the constructor and never replaced.
     */
    private final DevWifiInfoView view;

    public DevWifiInfoPresenterImpl(DevWifiInfoView view) {
        this.view = view;
    }

    public void loadWifiInfo(String deviceId) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        // An id that is not in the cache ends the call with no callback at all, so the view keeps
        // whatever it showed.
        if (device == null) return;
        GetWifiRequest request = new GetWifiRequest();
        request.setCh_no(1);
        // observeOn moves both callbacks onto the main thread, so the view may touch its widgets
        // directly.
        Velravik.get().getDeviceSdk().command().getWifi(device.getCmdDeviceInfo(), request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetWifiResponse>() {
                    @Override
                    public void call(GetWifiResponse response) {
                        view.onGetWifiName(response.getEssid());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Only the throwable's message is passed on, and that message may be null.
                        view.onError(throwable.getMessage());
                    }
                });
    }
}
