/*
 * Captcha callback for the second step of the account-name change. An entered id and code are
 * saved on the task's activity and access$3800 is called; cancelling clears both values and closes
 * the captcha dialog.
 */
package com.lenovo.lsf.lenovoid.ui;

import com.lenovo.lsf.lenovoid.utility.CaptchaCallback;

final class SecondStepCaptchaListener implements CaptchaCallback {
    final SecondStepTask task;

    SecondStepCaptchaListener(SecondStepTask secondStepTask) {
        this.task = secondStepTask;
    }

    public final void onCaptchaEntered(String captchaId, String captchaCode) {
        this.task.activity2.captchaId = captchaId;
        this.task.activity2.captchaCode = captchaCode;
        UpdateAccountNameActivityStepSecond.access$3800(this.task.activity2);
    }

    public final void onCancel() {
        this.task.activity2.captchaId = null;
        this.task.activity2.captchaCode = null;
        this.task.activity2.captchaDialog.closeCaptcha();
    }
}
