/*
 * Feeds a captcha prompt result back to the UpdateAccountNameActivityStepThird held by a
 * CaptchaFetchTask. An entered challenge and response are stored on the activity before
 * requestCaptcha is called again. A cancel clears both values and dismisses captchaHelper.
 */
package com.lenovo.lsf.lenovoid.ui;

import com.lenovo.lsf.lenovoid.utility.CaptchaCallback;

final class CaptchaFetchCallback implements CaptchaCallback {
    final CaptchaFetchTask captchaTask;
    
    CaptchaFetchCallback(CaptchaFetchTask captchaTask) {
        this.captchaTask = captchaTask;
    }
    
    @Override
    public final void onCaptchaEntered(String challenge, String response) {
        this.captchaTask.activity.captchaChallenge = challenge;
        this.captchaTask.activity.captchaResponse = response;
        this.captchaTask.activity.requestCaptcha();
    }

    @Override
    public final void onCancel() {
        this.captchaTask.activity.captchaChallenge = null;
        this.captchaTask.activity.captchaResponse = null;
        this.captchaTask.activity.captchaHelper.dismiss();
    }
}
