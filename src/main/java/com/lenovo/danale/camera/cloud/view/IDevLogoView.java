/*
 * One callback telling the view that device logo loading has finished.
 */
package com.lenovo.danale.camera.cloud.view;

public interface IDevLogoView {
    void onGetDevsLogoOver();
}
