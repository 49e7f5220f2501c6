/*
 * Requests the presenter must serve; each one takes the device id it should query.
 */
package com.lenovo.danale.camera.devsetting.product.presenter;

public interface SettingIotProductPresenter {
	void loadInfos(String deviceID);

	void getDevWifi(String deviceID);

	void getDevWifiSignal(String deviceId);

	void loadNetInfo(String deviceID);
}
