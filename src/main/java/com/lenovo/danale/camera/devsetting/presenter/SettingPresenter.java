/*
 * Contract of the settings hub presenter: load a device's data, delete the device, switch alarms,
 * and query its security state, voice ability and country code.
 */
package com.lenovo.danale.camera.devsetting.presenter;

/**
 * Contract of the device settings hub presenter.
 */
public interface SettingPresenter {
    void loadData(String deviceId);

    void deleteDevice(String deviceId);

    void setAlarm(String deviceId, boolean open);

    void loadSecurityState(String deviceId, int channel);

    void obtainVoiceAbility(String deviceId);

    void getCurrentCountryCode(String deviceId);
}
