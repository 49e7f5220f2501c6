/*
 * View contract that receives the pay server address.
 */
package com.lenovo.danale.camera.cloud.purchase;

import base.mvp.MvpView;

public interface CloudPurchaseMvpView extends MvpView {


    void onGetPayUrl(String url);
}
