/*
 * Callbacks a presenter uses to show the user's icon, alias and QR code, or reopen login.
 */
package com.lenovo.danale.camera.mine.person;

import android.graphics.Bitmap;

import base.mvp.MvpView;

public interface PersonMvpView extends MvpView {
    void showUserIcon(Bitmap icon);

    void showUserAlias(String alias);

    void showQRCode(Bitmap icon, String alias, String account, Bitmap qrCode);

    void openLoginActivity();
}
