/*
 * Callbacks through which the rename screen receives the loaded alias and the rename progress or
 * outcome.
 */
package com.lenovo.danale.camera.devsetting.rename;

public interface RenameView {
    void onGetAlias(String alias);

    void onRenameLoading();

    void onRenameSucc();

    void onRenameFail();
}
