/*
 * Source of device records, looked up by id, for the rename presenter.
 */
package com.lenovo.danale.camera.devsetting.rename.model;

import com.velravik.sdk.platform.entity.device.Device;

import rx.Observable;

public interface RenameModel{
	Observable<Device> getDevice(String deviceId);
}
