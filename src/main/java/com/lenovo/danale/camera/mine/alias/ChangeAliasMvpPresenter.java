/*
 * Presenter contract for the alias screen; both actions receive the cached alias and the edited
 * text.
 */
package com.lenovo.danale.camera.mine.alias;

import base.mvp.MvpPresenter;

public interface ChangeAliasMvpPresenter<V extends ChangeAliasMvpView> extends MvpPresenter<V> {
    void onClickBack(String oldAlias,String newAlias);
    void onClickSave(String oldAlias,String newAlias);
}
