/*
 * Requests a verification code for the activity's subAccount in the background, sending its
 * password, the constant 5 and any captcha id and code. onPostExecute routes the result. Success
 * opens the confirm activity for a result. 160 shows the captcha dialog with a
 * SafemailCaptchaListener and 140 shows a captcha error in the dialog. 135 and any other code show
 * a toast.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.content.Intent;
import android.os.AsyncTask;

import com.lenovo.lsf.lenovoid.api.AccountApi;
import com.lenovo.lsf.lenovoid.utility.ProgressDialogUtil;
import com.lenovo.lsf.lenovoid.utility.SdkConfig;
import com.lenovo.lsf.lenovoid.utility.ToastUtil2;

final class SafemailCaptchaTask extends AsyncTask<Object, Void, Object> {
    final SetSafemailOrBindPhoneNumActivity activity;

    private SafemailCaptchaTask(SetSafemailOrBindPhoneNumActivity activity2) {
        this.activity = activity2;
    }

    SafemailCaptchaTask(SetSafemailOrBindPhoneNumActivity activity2, byte ignored) {
        this(activity2);
    }

    public Object doInBackground(Object... params) {
        SetSafemailOrBindPhoneNumActivity context = this.activity;
        SetSafemailOrBindPhoneNumActivity setSafemailOrBindPhoneNumActivity = this.activity;
        String str = SdkConfig.source;
        // The password sits in the argument slot where SendCodeTask and BaseAccountTask pass a
        // tgt.
        return Integer.valueOf(AccountApi.requestVerifyCode(context, setSafemailOrBindPhoneNumActivity.subAccount, 5, setSafemailOrBindPhoneNumActivity.password, setSafemailOrBindPhoneNumActivity.captchaId, setSafemailOrBindPhoneNumActivity.captchaCode));
    }

    public void onPostExecute(Object result) {
        int intValue = ((Integer) result).intValue();
        ProgressDialogUtil.dismiss();
        // The progress dialog and access$3300 run for every result, before the branch.
        SetSafemailOrBindPhoneNumActivity.access$3300(this.activity);
        Intent intent;
        // The captcha id and code are cleared on success, so the next request starts without them.
        if (intValue == 0) {
            this.activity.captchaId = null;
            this.activity.captchaCode = null;
            this.activity.captchaDialog.closeCaptcha();
            intent = new Intent(this.activity, SetSafemailOrBindPhoneNumConfirmActivity.class);
            // The four extras carry this screen's state to the confirm screen; its result comes
            // back under request code 5.
            intent.putExtra("currentAccount", this.activity.currentAccount);
            intent.putExtra("subAccount", this.activity.subAccount);
            intent.putExtra("bindAccountName", this.activity.bindAccountName);
            intent.putExtra("toSet", this.activity.toSet);
            this.activity.startActivityForResult(intent, 5);
        } else if (intValue == 135) {
            ToastUtil2.showToast(this.activity, "string_invalid_param_request");
        } else if (intValue == 140) {
            this.activity.captchaDialog.showError(intValue);
        } else if (intValue == 160) {
            // The callback is attached after the dialog opens; until the user enters or cancels,
            // nothing further is sent.
            this.activity.captchaDialog.showCaptcha();
            this.activity.captchaDialog.setCallback(new SafemailCaptchaListener(this));
        } else {
            ToastUtil2.showToast(this.activity, "string_failed_get_captcha");
        }
    }
}
