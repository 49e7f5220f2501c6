/*
 * Presenter contract for the password screen, taking the old and new passwords on save.
 */
package com.lenovo.danale.camera.mine.password;

import base.mvp.MvpPresenter;

public interface ChangePasswordMvpPresenter<V extends ChangePasswordMvpView> extends MvpPresenter<V> {
    void onClickSave(String oldPassword,String newPassword);
}
