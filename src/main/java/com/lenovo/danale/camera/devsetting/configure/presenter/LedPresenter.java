/*
 * Operations to read and change a camera's LED status and to fetch its function list.
 */
package com.lenovo.danale.camera.devsetting.configure.presenter;

public interface LedPresenter {
	void getLedStatus(String camera_Id);

	void setLedStatus(String camera_Id, int status);

	void getFuncList(String camera_Id);
}
