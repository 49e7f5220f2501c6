/*
 * Presenter contract: loadData asks for the time zones of the device with this id.
 */
package com.lenovo.danale.camera.devsetting.time.devicezone.presenter;

public interface DeviceTimeZonePresenter {
    void loadData(String deviceId);
}
