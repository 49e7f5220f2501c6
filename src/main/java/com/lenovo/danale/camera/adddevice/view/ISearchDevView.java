/*
 * Callbacks for a device search: when it starts and stops, progress as a percentage, and the list
 * of DeviceInfoEntity results found.
 */
package com.lenovo.danale.camera.adddevice.view;

import com.lenovo.danale.camera.adddevice.entity.DeviceInfoEntity;

import java.util.List;

import video.view.IBaseView;

public interface ISearchDevView extends IBaseView{

    void onStartSearchingDevice();

    void onStopSearchingDevice();

    void onprogress(int percent);

    void onSearchDeviceInfoResultBack(List<DeviceInfoEntity> mList);
}
