/*
 * Callbacks that fill in the SSID and password of a Wi-Fi setting screen and report an error text
 * for either.
 */
package com.lenovo.danale.camera.adddevice.view;

import video.view.IBaseView;

public interface IWifiSettingView extends IBaseView {

    void onShowSsid(String ssid);

    void onShowPassword(String password);

    void onSsidError(String error);

    void onPasswordError(String error);
}
