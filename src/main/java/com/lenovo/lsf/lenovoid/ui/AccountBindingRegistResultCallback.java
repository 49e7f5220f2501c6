/*
 * Receives the result of a captcha prompt for AccountBindingRegistActivity: an entered challenge
 * and response go to access$3100, and a cancel only dismisses the activity's captchaHelper.
 */
package com.lenovo.lsf.lenovoid.ui;

import com.lenovo.lsf.lenovoid.utility.CaptchaCallback;

final class AccountBindingRegistResultCallback implements CaptchaCallback {
    final AccountBindingRegistActivity activity;
    
    AccountBindingRegistResultCallback(AccountBindingRegistActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onCaptchaEntered(String challenge, String response) {
        AccountBindingRegistActivity.access$3100(activity, challenge, response);
    }
    
    @Override
    public final void onCancel() {
        activity.captchaHelper.dismiss();
    }
}
