/*
 * Links the captcha dialog opened by VerifyCodeTask back to its activity. An entered captcha and
 * session id start the activity's verify task with them, and cancelling hides the captcha.
 */
package com.lenovo.lsf.lenovoid.ui;

import com.lenovo.lsf.lenovoid.utility.CaptchaCallback;

/**
 * request captcha
 * 
 */
final class CaptchaRequestCallback implements CaptchaCallback {

    final VerifyCodeTask task;

    CaptchaRequestCallback(VerifyCodeTask verifyCodeTask) {
        this.task = verifyCodeTask;
    }
    @Override
    public final void onCaptchaEntered(String c, String sid) {
        task.activity.startVerifyTask(c, sid);
    }

    @Override
    public final void onCancel() {
        task.activity.accountHelper.hideCaptcha();
    }
}
