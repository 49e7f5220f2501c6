/*
 * Contract for reading and switching a camera's on/off state by device id.
 */
package com.lenovo.danale.camera.devsetting.presenter;

/**
 * Reads and switches the camera's on/off state (0 on, 1 off).
 */
public interface DevStatusPresenter {
    void getDevStatus(String deviceId);

    void setDevStatus(String deviceId, int status);
}
