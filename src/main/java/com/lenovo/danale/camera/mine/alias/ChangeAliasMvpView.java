/*
 * View contract for the alias screen, letting the presenter close it.
 */
package com.lenovo.danale.camera.mine.alias;

import base.mvp.MvpView;

public interface ChangeAliasMvpView extends MvpView {
    void finishCurrentActivity();
}
