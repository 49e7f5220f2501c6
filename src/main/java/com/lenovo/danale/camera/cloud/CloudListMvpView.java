/*
 * View contract that receives a list of cloud results to display.
 */
package com.lenovo.danale.camera.cloud;

import base.mvp.MvpView;

import java.util.List;

public interface CloudListMvpView extends MvpView {

    void showCloudList(List<CloudResultInfo> cloudResultInfoList);

}
