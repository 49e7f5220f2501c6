/*
 * Requests a verification code for the activity's accountName in the background, sending its tgt,
 * the constant 5 and any captcha id and code. onPostExecute handles the result. Success clears the
 * captcha state, starts the resend countdown and hides the resend button. 160 asks for a captcha
 * through SendCodeCaptchaListener and 140 shows a captcha error. 135 or any other code shows a
 * toast.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.os.AsyncTask;

import com.lenovo.lsf.lenovoid.api.AccountApi;
import com.lenovo.lsf.lenovoid.utility.ProgressDialogUtil;
import com.lenovo.lsf.lenovoid.utility.SdkConfig;
import com.lenovo.lsf.lenovoid.utility.ToastUtil2;

final class SendCodeTask extends AsyncTask<Object, Void, Object> {
    final SetSafemailOrBindPhoneNumConfirmActivity activity;

    private SendCodeTask(SetSafemailOrBindPhoneNumConfirmActivity activity2) {
        this.activity = activity2;
    }

    SendCodeTask(SetSafemailOrBindPhoneNumConfirmActivity activity2, byte ignored) {
        this(activity2);
    }

    public Object doInBackground(Object... params) {
        SetSafemailOrBindPhoneNumConfirmActivity context = this.activity;
        SetSafemailOrBindPhoneNumConfirmActivity setSafemailOrBindPhoneNumConfirmActivity = this.activity;
        String str = SdkConfig.source;
        return Integer.valueOf(AccountApi.requestVerifyCode(context, setSafemailOrBindPhoneNumConfirmActivity.accountName, 5, this.activity.tgt, this.activity.captchaId, setSafemailOrBindPhoneNumConfirmActivity.captchaCode));
    }

    public void onPostExecute(Object result) {
        int intValue = ((Integer) result).intValue();
        ProgressDialogUtil.dismiss();
        // The progress dialog is dismissed and access$3300 called for every result.
        SetSafemailOrBindPhoneNumConfirmActivity.access$3300(this.activity);
        if (intValue == 0) {
            this.activity.captchaId = null;
            this.activity.captchaCode = null;
            this.activity.captchaDialog.closeCaptcha();
            // The countdown starts only on success, so after a failure resending is still offered.
            this.activity.countDownTimer.start();
            // 4 is View.INVISIBLE, so the button keeps its place in the layout while hidden.
            this.activity.resendButton.setVisibility(4);
        } else if (intValue == 135) {
            ToastUtil2.showToast(this.activity, "string_invalid_param_request");
        } else if (intValue == 140) {
            this.activity.captchaDialog.showError(intValue);
        } else if (intValue == 160) {
            this.activity.captchaDialog.showCaptcha();
            this.activity.captchaDialog.setCallback(new SendCodeCaptchaListener(this));
        } else {
            ToastUtil2.showToast(this.activity, "string_failed_get_captcha");
        }
    }
}
