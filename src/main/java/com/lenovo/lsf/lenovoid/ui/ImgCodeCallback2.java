/*
 * Handles the captcha prompt opened by ImgCodeCheckTask for AccountBindingRegistActivity. An
 * entered challenge and response are stored on the activity before requestCaptcha is called. A
 * cancel clears both and dismisses captchaHelper.
 */
package com.lenovo.lsf.lenovoid.ui;

import com.lenovo.lsf.lenovoid.utility.CaptchaCallback;

final class ImgCodeCallback2 implements CaptchaCallback {
    final ImgCodeCheckTask task;
    
    ImgCodeCallback2(ImgCodeCheckTask task) {
        this.task = task;
    }
    
    @Override
    public final void onCaptchaEntered(String challenge, String response) {
        this.task.activity.captchaChallenge = challenge;
        this.task.activity.captchaResponse = response;
        this.task.activity.requestCaptcha();
    }
    
    @Override
    public final void onCancel() {
        this.task.activity.captchaChallenge = null;
        this.task.activity.captchaResponse = null;
        this.task.activity.captchaHelper.dismiss();
    }
}
