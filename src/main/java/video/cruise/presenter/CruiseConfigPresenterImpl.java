/*
 * Reads and writes the cruise settings of a device's channel 1 through the device SDK and reports
 * results to a CruiseConfigView. Every call looks up the device in DeviceCache, runs the command
 * on a new thread and delivers the outcome on the Android main thread. The last known mode and
 * on/off status are cached in fields and shared by both setters, because each set request carries
 * both values, so calling getCruiseConfig first lets them match the device. After release,
 * responses that still arrive are dropped, since every callback checks the view for null.
 */
package video.cruise.presenter;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.GetCruiseConfRequest;
import com.velravik.sdk.device.service.request.SetCruiseConfRequest;
import com.velravik.sdk.device.service.response.GetCruiseConfResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.throwable.PlatformApiError;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import video.cruise.view.CruiseConfigView;

public class CruiseConfigPresenterImpl implements CruiseConfigPresenter{
    private CruiseConfigView view;
    /**
     * Cached mode, 1 until a read or setCruiseConfig replaces it; setCruiseSwitch sends it
     * unchanged.
     */
    int mode=1;
    /**
     * Cached on/off status, 0 until read or set; setCruiseConfig sends it unchanged.
     */
    int status;

    public CruiseConfigPresenterImpl(CruiseConfigView view) {
        this.view = view;
    }

    @Override
    public void release() {
        view = null;
    }

    @Override
    public void getCruiseConfig(String deviceId) {
        CmdDeviceInfo cmdDeviceInfo = DeviceCache.getInstance().getDevice(deviceId).getCmdDeviceInfo();
        GetCruiseConfRequest request = new GetCruiseConfRequest();
        request.setCh_no(1);
        Velravik.get().getDeviceSdk().command().getCruiseConf(cmdDeviceInfo, request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetCruiseConfResponse>() {
                    @Override
                    public void call(GetCruiseConfResponse getCruiseConfResponse) {
                        // The cache is refreshed only while a view is attached, so a response
                        // after release leaves mode and status as they were.
                        if (view != null) {
                            mode = getCruiseConfResponse.getMode();
                            status=getCruiseConfResponse.getStatus();
                            view.onGetCruiseConfigSuccess(getCruiseConfResponse);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (view != null) {
                            // Platform errors carry a readable description; any other throwable is
                            // passed on as its toString text.
                            if (throwable instanceof PlatformApiError) {
                                view.onGetCruiseConfigFailure(((PlatformApiError) throwable).getErrorDescription());
                            } else {
                                view.onGetCruiseConfigFailure(throwable.toString());
                            }
                        }
                    }
                });
    }

    @Override
    public void setCruiseConfig(String deviceId, final int mode) {
        // The cached mode changes before the request is sent, so it keeps the new value even if
        // the request fails.
        this.mode = mode;
        CmdDeviceInfo cmdDeviceInfo = DeviceCache.getInstance().getDevice(deviceId).getCmdDeviceInfo();
        SetCruiseConfRequest request = new SetCruiseConfRequest();
        request.setCh_no(1);
        request.setMode(mode);
        // Every set request sends a stay duration of 10 and the cached status, so changing the
        // mode also re-sends the current on/off state; with no prior read or switch that status is
        // 0.
        request.setHas_stay_duration(true);
        request.setStay_duration(10);
        request.setHas_status(true);
        request.setStatus(status);
        Velravik.get().getDeviceSdk().command().setCruiseConf(cmdDeviceInfo, request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCmdResponse>() {
                    @Override
                    public void call(BaseCmdResponse baseCmdResponse) {
                        if (view != null) {
                            view.onSetCruiseConfigSuccess(mode);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (view != null) {
                            if (throwable instanceof PlatformApiError) {
                                view.onSetCruiseConfigFailure(((PlatformApiError) throwable).getErrorDescription());
                            } else {
                                view.onSetCruiseConfigFailure(throwable.toString());
                            }
                        }
                    }
                });
    }

    @Override
    public void setCruiseSwitch(String deviceId, final int status) {
        // Mirror of setCruiseConfig: the status changes and the cached mode is re-sent, so the
        // mode is 1 if nothing was read or set before.
        this.status = status;
        CmdDeviceInfo cmdDeviceInfo = DeviceCache.getInstance().getDevice(deviceId).getCmdDeviceInfo();
        SetCruiseConfRequest request = new SetCruiseConfRequest();
        request.setCh_no(1);
        request.setHas_stay_duration(true);
        request.setStay_duration(10);
        request.setMode(mode);
        request.setHas_status(true);
        request.setStatus(status);
        Velravik.get().getDeviceSdk().command().setCruiseConf(cmdDeviceInfo, request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCmdResponse>() {
                    @Override
                    public void call(BaseCmdResponse baseCmdResponse) {
                        if (view != null) {
                            view.onSetCruiseSwitchSuccess(status);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (view != null) {
                            // Unlike the other failure paths, no error text reaches the view here.
                            view.onSetCruiseSwitchFailure();
                        }
                    }
                });
    }

}
