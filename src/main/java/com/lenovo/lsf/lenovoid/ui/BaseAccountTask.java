/*
 * Background request for a verification code in the account-name change flow. It sends the
 * activity's account name, the tgt field that subclasses fill before running, the constant 4, and
 * the activity's captcha id and code, then returns the integer result from AccountApi.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.os.AsyncTask;

import com.lenovo.lsf.lenovoid.api.AccountApi;
import com.lenovo.lsf.lenovoid.utility.SdkConfig;

class BaseAccountTask extends AsyncTask<String, Void, Object> {
    private String token;
    protected String tgt;
    final UpdateAccountNameActivityStepSecond activity;

    private BaseAccountTask(UpdateAccountNameActivityStepSecond accountActivity) {
        this.activity = accountActivity;
    }

    BaseAccountTask(UpdateAccountNameActivityStepSecond accountActivity, byte ignored) {
        this(accountActivity);
    }

    protected Object doInBackground(String... params) {
        // execute must be given at least one string or this line throws; getToken only returns
        // that value after the task has run.
        this.token = params[0];
        String source = SdkConfig.source;
        return Integer.valueOf(AccountApi.requestVerifyCode(this.activity, this.activity.accountName, 4, this.tgt, this.activity.captchaId, this.activity.captchaCode));
    }

    protected final String getToken() {
        return this.token;
    }
}
