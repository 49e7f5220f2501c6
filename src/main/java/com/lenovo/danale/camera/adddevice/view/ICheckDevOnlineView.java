/*
 * Callbacks for waiting on a device to come online: progress values, then online or failed for the
 * device id.
 */
package com.lenovo.danale.camera.adddevice.view;

import video.view.IBaseView;

public interface ICheckDevOnlineView extends IBaseView {

    void onDevIsOnline(String devId);

    void onDevOnlineFailed(String devId);

    void onDevOnlineProgress(int progress);
}
