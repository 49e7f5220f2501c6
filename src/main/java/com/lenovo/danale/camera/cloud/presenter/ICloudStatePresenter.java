/*
 * Contract for a presenter that loads cloud state for given devices.
 */
package com.lenovo.danale.camera.cloud.presenter;

import com.velravik.sdk.platform.entity.device.Device;

import java.util.List;

public interface ICloudStatePresenter {
    void loadCloudState(List<Device> deviceList);
}
