/*
 * BaseAccountTask subclass that supplies the tgt before the code request and handles the result.
 * On success it clears the captcha state, sets the activity's accountName to the token given to
 * execute, and calls access$3700. 160 opens a captcha with a SecondStepCaptchaListener, and 140
 * shows a captcha error.
 */
package com.lenovo.lsf.lenovoid.ui;

import com.lenovo.lsf.lenovoid.data.DataStore;
import com.lenovo.lsf.lenovoid.utility.LogUtil2;
import com.lenovo.lsf.lenovoid.utility.ToastUtil2;

final class SecondStepTask extends BaseAccountTask {
    final UpdateAccountNameActivityStepSecond activity2;

    private SecondStepTask(UpdateAccountNameActivityStepSecond accountActivity) {
        super(accountActivity, (byte) 0);
        this.activity2 = accountActivity;
    }

    SecondStepTask(UpdateAccountNameActivityStepSecond accountActivity, byte ignored) {
        this(accountActivity);
    }

    public void onPreExecute() {
        DataStore.getInstance();
        // This must run before doInBackground, which sends the tgt; it is looked up under the
        // activity's accountKey.
        this.tgt = DataStore.getValue(this.activity2, "TgtData", this.activity2.accountKey);
    }

    public void onPostExecute(Object result) {
        int res = ((Integer) result).intValue();
        UpdateAccountNameActivityStepSecond.access$3300(this.activity2);
        try {
            // Any exception from dismissing is only logged, so access$3500 and the result handling
            // below still run.
            this.activity2.progressDialog.dismiss();
        } catch (Exception e) {
            LogUtil2.info("UpdateAccountNameActivityStepSecond", e.toString());
        }
        UpdateAccountNameActivityStepSecond.access$3500(this.activity2);
        if (res == 0) {
            this.activity2.captchaId = null;
            this.activity2.captchaCode = null;
            this.activity2.captchaDialog.closeCaptcha();
            // getToken returns the first argument given to execute, so accountName is replaced
            // only when the request succeeds.
            this.activity2.accountName = getToken();
            UpdateAccountNameActivityStepSecond.access$3700(this.activity2);
        } else if (res == 160) {
            this.activity2.captchaDialog.showCaptcha();
            this.activity2.captchaDialog.setCallback(new SecondStepCaptchaListener(this));
        } else if (res == 140) {
            this.activity2.captchaDialog.showError(res);
        } else {
            ToastUtil2.showToast(this.activity2, "string_failed_get_captcha");
        }
    }
}
