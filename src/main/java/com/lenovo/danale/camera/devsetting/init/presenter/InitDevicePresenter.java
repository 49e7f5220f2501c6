/*
 * Contract for rebooting, resetting or SD-formatting a device channel, and for stopping the format
 * status poll.
 */
package com.lenovo.danale.camera.devsetting.init.presenter;

public interface InitDevicePresenter {

    void restartDevice(String devId, int chanNo);

    void formatSd(String devId, int chanNo);

    void reset(String devId, int chanNo);

    void startCheckSdFormatState(String devId);

    void stopCheckSdFormatState();


}
