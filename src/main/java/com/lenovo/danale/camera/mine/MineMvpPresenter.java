package com.lenovo.danale.camera.mine;

import base.mvp.MvpPresenter;

public interface MineMvpPresenter<V extends MineMvpView> extends MvpPresenter<V> {

    /**
     * true fetches the user info from the server; false shows the cached user.
     */
    void loadUserInfo(boolean fromServer);

    void loadNewSysMsg();
}
