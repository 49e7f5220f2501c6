/*
 * Contract for filling in the current Wi-Fi network and checking what the user entered.
 */
package com.lenovo.danale.camera.adddevice.presenter;

import com.lenovo.danale.camera.adddevice.entity.WifiInfoEntity;

public interface IWifiSettingPresenter {
    void loadCurrentWifiInfo();
    boolean verifyWifiInfo(WifiInfoEntity info);
}
