/*
 * View contract for the avatar screen, receiving the bitmap to display.
 */
package com.lenovo.danale.camera.mine.head;

import android.graphics.Bitmap;

import base.mvp.MvpView;

public interface ChangeHeadView extends MvpView {
    void showUserHead(Bitmap bitmap);
}
