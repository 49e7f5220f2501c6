/*
 * Asks CloudService for the pay web servers on an IO thread and handles the reply on the main
 * thread. Only the first server in the list is used: its server and port are joined into
 * "server:port" and passed to onGetPayUrl. A null or empty list shows a message and stops, and an
 * error is passed to onError with its message. Each callback first checks isViewAttached, so
 * replies after detach are dropped.
 */
package com.lenovo.danale.camera.cloud.purchase;

import base.mvp.BasePresenter;

import com.velravik.sdk.platform.entity.cloud.PayWebServer;
import com.velravik.sdk.platform.result.cloud.GetPayWebServersResult;
import com.velravik.sdk.platform.service.CloudService;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CloudPurchasePresenter<V extends CloudPurchaseMvpView> extends BasePresenter<V> implements CloudPurchaseMvpPresenter<V> {


    @Override
    public void loadPayUrl() {
        CloudService.getService().getPayWebServers(0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetPayWebServersResult>() {
                    @Override
                    public void call(GetPayWebServersResult getPayWebServersResult) {
                        if (isViewAttached()) {
                            // Guards the get(0) below; a null or empty list would otherwise throw.
                            if (getPayWebServersResult.getPayWebServersList() == null || getPayWebServersResult.getPayWebServersList().size() == 0) {
                                getMvpView().showMessage("请求支付地址失败");
                                return;
                            }
                            PayWebServer payWebServer = getPayWebServersResult.getPayWebServersList().get(0);
                            // Example: server "host" with port 443 gives "host:443". The view then
                            // appends the page path to it.
                            String url = payWebServer.getServer() + ":" + payWebServer.getPort();
                            getMvpView().onGetPayUrl(url);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (isViewAttached()) {
                            // getMessage can be null for exceptions created without a message.
                            getMvpView().onError(throwable.getMessage());
                        }
                    }
                });
    }

}
