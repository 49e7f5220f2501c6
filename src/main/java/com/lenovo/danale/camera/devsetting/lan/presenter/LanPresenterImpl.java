/*
 * Connects the LAN settings screen to its data. loadNetInfo fetches the device's network
 * configuration through the model on an IO thread and pushes each field into the view on the main
 * thread. setNetwork reads the edited fields back from the view and sends them to the device
 * through the SDK. Both paths show a loading indicator before the request and hide it on success
 * or error, and both call startTime with the device id once they have subscribed.
 */
package com.lenovo.danale.camera.devsetting.lan.presenter;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SetNetInfoRequest;
import com.velravik.sdk.device.service.response.GetNetInfoResponse;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;
import com.lenovo.danale.camera.devsetting.lan.LanView;
import com.lenovo.danale.camera.devsetting.lan.model.LanModel;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LanPresenterImpl implements LanPresenter {

    LanModel model;

    /**
     * Checked for null only inside the async callbacks, which can run after the calling method has
     * returned.
     */
    LanView view;

    public LanPresenterImpl(LanModel model, LanView view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void loadNetInfo(String deivceId) {
        view.showLoading();
        // The request runs on the IO scheduler and results arrive on the Android main thread, so
        // the view callbacks may touch widgets; the loader shown just before is hidden by onError
        // or onNext.
        model.getNetInfo(deivceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetNetInfoResponse>() {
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
                    public void onNext(GetNetInfoResponse response) {
                        if (view != null) {
                            view.hideLoading();
                            view.onGetDnsType(response.getDns_type());//dns类型
                            view.onGetPrefferdDns(response.getDns_name1());//DNS服务器
                            view.onGetAlternativeDns(response.getDns_name2());//DNS服务器2

                            view.onGetIpType(response.getIp_type());//ip类型
                            view.onGetIpAddress(response.getIpaddr());//ipaddr
                            view.onGetSubnetMask(response.getNetmask());//netmask
                            // A zero port is treated as unset and replaced with 80 before display.
                            // For example, a response with http_port 0 shows 80, while 8080 passes
                            // through unchanged; the change is written into the response object
                            // itself.
                            if(response.getHttp_port()==0){//端口号默认为80
                                response.setHttp_port(80);
                            }
                            view.onGetHttpPort(response.getHttp_port());//httpPort
                            view.onGetGateway(response.getGateway());//gateway
                        }
                    }
                });
        // Runs right after subscribing, not after the result arrives, because subscribeOn makes
        // the fetch asynchronous and subscribe returns at once.
        startTime(deivceId);
    }


    @Override
    public void setNetwork(String mDeivceId) {
        // If the device is not cached, nothing happens: no loading indicator, no error shown, and
        // startTime is not called.
        Device device = model.getCachedDevice(mDeivceId);
        if (device != null) {
            // Debug log of which text fields are empty. It calls isEmpty on each getter's result,
            // so those getters must return non-null strings here.
            LogUtil.d("LanSetting","getPrefferdDns="+view.getPrefferdDns().isEmpty()+";getAlternativeDns="+view.getAlternativeDns().isEmpty()+";getGateway="+ view.getGateway().isEmpty()+";"
            +"getIp="+ view.getIp().isEmpty()+";"+"getNetMask="+ view.getNetMask().isEmpty());

            SetNetInfoRequest infoRequest = new SetNetInfoRequest();
            // Channel number 1, the same channel that LanModelImpl.getNetInfo requests.
            infoRequest.setCh_no(1);
            // Copies the user's current entries from the view into the request unchanged. The port
            // that is sent is whatever the view holds, including the 80 that loadNetInfo may have
            // substituted for zero.
            infoRequest.setDns_name1(view.getPrefferdDns());
            infoRequest.setDns_name2(view.getAlternativeDns());
            infoRequest.setDns_type(view.getDnsType());
            infoRequest.setGateway(view.getGateway());
            infoRequest.setIp_type(view.getIpType());
            infoRequest.setIpaddr(view.getIp());
            infoRequest.setNetmask(view.getNetMask());
            infoRequest.setHttp_port(view.getHttpPort());

            view.showLoading();

            // Unlike loadNetInfo, no subscribeOn is applied here, so subscription happens on the
            // calling thread; only delivery of the result is moved to the main thread.
            Velravik.get().getDeviceSdk().command()
                    .setNetInfo(device.getCmdDeviceInfo(), infoRequest)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseCmdResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (view != null) {
                                view.hideLoading();
                                view.onSetNetInfoFail(e.getMessage());
                            }
                        }

                        @Override
                        public void onNext(BaseCmdResponse baseCmdResponse) {
                            if (view != null) {
                                view.hideLoading();
                                view.onSetNetInfoSucc();
                            }
                        }
                    });
            startTime(mDeivceId);
        }
    }

    public void startTime(String id){

    }
}
