/*
 * Presenter contract for fetching the pay server address.
 */
package com.lenovo.danale.camera.cloud.purchase;

import base.mvp.MvpPresenter;

public interface CloudPurchaseMvpPresenter<V extends CloudPurchaseMvpView> extends MvpPresenter<V> {

    void loadPayUrl();

}
