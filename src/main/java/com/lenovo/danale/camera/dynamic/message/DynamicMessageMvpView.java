/*
 * View contract for a merged message group: receives its messages and the outcome of a delete.
 */
package com.lenovo.danale.camera.dynamic.message;

import base.mvp.MvpView;

import com.velravik.sdk.dynamic.DynamicMessage;

import java.util.List;

public interface DynamicMessageMvpView extends MvpView {
    void showDynamicMessages(List<DynamicMessage> messages);

    void deleteDeviceMsgSuccess();

    void deleteDeviceMsgFailed();
}
