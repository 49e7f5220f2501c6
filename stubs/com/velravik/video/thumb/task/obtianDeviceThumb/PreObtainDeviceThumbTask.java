// Stand-in for the camera platform / device SDK class com.velravik.video.thumb.task.obtianDeviceThumb.PreObtainDeviceThumbTask (the real SDK is not available).
package com.velravik.video.thumb.task.obtianDeviceThumb;

import com.velravik.sdk.device.helper.PlainFrame;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.DeviceCommandService;
import com.velravik.sdk.utils.ContextUtil;

/** Fetches a camera's current picture and stores it as its thumbnail; a camera that can't be reached keeps the old one. */
public class PreObtainDeviceThumbTask implements Runnable {
    private final String account;
    private final String deviceId;
    private final int chl;
    private final boolean isTem;

    public PreObtainDeviceThumbTask(String account, String deviceId, int chl, boolean isTem) {
        this.account = account;
        this.deviceId = deviceId;
        this.chl = chl;
        this.isTem = isTem;
    }

    @Override
    public void run() {
        try {
            DeviceCommandService.target(deviceId, false);
        } catch (BaseCmdResponse e) {
            return;
        }
        ContextUtil contextUtil = ContextUtil.get();
        PlainFrame.writeThumb(contextUtil == null ? null : contextUtil.getContext(), account, deviceId, chl, isTem);
    }
}
