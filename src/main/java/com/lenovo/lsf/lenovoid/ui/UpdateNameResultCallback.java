/*
 * Receives the captcha prompt result for UpdateAccountNameActivityStepThird: an entered challenge
 * and response go to access$2900, and a cancel only dismisses captchaHelper.
 */
package com.lenovo.lsf.lenovoid.ui;

import com.lenovo.lsf.lenovoid.utility.CaptchaCallback;

final class UpdateNameResultCallback implements CaptchaCallback {
    final UpdateAccountNameActivityStepThird activity;
    
    UpdateNameResultCallback(UpdateAccountNameActivityStepThird activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onCaptchaEntered(String challenge, String response) {
        UpdateAccountNameActivityStepThird.access$2900(activity, challenge, response);
    }
    
    @Override
    public final void onCancel() {
        activity.captchaHelper.dismiss();
    }
}
