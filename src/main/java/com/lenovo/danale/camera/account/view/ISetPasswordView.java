/*
 * Password screen feedback: length verdicts, hiding the error layout, and the account creation
 * result string.
 */
package com.lenovo.danale.camera.account.view;

import com.lenovo.danale.camera.account.presenter.SetPasswordPresenterImpl;

public interface ISetPasswordView {

    void notifyIllegalPassword(SetPasswordPresenterImpl.IllegalType type);

    void notifyCreateAccountResult(String result);

    void hideIllegalLayout();
}
