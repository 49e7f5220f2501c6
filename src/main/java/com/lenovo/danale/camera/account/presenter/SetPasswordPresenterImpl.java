/*
 * Checks a new password's length for ISetPasswordView and submits account, password and
 * verification code to AccountService, picking register or reset by the verify type. The result
 * reaches the view on the main thread as "SUCCESS" or as the text from the shared errorText
 * helper.
 */
package com.lenovo.danale.camera.account.presenter;

import android.app.Activity;

import com.lenovo.danale.camera.account.view.ISetPasswordView;
import com.velravik.sdk.platform.service.v5.AccountService;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Checks a new password (6 to 20 characters) and, with the verification code, creates the account
 * (verify type 1) or resets its password (verify type 2).
 */
public class SetPasswordPresenterImpl {

    /**
     * PWD_ACCESS means the length is acceptable.
     */
    public enum IllegalType {
        PWD_LESS6, PWD_MORE20, PWD_ACCESS
    }

    /**
     * Compared against the verifyType argument; it equals
     * VerifyAccountPresenterImpl.REGIST_SEND_CODE.
     */
    private static final int USER_REGIST_VERIFY = 1;

    private final ISetPasswordView view;

    public SetPasswordPresenterImpl(ISetPasswordView view) {
        this.view = view;
    }

    /**
     * Length is counted in chars and both bounds pass: 6 and 20 pass, 5 gives PWD_LESS6, 21 gives
     * PWD_MORE20. A null password throws NullPointerException here.
     */
    public void verifyPassword(String password) {
        if (password.length() < 6) {
            view.notifyIllegalPassword(IllegalType.PWD_LESS6);
        } else if (password.length() > 20) {
            view.notifyIllegalPassword(IllegalType.PWD_MORE20);
        } else {
            // On an accepted length the error layout is hidden before the view hears PWD_ACCESS.
            view.hideIllegalLayout();
            view.notifyIllegalPassword(IllegalType.PWD_ACCESS);
        }
    }

    public void createAccount(String account, String password, String verifyCode, String unused, int verifyType) {
        // Only type 1 registers; any other value, not just 2, resets the password.
        Observable<Boolean> call = verifyType == USER_REGIST_VERIFY
                ? AccountService.getService().register(1, account, password, verifyCode)
                : AccountService.getService().resetPassword(1, account, password, verifyCode);
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean done) {
                        // The Boolean is not inspected, so any emission, even false, reports
                        // SUCCESS.
                        view.notifyCreateAccountResult("SUCCESS");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.notifyCreateAccountResult(VerifyAccountPresenterImpl.errorText(throwable));
                    }
                });
    }

    public void hideSoftKeyboard(Activity activity) {
        VerifyAccountPresenterImpl.hideKeyboard(activity);
    }
}
