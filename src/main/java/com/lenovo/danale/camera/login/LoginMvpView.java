/*
 * View contract adding a request to open the main screen.
 */
package com.lenovo.danale.camera.login;

import base.mvp.MvpView;

public interface LoginMvpView extends MvpView {

    void openMainActivity();



}
