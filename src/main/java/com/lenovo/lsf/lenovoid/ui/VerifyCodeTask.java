/*
 * Requests a verification code for the activity's account with a captcha and session id, then
 * reacts to the result code. On 0 it starts the countdown and hides the captcha and the voice code
 * view. On 160 it resets the captcha and reopens its dialog, whose callback retries; 135 and 140
 * get specific messages, and anything else gets a generic failure toast.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.os.AsyncTask;
import android.view.View;

import com.lenovo.lsf.lenovoid.api.AccountApi;
import com.lenovo.lsf.lenovoid.utility.ProgressDialogUtil;
import com.lenovo.lsf.lenovoid.utility.ResourceUtil;
import com.lenovo.lsf.lenovoid.utility.ToastUtil2;

/**
 * getting captcha from the network 
 * 
 */
final class VerifyCodeTask extends AsyncTask {

    final FindPasswordConfirmActivity activity;

    VerifyCodeTask(FindPasswordConfirmActivity activity) {
        this.activity = activity;
    }

    protected final Object doInBackground(Object[] arrayOfObject) {
        // execute must receive a String[] of at least two elements, passed in order as the last
        // two arguments after the fixed mode 2 and a null.
        String[] arrayOfString = (String[]) arrayOfObject;
        return AccountApi.verifyCode(this.activity, this.activity.account, 2,
                null, arrayOfString[0], arrayOfString[1]);
    }

    protected final void onPostExecute(Object paramObject) {
        Integer localInteger = (Integer) paramObject;
        // The progress dialog is dismissed only while the activity is alive, but the sending state
        // is reset either way.
        if (!this.activity.isFinishing())
            ProgressDialogUtil.dismissProgress();
        this.activity.resetSending();
        int i = localInteger.intValue();
        if (i == 0) {
            this.activity.countDownTimer.start();
            this.activity.accountHelper.hideCaptcha();
            this.activity.voiceCodeView.setVisibility(View.INVISIBLE);
        } else if (i == 135) {
            FindPasswordConfirmActivity.showToastText(this.activity,
                    ResourceUtil.findResId(this.activity, "string",
                            "com_lenovo_lsf_string_invalid_param_request"));
        } else if (i == 160) {
            this.activity.accountHelper.resetCaptcha();
            this.activity.accountHelper.showCaptchaDialog(new CaptchaRequestCallback(this));
        } else if (i == 140) {
            ((FindPasswordConfirmActivity)this.activity).accountHelper.showErrorCode(i);
        } else {
            ToastUtil2.showErrorMessage(this.activity, ResourceUtil.findResId(this.activity,
                            "string", "com_lenovo_lsf_string_failed_get_captcha"));
        }
    }

}
