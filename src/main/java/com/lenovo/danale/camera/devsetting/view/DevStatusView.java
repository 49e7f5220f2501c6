/*
 * Status callbacks: the value read from the camera, and the value after a set.
 */
package com.lenovo.danale.camera.devsetting.view;

/**
 * Camera on/off state: 0 means the camera is on, any other value that it is off (asleep).
 */
public interface DevStatusView {
    void onGetDevStatus(int status);

    void onSetDevStatus(int status);
}
