/*
 * Presenter contract for the portrait screen: upload a Base64 image, check a permission, and probe
 * camera use.
 */
package com.lenovo.danale.camera.mine.presenter.setportrait;

import android.content.Context;

public interface ISetPortraitPresenter {

    void setPortrait(String base64Data);

    int checkSelfPermission(Context context, String permission, int pid, int uid, String packageName);

    boolean checkCameraCanUse();
}
