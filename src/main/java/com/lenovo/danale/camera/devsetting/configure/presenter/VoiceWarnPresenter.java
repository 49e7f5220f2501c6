/*
 * Operations to read and set a device's warning-tone status on a given channel.
 */
package com.lenovo.danale.camera.devsetting.configure.presenter;

public interface VoiceWarnPresenter {
	void getVoiceWarntatus(int channo, String deviceId);

	void setVoiceWarnStatus(int channo, String id, int status);
}
