/*
 * Presenter contract adding a server login request with user name and password.
 */
package com.lenovo.danale.camera.login;

import base.mvp.MvpPresenter;

public interface LoginMvpPresenter<V extends LoginMvpView> extends MvpPresenter<V> {
    void onServerLoginClick(String userName, String password);

}
