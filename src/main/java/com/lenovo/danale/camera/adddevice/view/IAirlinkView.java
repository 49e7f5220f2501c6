/*
 * Callbacks reporting whether fetching airlink config info succeeded, passing the serial Wi-Fi
 * info result on success.
 */
package com.lenovo.danale.camera.adddevice.view;

import com.velravik.sdk.platform.result.v5.airlink.GetSerialWifiInfoResult;

public interface IAirlinkView {

    void onGetAirlinkConfigInfoSuccess(GetSerialWifiInfoResult result);

    void onGetAirlinkConfigInfoFailed();
}
