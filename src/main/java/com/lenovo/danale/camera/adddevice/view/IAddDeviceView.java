/*
 * Callbacks for adding a device: progress, success, failure with a message, an illegal name error
 * code, and the outcome of preRefreshDevList.
 */
package com.lenovo.danale.camera.adddevice.view;

import video.view.IBaseView;

public interface IAddDeviceView extends IBaseView {

    void onShowProgress();

    void onHideProgress();

    void onAddDevSuccess();

    void onAddDevFailed(String errorMsg);

    void onDevNameIllegal(int errorCode);

    void preRefreshDevListSuccess();

    void preRefreshDevListFailed();
}
