/*
 * Callbacks the presenter uses to push device details to the screen, one method per field.
 */
package com.lenovo.danale.camera.devsetting.product;

import com.velravik.sdk.device.service.response.GetWifiResponse;

public interface SettingProductView {
	void onGetOwner(String owerAccount);//显示拥有者

	void onGetDeviceSN(String deviceID);//显示序列号

	void onGetProductType(String productType);//显示类型

	void onGetDevWifi(GetWifiResponse getWifi);//显示连接的路由器

	void onGetWifiSignal(int signal);//显示信号强度

	void onGetIpAddress(String ipAdress);

	void onGetProducer(String producer);//显示producer
}
