package com.lenovo.danale.camera.mine;

import android.graphics.Bitmap;

import base.mvp.MvpView;

/**
 * Display callbacks that MinePresenter calls for the Mine screen.
 */
public interface MineMvpView extends MvpView {

    void showUserAlias(String alias);

    void showUserIcon(Bitmap bitmap);

    void showUserAccount(String account);

    void showNewSysMsg(boolean hasNew);
}
