/*
 * Callbacks through which an init-device presenter reports loading, errors, and restart, reset and
 * storage-format results and progress to its screen.
 */
package com.lenovo.danale.camera.devsetting.init;

public interface InitDeviceView {
    void showLoading();

    void hideLoading();

    void showError(String err);

    void onRestartSucc();

    void onResetSucc();

    void onFormatSDSucc();

    void onFormatSDProgress(int progress);

    void onFormatSDStart();

    void onFormatSDFailure(String reason);
}
