/*
 * View side of the dynamic screen: receives abstract lists or errors tagged with the
 * DataChangeFactor that caused the load, date and device choices, and merged-message delete
 * outcomes.
 */
package com.lenovo.danale.camera.dynamic;

import base.mvp.MvpView;

import com.velravik.sdk.dynamic.DynamicAbstract;
import com.velravik.sdk.platform.entity.device.Device;

import java.util.List;

public interface DynamicMvpView extends MvpView {

    void showDynamicAbstracts(List<DynamicAbstract> lists, boolean multi, DataChangeFactor factor);

    void showDynamicAbstractsError(boolean multi, DataChangeFactor factor);

    void showDateChooser(List<Long> timeList);

    void showDeviceChooser(List<Device> deviceList);

    void deleteMergeMsgSuccess();
    void deleteMergeMsgFailed();
}
