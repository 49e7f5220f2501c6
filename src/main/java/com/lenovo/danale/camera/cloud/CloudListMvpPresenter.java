/*
 * Presenter contract for loading cloud results for a list of requests or for a single request.
 */
package com.lenovo.danale.camera.cloud;

import base.mvp.MvpPresenter;

import java.util.List;

public interface CloudListMvpPresenter<V extends CloudListMvpView> extends MvpPresenter<V> {

    void loadCloudList(List<CloudRequestParams> cloudRequestParams);

    void loadOneCloud(CloudRequestParams cloudRequestParams);

}
