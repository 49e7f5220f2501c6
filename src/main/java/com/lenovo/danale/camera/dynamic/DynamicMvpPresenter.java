/*
 * Declares the requests the dynamic view makes: pages of summaries before a timestamp for all, one
 * or several devices, each tagged with a DataChangeFactor for merging, plus device and date lists
 * and batch deletion.
 */
package com.lenovo.danale.camera.dynamic;

import base.mvp.MvpPresenter;

import com.velravik.sdk.dynamic.MergedDevMsgModel;

import java.util.List;

public interface DynamicMvpPresenter<V extends DynamicMvpView> extends MvpPresenter<V> {
    void loadAllDynamicAbstract(long timeStamp, int count, DataChangeFactor factor);

    void loadDynamicAbstract(String deviceId, long timeStamp, int count, DataChangeFactor factor);

    void loadMultiDynamicAbstract(List<String> deviceIds, long timeStamp, int count, DataChangeFactor factor);

    void loadAllDevices();

    void loadAllDates(long timeStamp);

    void deleteMergedDeviceMsg(List<MergedDevMsgModel> MergedDevMsgModelList);

}
