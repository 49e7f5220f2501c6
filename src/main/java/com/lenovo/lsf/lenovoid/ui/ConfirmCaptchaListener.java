/*
 * Captcha callback for the confirm screen. An entered captcha id and code are handed to the
 * activity through access$2900, and cancelling only closes the activity's captcha dialog.
 */
package com.lenovo.lsf.lenovoid.ui;

import com.lenovo.lsf.lenovoid.utility.CaptchaCallback;

final class ConfirmCaptchaListener implements CaptchaCallback {
    final SetSafemailOrBindPhoneNumConfirmActivity activity;

    ConfirmCaptchaListener(SetSafemailOrBindPhoneNumConfirmActivity setSafemailOrBindPhoneNumConfirmActivity) {
        this.activity = setSafemailOrBindPhoneNumConfirmActivity;
    }

    public final void onCaptchaEntered(String captchaId, String captchaCode) {
        SetSafemailOrBindPhoneNumConfirmActivity.access$2900(this.activity, captchaId, captchaCode);
    }

    public final void onCancel() {
        this.activity.captchaDialog.closeCaptcha();
    }
}
