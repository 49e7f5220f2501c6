/*
 * Contract for a presenter that loads logos for given device ids.
 */
package com.lenovo.danale.camera.cloud.presenter;

import java.util.List;

public interface IDevLogoPresenter {
    void loadDevicesLogo(List<String> deviceIds);
}
