/*
 * Contract for looking up one device's model, maker and picture by id.
 */
package com.lenovo.danale.camera.adddevice.presenter;


public interface IQueyDevInfoPresenter {
    void queryDevInfo(String devId);
}
