/*
 * Callback through which the presenter delivers device and Wi-Fi firmware info to the screen.
 */
package com.lenovo.danale.camera.devsetting.rom;

import com.velravik.firmupgrade.entity.DevFirmwaveInfo;

public interface FirmwareView {
    void onFirmwaveInfo(DevFirmwaveInfo mDevFirmwaveInfo,DevFirmwaveInfo mWifiFirmwaveInfo);//获取固件信息结果
}
