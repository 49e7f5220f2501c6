/*
 * Callbacks a login presenter uses to show or hide loading and to report token success, errors and
 * the auto-login outcome.
 */
package com.lenovo.danale.camera.lenovologin.view;

public interface ILenovoLoginView {
    /**
     * 展示loading
     */
    void showloading();

    /**
     * 隐藏loading
     */
    void hideloading();

    /**
     * 获得token成功
     */
    void onGetVelravikToken();

    /**
     * 获取token失败
     */
    void onError(String message);

    /**
     * 自动登录后
     */
    void notifyAutoLoginResult(String msg);
}
