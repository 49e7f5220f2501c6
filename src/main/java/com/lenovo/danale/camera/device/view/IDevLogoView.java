/*
 * Single completion callback that DevLogoPresenterImpl invokes after loading device logos.
 */
package com.lenovo.danale.camera.device.view;

public interface IDevLogoView {
    void onGetDevsLogoOver();
}
