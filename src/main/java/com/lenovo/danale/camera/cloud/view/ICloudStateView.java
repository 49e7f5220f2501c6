/*
 * Callbacks that report a failure message, a list of device cloud info, or completion.
 */
package com.lenovo.danale.camera.cloud.view;

import bridetia.entity.DeviceCloudInfo;

import java.util.List;

public interface ICloudStateView {
    void onLoadCloudStateFailed(String msg);

    void onShowCloudStateComplete();

    void onShowCloudState(List<DeviceCloudInfo> deviceCloudInfoList);
}
