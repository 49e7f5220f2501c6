/*
 * Contract for Airlink: bind the view, fetch the configuration for the entered Wi-Fi, then start
 * and stop Airlink.
 */
package com.lenovo.danale.camera.adddevice.presenter;

import com.lenovo.danale.camera.adddevice.entity.WifiInfoEntity;
import com.lenovo.danale.camera.adddevice.view.IAirlinkView;
import com.velravik.sdk.platform.result.v5.airlink.GetSerialWifiInfoResult;

public interface IAirLinkPresenter {
    void bindAirLinkView(IAirlinkView view);
    void getAirLinkConfigInfo(WifiInfoEntity info);
    void startAirLink(GetSerialWifiInfoResult result);
    void stopAirLink();
}
