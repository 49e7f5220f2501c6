/*
 * Results of both calls come back to the implementation's view asynchronously, not as return
 * values.
 */
package com.lenovo.danale.camera.devsetting.safeguard.presenter;

/**
 * Reads and sets the shortest time between two alarm pushes of a device, in seconds.
 */
public interface PushDurationPresenter {
    void getPushDuration(String deviceId);

    void setPushDuration(String deviceId, int seconds);
}
