/*
 * Actions the rename screen asks for: load the current alias, and rename a device.
 */
package com.lenovo.danale.camera.devsetting.rename.presenter;

public interface RenamePresenter {
	void loadData(String devId);

	void reName(String devId, String newName);
}
