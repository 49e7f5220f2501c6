/*
 * Presenter contract for one merged message group: load its messages, or delete some by creation
 * time.
 */
package com.lenovo.danale.camera.dynamic.message;

import base.mvp.MvpPresenter;

import java.util.List;

public interface DynamicMessageMvpPresenter<V extends DynamicMessageMvpView> extends MvpPresenter<V> {

    void loadDynamicMessage(String mergeId);
    void deleteDeviceMsg(int rquestId,String deviceId,String mergedId,List<Long> createTimes);

}
