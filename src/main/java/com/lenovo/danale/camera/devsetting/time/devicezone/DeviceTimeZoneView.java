/*
 * Callback through which the loaded time-zone entries reach the screen.
 */
package com.lenovo.danale.camera.devsetting.time.devicezone;

import java.util.List;

public interface DeviceTimeZoneView {
    void onGetTimeZones(List<String> zones);
}
