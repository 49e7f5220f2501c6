/*
 * View contract for the password screen, letting the presenter close it.
 */
package com.lenovo.danale.camera.mine.password;

import base.mvp.MvpView;

public interface ChangePasswordMvpView extends MvpView{
    void finishCurrentActivity();
}
