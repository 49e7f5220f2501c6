/*
 * Callback contract for a push-duration screen: results of reading and setting a type, plus error
 * messages.
 */
package com.lenovo.danale.camera.devsetting.safeguard.view;

/**
 * Description : 推送时长view
 */

public interface PushDurationView {

    void onGetPushDuration(int Type);

    void onSeTPushDuration(int Type);

    void onError(String message);
}
