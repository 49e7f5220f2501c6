/*
 * Callbacks that display a chosen date and time.
 */
package com.lenovo.danale.camera.devsetting.time.devicetime;

public interface DeviceTimeView {
    void onGetDate(int  year, int month, int date);

    void onGetTime(int hour, int minute);
}
