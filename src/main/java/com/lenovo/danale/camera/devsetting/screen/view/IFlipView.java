/*
 * Callbacks for a view: the flip type read, a successful set, or an error.
 */
package com.lenovo.danale.camera.devsetting.screen.view;

import com.velravik.sdk.device.constant.FlipType;

public interface IFlipView {
    void onGetFlip(FlipType flipType);

    void onSetFlipSuccess();

    void onError(String message);
}
