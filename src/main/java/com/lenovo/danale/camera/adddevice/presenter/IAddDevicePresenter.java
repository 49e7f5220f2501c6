/*
 * Contract for binding a camera under a name and reloading the device list.
 */
package com.lenovo.danale.camera.adddevice.presenter;


public interface IAddDevicePresenter {
    void addDevice(String devId, String alias);
    void preRreshDeviceList();
}
