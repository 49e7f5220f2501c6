/*
 * Requests a verification code for UpdateAccountNameActivityStepThird's accountName through
 * AccountApi.requestCaptcha. The request passes 4 as the code argument, the stored TgtData for
 * realmId, and any captcha challenge and response the activity holds. onPreExecute loads tgtData,
 * and doInBackground sends the request. onPostExecute dismisses the progress dialog, calls
 * access$3900 and acts on the integer result.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.os.AsyncTask;
import com.lenovo.lsf.lenovoid.api.AccountApi;
import com.lenovo.lsf.lenovoid.data.DataStore;
import com.lenovo.lsf.lenovoid.utility.ProgressDialogUtil;
import com.lenovo.lsf.lenovoid.utility.SdkConfig;
import com.lenovo.lsf.lenovoid.utility.ToastUtil2;

final class CaptchaFetchTask extends AsyncTask {
    final UpdateAccountNameActivityStepThird activity;

    private CaptchaFetchTask(UpdateAccountNameActivityStepThird activity) {
        this.activity = activity;
    }

    CaptchaFetchTask(UpdateAccountNameActivityStepThird activity, byte unused) {
        this(activity);
    }

    protected final Object doInBackground(Object[] params) {
        UpdateAccountNameActivityStepThird local_activity = this.activity;
        String local_activity_name = this.activity.accountName;
        String sdkValue = SdkConfig.sdkVersion;
        return AccountApi.requestCaptcha(local_activity, local_activity_name, 4, this.tgtData,
                this.activity.captchaChallenge, this.activity.captchaResponse);
    }

    protected final void onPostExecute(Object obj) {
        Integer integer = (Integer) obj;
        ProgressDialogUtil.dismiss();
        UpdateAccountNameActivityStepThird.access$3900(this.activity);
        // On 0 the stored captcha answer is cleared, the prompt closes, timer starts and
        // voiceCodeView becomes invisible (4 is View.INVISIBLE).
        if (integer.intValue() == 0) {
            this.activity.captchaChallenge = null;
            this.activity.captchaResponse = null;
            this.activity.captchaHelper.dismiss();
            this.activity.timer.start();
            this.activity.voiceCodeView.setVisibility(4);
        }
        else if (integer.intValue() == 160) {
            this.activity.captchaHelper.show();
            this.activity.captchaHelper
                    .setCallback(new CaptchaFetchCallback(this));
        }
        else if (integer.intValue() == 140) {
            this.activity.captchaHelper.showError(integer.intValue());
        }
        else {
            ToastUtil2.show(this.activity, "string_failed_get_captcha");
        }

    }

    /**
     * Written on the UI thread in onPreExecute and read in doInBackground.
     */
    protected String tgtData;

    protected final void onPreExecute() {
        DataStore.getInstance();
        this.tgtData = DataStore.getString(this.activity, "TgtData",
                this.activity.realmId);
    }

}
