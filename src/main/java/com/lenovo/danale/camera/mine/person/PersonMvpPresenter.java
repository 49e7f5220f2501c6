/*
 * Actions the person screen asks of its presenter: load info, show QR, log out.
 */
package com.lenovo.danale.camera.mine.person;

import base.mvp.MvpPresenter;

public interface PersonMvpPresenter<V extends PersonMvpView> extends MvpPresenter<V> {

    void loadUserInfo();

    void onClickQRCode();

    void onLogoutClick();

}
