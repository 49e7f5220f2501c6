/*
 * Callbacks for the status light's state after a read or a write, or for an error.
 */
package com.lenovo.danale.camera.devsetting.configure.view;

/**
 * Status light: 1 on, 0 off.
 */
public interface Ledview {
    void onGetLedStatus(int status);

    void onSetLedStatus(int status);

    void onError(String message);
}
