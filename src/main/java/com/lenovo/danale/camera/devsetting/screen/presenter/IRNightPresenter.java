/*
 * Contract for reading and setting a device's infrared night mode, identified by device id.
 */
package com.lenovo.danale.camera.devsetting.screen.presenter;

import com.lenovo.danale.camera.devsetting.screen.model.IRNightMode;

public interface IRNightPresenter {

    void getIRState(String deviceId);

    void setIRState(String deviceId, IRNightMode status);
}
