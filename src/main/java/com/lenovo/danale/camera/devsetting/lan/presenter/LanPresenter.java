/*
 * Presenter contract: load a device's network settings, or apply them.
 */
package com.lenovo.danale.camera.devsetting.lan.presenter;

public interface LanPresenter {

    void loadNetInfo(String deivceId);

    void setNetwork(String deivceId);


}
