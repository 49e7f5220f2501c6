/*
 * onCreate wraps the app's verify listener in callback, which stores each code in lastCode before
 * passing it on, and then starts a single ActivationByMailTask for the account. onVerifyFinished
 * clears the task and closes the screen unless lastCode is 180, leaving that case to the dialog. A
 * missing account ends the screen before any request is made.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.os.Bundle;

import com.lenovo.lsf.lenovoid.CallbackRegistry;
import com.lenovo.lsf.lenovoid.OnVerifyListener;

/**
 * Sends the activation mail of an e-mail account (extra current_account) and reports the result
 * code to the app's OnVerifyListener (CallbackRegistry.verifyListener). It shows no layout of its
 * own: it closes when the request is done, or, for an account that is already active (180), when
 * the user closes the tip dialog.
 */
public class ActivationbyMailActivity extends BaseActivity {

    OnVerifyListener callback;
    private ActivationByMailTask verifyTask;
    private String lastCode;

    /** The request is over; the screen closes unless the 180 dialog is waiting for the user. */
    static void onVerifyFinished(ActivationbyMailActivity activity) {
        activity.verifyTask = null;
        if (!"180".equals(activity.lastCode)) {
            activity.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String account = getIntent().getStringExtra("current_account");
        // The app listener is read once here, so a listener registered later is not seen by this
        // screen.
        final OnVerifyListener appListener = CallbackRegistry.getInstance().verifyListener;
        // The code is kept here as well, so the screen knows whether a dialog is still open.
        callback = new OnVerifyListener() {
            @Override
            public void OnVerify(String code) {
                lastCode = code;
                // With no app listener the code is still recorded, so the 180 check keeps working.
                if (appListener != null) {
                    appListener.OnVerify(code);
                }
            }
        };
        // callback is created before this check, so it is never null even when the screen closes
        // early.
        if (account == null) {
            finish();
            return;
        }
        if (verifyTask == null) {
            verifyTask = new ActivationByMailTask(this, this);
            verifyTask.execute(account);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (verifyTask != null) {
            // A request still running is cancelled when the screen goes away.
            verifyTask.cancel(true);
            verifyTask = null;
        }
    }
}
