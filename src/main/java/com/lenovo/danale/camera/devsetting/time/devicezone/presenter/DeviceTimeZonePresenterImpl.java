/*
 * Answers loadData synchronously. It looks the device up in DeviceCache, has the model build the
 * zone list and passes that list straight to the view. If the cache returns null, the model falls
 * back to unnumbered names.
 */
package com.lenovo.danale.camera.devsetting.time.devicezone.presenter;

import com.lenovo.danale.camera.devsetting.time.devicezone.DeviceTimeZoneView;
import com.lenovo.danale.camera.devsetting.time.devicezone.model.DeviceTimeZoneModelImpl;
import com.velravik.sdk.platform.cache.DeviceCache;

public class DeviceTimeZonePresenterImpl implements DeviceTimeZonePresenter {
    private final DeviceTimeZoneModelImpl model;
    private final DeviceTimeZoneView view;

    public DeviceTimeZonePresenterImpl(DeviceTimeZoneModelImpl model, DeviceTimeZoneView view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void loadData(String deviceId) {
        view.onGetTimeZones(model.getTimeZones(DeviceCache.getInstance().getDevice(deviceId)));
    }
}
