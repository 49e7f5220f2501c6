/*
 * Contract for reading and setting a device's picture orientation, with results delivered through
 * IFlipView.
 */
package com.lenovo.danale.camera.devsetting.screen.presenter;

import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.platform.entity.device.Device;

public interface IFlipPresenter {
    void getFlips(Device device);
    void setFlip(Device device, FlipType type);
}
