/*
 * View contract for the forgot-password screen, adding nothing to IAccountView.
 */
package com.lenovo.danale.camera.account.view.forgotpwd;

import com.lenovo.danale.camera.account.view.IAccountView;

public interface IForgotPasswordView extends IAccountView {
}
