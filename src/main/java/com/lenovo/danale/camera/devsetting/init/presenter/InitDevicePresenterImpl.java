/*
 * Sends reboot, reset and SD-format commands to a cached device through the Velravik SDK's
 * observable command API, and reports each outcome to an InitDeviceView on the main thread. Each
 * command first looks up the Device by id and silently returns when it isn't cached. Formatting
 * first reads the device's API version. Older firmware gets a single format command whose reply
 * decides the result. Newer firmware gets the command and then a card-status poll every few
 * seconds. The poll chain is held in mApiSubscription, and stopCheckSdFormatState cancels it once
 * a final card status arrives.
 */
package com.lenovo.danale.camera.devsetting.init.presenter;

import base.module.BaseApplication;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.DeviceRebootRequest;
import com.velravik.sdk.device.service.request.DeviceResetRequest;
import com.velravik.sdk.device.service.request.GetBaseInfoRequest;
import com.velravik.sdk.device.service.request.GetSdcStatusRequest;
import com.velravik.sdk.device.service.request.SdFormatRequest;
import com.velravik.sdk.device.service.response.GetBaseInfoResponse;
import com.velravik.sdk.device.service.response.GetSdcStatusResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;
import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.devsetting.init.InitDeviceView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class InitDevicePresenterImpl implements InitDevicePresenter {
    /**
     * Callbacks check it for null, but showLoading is called on it directly, so it must be
     * non-null when a command starts.
     */
    InitDeviceView view;

    public InitDevicePresenterImpl(InitDeviceView view) {
        this.view = view;
    }


    @Override
    public void restartDevice(final String devId, int chanNo) {
        // An unknown id returns before showLoading, so the view gets no loading state and no
        // callback at all.
        final Device device = getDevice(devId);
        if (device == null) return;
        DeviceRebootRequest request = new DeviceRebootRequest();
        request.setCh_no(chanNo);
        view.showLoading();
        // The subscription isn't stored, so stopCheckSdFormatState cannot cancel a reboot; replies
        // are moved to the main thread before they touch the view.
        Velravik.get().getDeviceSdk().command().deviceReboot(device.getCmdDeviceInfo(), request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseCmdResponse>() {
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
                    public void onNext(BaseCmdResponse response) {
                        if (view != null) {
                            view.hideLoading();
                            view.onRestartSucc();
                        }
                    }
                });
        startTime(devId);

    }

    /**
     * Returns null for an id that DeviceCache doesn't hold; every command method returns early on
     * that.
     */
    private Device getDevice(String devId) {
        Device device = DeviceCache.getInstance().getDevice(devId);
        return device;

    }

    /**
     * Compared as a String, character by character. A device reporting "1.0.170116" sorts below it
     * and takes the single-shot format path, while "1.0.170117" or "1.0.180101" takes the polling
     * path.
     */
    private final String STANDARD_API_VERSION = "1.0.170117";
    /**
     * Holds the whole format chain, including the status poll; a later formatSd call replaces the
     * reference.
     */
    private Subscription mApiSubscription;

    @Override
    public void formatSd(final String devId, final int chanNo) {
        final Device device = getDevice(devId);
        if (device == null) return;

        // Loading stays shown until a final card status, an old-path reply or an error hides it.
        view.showLoading();
        GetBaseInfoRequest request = new GetBaseInfoRequest();
        request.setCh_no(chanNo);
        // The version query runs on a new thread; its result is moved to the main thread, so the
        // flatMap below and the format subscribers it creates run there.
        mApiSubscription = Velravik.get().getDeviceSdk().command().getBaseInfo(device.getCmdDeviceInfo(), request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<GetBaseInfoResponse, Observable<Long>>() {
                    @Override
                    public Observable<Long> call(GetBaseInfoResponse getBaseInfoResponse) {
                        Observable<Long> observable;
                        if (getBaseInfoResponse.getApi_ver().compareTo(STANDARD_API_VERSION) < 0) {
                            // old api version
                            LogUtil.d("formatSd", "oldversion");
                            SdFormatRequest request = new SdFormatRequest();
                            request.setCh_no(chanNo);
                            Velravik.get().getDeviceSdk().command().sdFormat(device.getCmdDeviceInfo(), request)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Subscriber<BaseCmdResponse>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            if (view != null) {
                                                view.hideLoading();
                                                view.onFormatSDFailure(BaseApplication.mContext.getString(R.string.formatted_fail));

                                                LogUtil.d("formatSd", "format sd failed");

                                            }
                                        }

                                        @Override
                                        public void onNext(BaseCmdResponse response) {
                                            if (view != null) {
                                                view.hideLoading();
                                                view.onFormatSDSucc();
                                                LogUtil.d("formatSd", "format sd success");
                                            }
                                        }
                                    });
                            // Emitting nothing completes the chain without reaching the status
                            // flatMap or the status handler, so the inner subscriber above alone
                            // reports the old-path result.
                            observable = Observable.empty();

                        } else {
                            // new api version: start formatting, then poll the card status
                            SdFormatRequest request = new SdFormatRequest();
                            request.setCh_no(chanNo);
                            // Its reply, including any error, is ignored; the outcome is read only
                            // from the card status polled below.
                            Velravik.get().getDeviceSdk().command().sdFormat(device.getCmdDeviceInfo(), request)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Subscriber<BaseCmdResponse>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                        }

                                        @Override
                                        public void onNext(BaseCmdResponse response) {

                                        }
                                    });
                            LogUtil.d("formatSd", "new version");
                            // Sends the first status query after 5 s and then one every 6 s (5 s,
                            // 11 s, 17 s, ...), until stopCheckSdFormatState unsubscribes or an
                            // error ends the chain.
                            observable = Observable.interval(5000, 6000, TimeUnit.MILLISECONDS);
                        }
                        return observable;
                    }
                }).flatMap(new Func1<Long, Observable<GetSdcStatusResponse>>() {
                    @Override
                    public Observable<GetSdcStatusResponse> call(Long aLong) {
                        // Each tick builds a fresh status request; flatMap merges the replies, so
                        // a slow reply can arrive after a later tick's request has already gone
                        // out.
                        GetSdcStatusRequest statusRequest = new GetSdcStatusRequest();
                        statusRequest.setChannelNo(chanNo);
                        return Velravik.get().getDeviceSdk().command().getSdcStatus(device.getCmdDeviceInfo(), statusRequest);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetSdcStatusResponse>() {
                    @Override
                    public void call(GetSdcStatusResponse getSdcStatusResponse) {
                        // Codes 1 and 4 end the poll with a failure message, 2 ends it with
                        // success, 3 reports progress and keeps polling, and any other code only
                        // stops polling.
                        switch (getSdcStatusResponse.getStatus()) {
                            case 1: {
                                // no sd card
                                stopCheckSdFormatState();
                                if (view != null) {
                                    view.hideLoading();
                                    view.onFormatSDFailure(BaseApplication.mContext.getString(R.string.your_device_have_no_sdcard));
                                }

                                break;
                            }
                            case 2: {
                                // card is normal, formatting finished
                                LogUtil.d("formatSd", "正常");
                                stopCheckSdFormatState();
                                if (view != null) {
                                    view.hideLoading();
                                    view.onFormatSDSucc();
                                }
                                break;
                            }
                            case 3: {
                                // formatting in progress
                                if (view != null) {
                                    // Loading is left on here, and getFormatProgress is passed
                                    // through unchanged.
                                    view.onFormatSDProgress(getSdcStatusResponse.getFormatProgress());
                                }
                                break;
                            }
                            case 4: {
                                // card is broken
                                LogUtil.d("formatSd", "损坏");

                                stopCheckSdFormatState();
                                if (view != null) {
                                    view.hideLoading();
                                    view.onFormatSDFailure(BaseApplication.mContext.getString(R.string.format_sd_card_invalid));

                                }
                                break;
                            }
                            default:
                                stopCheckSdFormatState();
                        }

                    }
                }, new Action1<Throwable>() {
                    // Any error from the version query or from a status request ends the chain,
                    // including its interval, and is shown as a generic format failure.
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.d("formatSd", "formatted_fail");

                        if (view != null) {
                            view.hideLoading();
                            view.onFormatSDFailure(BaseApplication.mContext.getString(R.string.formatted_fail));
                        }
                    }
                });
        startTime(devId);

    }

    /**
     * Follows the same flow as restartDevice, but sends a DeviceResetRequest and reports
     * onResetSucc; its subscription isn't kept either.
     */
    @Override
    public void reset(final String devId, int chanNo) {
        final Device device = getDevice(devId);
        if (device == null) return;
        DeviceResetRequest request = new DeviceResetRequest();
        request.setCh_no(chanNo);
        view.showLoading();
        Velravik.get().getDeviceSdk().command().deviceReset(device.getCmdDeviceInfo(), request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseCmdResponse>() {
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
                    public void onNext(BaseCmdResponse response) {
                        if (view != null) {
                            view.hideLoading();
                            view.onResetSucc();
                        }
                    }
                });
        startTime(devId);

    }

    /**
     * The body is empty. restartDevice, formatSd and reset call it after subscribing, and it does
     * nothing with the id.
     */
    public void startTime(String id) {
    }

    /**
     * The body is empty; polling starts inside formatSd, not here.
     */
    @Override
    public void startCheckSdFormatState(String devId) {
    }


    /**
     * Ends the format chain if one is live. With no format started, or on a second call, the null
     * and isUnsubscribed checks make it do nothing.
     */
    @Override
    public void stopCheckSdFormatState() {

        if (mApiSubscription != null && !mApiSubscription.isUnsubscribed()) {
            mApiSubscription.unsubscribe();
        }
    }

}
