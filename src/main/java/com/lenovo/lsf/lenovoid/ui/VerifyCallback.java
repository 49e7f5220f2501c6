package com.lenovo.lsf.lenovoid.ui;

import com.lenovo.lsf.lenovoid.utility.CaptchaCallback;

/**
 * captcha callback
 * 
 */
final class VerifyCallback implements CaptchaCallback {

    final FindPasswordConfirmActivity activity;

    VerifyCallback(FindPasswordConfirmActivity activity) {
        this.activity = activity;
    }

    /**
     * Hands the captcha answer and sid to a new verify task.
     */
    @Override
    public final void onCaptchaEntered(String c, String sid) {
        FindPasswordConfirmActivity.startVoiceCodeTask(this.activity, c, sid);
    }

    @Override
    public final void onCancel() {
        // Cancelling only hides the captcha.
        this.activity.accountHelper.hideCaptcha();
    }

}
