/*
 * Verifies the typed captcha for UpdateAccountNameActivityStepThird. onPreExecute shows a progress
 * dialog and copies the trimmed captchaEdit text into captchaCode. doInBackground sends that value
 * with accountName and the device id to AccountApi.checkCaptcha. onPostExecute dismisses the
 * dialog, calls access$4200, then calls access$4300 on success or shows a wrong-captcha toast
 * otherwise.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.os.AsyncTask;
import com.lenovo.lsf.lenovoid.api.AccountApi;
import com.lenovo.lsf.lenovoid.utility.DeviceUtil;
import com.lenovo.lsf.lenovoid.utility.ProgressDialogUtil;
import com.lenovo.lsf.lenovoid.utility.ResourceUtil;
import com.lenovo.lsf.lenovoid.utility.ToastUtil2;

final class CaptchaCheckTask extends AsyncTask {
    private CaptchaCheckTask(UpdateAccountNameActivityStepThird activity) {
        this.activity = activity;
    }

    CaptchaCheckTask(UpdateAccountNameActivityStepThird activity, byte unused) {
        this(activity);
    }

    final UpdateAccountNameActivityStepThird activity;

    protected final Object doInBackground(Object[] params) {
        int result = AccountApi.checkCaptcha(activity, activity.accountName, activity.captchaCode, DeviceUtil.getDeviceId());
        // Only 0 counts as success; every nonzero code, such as 100, becomes FALSE.
        Boolean success = result != 0 ? Boolean.FALSE : Boolean.TRUE;

        return success;
    }

    protected final void onPostExecute(Object obj) {
        Boolean bool = (Boolean) obj;
        ProgressDialogUtil.dismiss();
        UpdateAccountNameActivityStepThird.access$4200(this.activity);
        if (bool.booleanValue()) {
            UpdateAccountNameActivityStepThird.access$4300(this.activity);
        } else {
            ToastUtil2.show(this.activity, "string_wrong_captcha");
        }
    }

    protected final void onPreExecute() {
        ProgressDialogUtil.show(this.activity, ResourceUtil.getString(this.activity, "string", "com_lenovo_lsf_string_captcha_checking"));
        // The view is read here on the UI thread because doInBackground uses only the captchaCode
        // field.
        this.activity.captchaCode = this.activity.captchaEdit.getText().toString().trim();
    }

}
