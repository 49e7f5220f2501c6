/*
 * Presenter contract for the avatar screen: show the current avatar and upload a new bitmap.
 */
package com.lenovo.danale.camera.mine.head;

import android.graphics.Bitmap;

import base.mvp.MvpPresenter;

public interface ChangeHeadMvpPresenter<V extends ChangeHeadView> extends MvpPresenter<V> {
    void loadUserHead();

    void uploadUserHead(Bitmap headIcon);
}
