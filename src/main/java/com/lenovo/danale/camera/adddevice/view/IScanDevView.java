/*
 * Callbacks for the outcome of checking a scanned device id: addable, illegal, already added with
 * its name, offline, or check failed.
 */
package com.lenovo.danale.camera.adddevice.view;

import video.view.IBaseView;

public interface IScanDevView extends IBaseView{

    void onDeviceCanAdd(String devId);

    void onDeviceIdIllegal(String devId);

    void onDeviceAdded(String devId,String devName);

    void onDeviceOffline(String devId);

    void onDeviceStatusCheckFailed(String devId);
}
