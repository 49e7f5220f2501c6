/*
 * Requests a verification code for AccountBindingRegistActivity's accountName through
 * AccountApi.requestCaptcha. The request passes 12 as the code argument, the stored TgtData for
 * realmId, and the activity's current captcha challenge and response. onPreExecute loads tgtData,
 * and doInBackground sends the request. onPostExecute calls access$4600, logs the result and acts
 * on it.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.os.AsyncTask;
import android.widget.Toast;
import com.lenovo.lsf.lenovoid.api.AccountApi;
import com.lenovo.lsf.lenovoid.data.DataStore;
import com.lenovo.lsf.lenovoid.utility.LogUtil2;
import com.lenovo.lsf.lenovoid.utility.SdkConfig;

final class ImgCodeCheckTask extends AsyncTask {
    private ImgCodeCheckTask(AccountBindingRegistActivity activity) {
        this.activity = activity;
    }

    ImgCodeCheckTask(AccountBindingRegistActivity activity, byte unused) {
        this(activity);
    }

    final AccountBindingRegistActivity activity;

    protected final Object doInBackground(Object[] params) {
        AccountBindingRegistActivity local_activity = this.activity;
        String accountName = this.activity.accountName;
        String sdkValue = SdkConfig.sdkVersion;
        return AccountApi.requestCaptcha(local_activity, accountName, 12, this.tgtData,
                this.activity.captchaChallenge, this.activity.captchaResponse);
    }

    protected final void onPostExecute(Object obj) {
        Integer integer = (Integer) obj;
        AccountBindingRegistActivity.access$4600(this.activity);
        LogUtil2.info("AccountBindingRegistActivity", "checkImgCode result:"
                + integer);
        // On 0 the timer starts, the stored captcha answer is cleared, the prompt closes and
        // voiceCodeView becomes invisible.
        if (integer.intValue() == 0) {
            this.activity.timer.start();
            this.activity.captchaChallenge = null;
            this.activity.captchaResponse = null;
            this.activity.captchaHelper.dismiss();
            this.activity.voiceCodeView.setVisibility(4);
        }
        else if (integer.intValue() == 140) {
            this.activity.captchaHelper.showError(140);
        }
        else if (integer.intValue() == 160) {
            this.activity.captchaHelper.show();
            this.activity.captchaHelper.setCallback(new ImgCodeCallback2(this));
        }
        else {
            // Any other code is shown raw, so a result of 150 appears as the toast text "150".
            Toast.makeText(this.activity, String.valueOf(integer),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Filled in onPreExecute and read in doInBackground; AsyncTask runs these two methods in that
     * order.
     */
    private String tgtData;

    protected final void onPreExecute() {
        DataStore.getInstance();
        this.tgtData = DataStore.getString(this.activity,
                "TgtData",this.activity.realmId);
    }

}
