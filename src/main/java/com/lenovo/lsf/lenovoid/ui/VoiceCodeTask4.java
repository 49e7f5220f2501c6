/*
 * Requests a voice verification code for the activity's accountName in the background. The two
 * strings given to execute are passed to AccountApi.requestVoiceCode with the constant 5. Every
 * result first calls access$4000 and logs the code, then shows the outcome in the activity's
 * captcha dialog.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.os.AsyncTask;

import com.lenovo.lsf.lenovoid.api.AccountApi;
import com.lenovo.lsf.lenovoid.utility.LogUtil2;

final class VoiceCodeTask4 extends AsyncTask<String, Void, Object> {
    final SetSafemailOrBindPhoneNumConfirmActivity activity;

    private VoiceCodeTask4(SetSafemailOrBindPhoneNumConfirmActivity activity2) {
        this.activity = activity2;
    }

    VoiceCodeTask4(SetSafemailOrBindPhoneNumConfirmActivity activity2, byte ignored) {
        this(activity2);
    }

    public void onPreExecute() {
    }

    public Object doInBackground(String... params) {
        // execute must be given at least two strings or this line throws.
        return Integer.valueOf(AccountApi.requestVoiceCode(this.activity, this.activity.accountName, params[0], params[1], 5));
    }

    public void onPostExecute(Object result) {
        int voicecode = ((Integer) result).intValue();
        SetSafemailOrBindPhoneNumConfirmActivity.access$4000(this.activity);
        LogUtil2.debug("SetSafemailOrBindPhoneNumConfirmActivity", "voicecode:" + voicecode);
        switch (voicecode) {
            // Result 0 reopens the dialog with the avatartoo_often message and does not start the
            // countdown.
            case 0:
                this.activity.captchaDialog.closeCaptcha();
                this.activity.captchaDialog.setMessage("avatartoo_often");
                this.activity.captchaDialog.showCaptcha();
                return;
            // Result 1 is the only case that starts the resend countdown and hides the resend
            // button (4 is View.INVISIBLE).
            case 1:
                this.activity.captchaDialog.closeCaptcha();
                this.activity.captchaDialog.setMessage("string_voice_code_subtitle");
                this.activity.captchaDialog.showCaptcha();
                this.activity.countDownTimer.start();
                this.activity.resendButton.setVisibility(4);
                return;
            // 20020 is shown as dialog error 140, the same error the send-code tasks show for
            // their own 140.
            case 20020:
                this.activity.captchaDialog.showError(140);
                return;
            // Any other result reopens the dialog with the voice-code failure message and leaves
            // resending available.
            default:
                this.activity.captchaDialog.closeCaptcha();
                this.activity.captchaDialog.setMessage("string_voice_code_fail_msg");
                this.activity.captchaDialog.showCaptcha();
                return;
        }
    }
}
