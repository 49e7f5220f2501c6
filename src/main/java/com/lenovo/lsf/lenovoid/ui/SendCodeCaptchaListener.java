/*
 * Captcha callback for the send-code request on the confirm screen. An entered id and code are
 * stored on the activity and sendVerifyCode is called; cancelling clears both and closes the
 * captcha dialog.
 */
package com.lenovo.lsf.lenovoid.ui;

import com.lenovo.lsf.lenovoid.utility.CaptchaCallback;

final class SendCodeCaptchaListener implements CaptchaCallback {
    final SendCodeTask task;

    SendCodeCaptchaListener(SendCodeTask sendCodeTask) {
        this.task = sendCodeTask;
    }

    public final void onCaptchaEntered(String captchaId, String captchaCode) {
        this.task.activity.captchaId = captchaId;
        this.task.activity.captchaCode = captchaCode;
        this.task.activity.sendVerifyCode();
    }

    public final void onCancel() {
        this.task.activity.captchaId = null;
        this.task.activity.captchaCode = null;
        this.task.activity.captchaDialog.closeCaptcha();
    }
}
