/*
 * Two display callbacks a splash screen implements, showSplashGuide and showSplash.
 */
package com.lenovo.danale.camera.account.view;

public interface ISplashView {

    void showSplashGuide();

    void showSplash();
}
