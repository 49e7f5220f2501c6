/*
 * Callbacks for the prompt tone's state after a read or a write, or for an error message.
 */
package com.lenovo.danale.camera.devsetting.configure.view;

/**
 * Prompt (warning) tone: 1 on, 0 off.
 */
public interface VoiceWarnView {
    void onGetVoiceWarnStatus(int status);

    void onSetVoiceWarnStatus(int status);

    void onError(String message);
}
