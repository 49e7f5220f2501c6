/*
 * Callbacks for a screen showing the infrared night mode: the mode read, the mode set, or an error
 * message.
 */
package com.lenovo.danale.camera.devsetting.screen.view;

import com.lenovo.danale.camera.devsetting.screen.model.IRNightMode;

public interface IRNightView {
    void onGetIRState(IRNightMode mode);

    void onSetTRState(IRNightMode mode);

    void onError(String message);
}
