/*
 * Declares presenter calls that fetch a device's safeguard detail and write one back, each tagged
 * with an int command id.
 */
package com.lenovo.danale.camera.devsetting.safeguard.presenter;

import com.velravik.sdk.platform.entity.device.Device;
import com.lenovo.danale.camera.devsetting.safeguard.model.SafeGuardDetail;

public interface SafeGuardPresenter {
    void obtainSafeGuardDetail(int cmdId, Device device);

    void setSafeGuardDetail(int cmdId, Device device, SafeGuardDetail detail);
}
