/*
 * Single callback that hands the view the DeviceInfoEntity found by a device-info query.
 */
package com.lenovo.danale.camera.adddevice.view;

import com.lenovo.danale.camera.adddevice.entity.DeviceInfoEntity;

import video.view.IBaseView;

public interface IQueryDevInfoView extends IBaseView {

    void onQueryDevInfo(DeviceInfoEntity info);
}
