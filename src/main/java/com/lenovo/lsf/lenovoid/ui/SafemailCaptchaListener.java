/*
 * Captcha callback for the safe-mail code request. An entered id and code are stored on the task's
 * activity and access$3800 is called; cancelling clears both fields and closes the captcha dialog,
 * so no stale captcha is sent later.
 */
package com.lenovo.lsf.lenovoid.ui;

import com.lenovo.lsf.lenovoid.utility.CaptchaCallback;

final class SafemailCaptchaListener implements CaptchaCallback {
    final SafemailCaptchaTask task;

    SafemailCaptchaListener(SafemailCaptchaTask safemailCaptchaTask) {
        this.task = safemailCaptchaTask;
    }

    public final void onCaptchaEntered(String captchaId, String captchaCode) {
        this.task.activity.captchaId = captchaId;
        this.task.activity.captchaCode = captchaCode;
        SetSafemailOrBindPhoneNumActivity.access$3800(this.task.activity);
    }

    public final void onCancel() {
        this.task.activity.captchaId = null;
        this.task.activity.captchaCode = null;
        this.task.activity.captchaDialog.closeCaptcha();
    }
}
