/*
 * Contract for waiting on a device: a progress counter and an online check, each started and
 * stopped separately.
 */
package com.lenovo.danale.camera.adddevice.presenter;


public interface ICheckDevOnlinePresenter {
    void startProgress();
    void stopProgress();
    void startCheckOnlineStatus(String devId);
    void stopCheckOnlineStatus();
}
