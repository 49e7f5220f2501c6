/*
 * Password-screen presenter whose onClickSave body is empty, so a save makes no view or service
 * call.
 */
package com.lenovo.danale.camera.mine.password;

import base.mvp.BasePresenter;

public class ChangePasswordPresenter <V extends ChangePasswordMvpView> extends BasePresenter<V> implements ChangePasswordMvpPresenter<V>{
    @Override
    public void onClickSave(String oldPassword, String newPassword) {

    }
}
