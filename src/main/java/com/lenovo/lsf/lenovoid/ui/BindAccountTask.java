/*
 * Binds a name typed into the code input field to the current account on a background thread,
 * behind a progress dialog. onPreExecute loads the tgt and reads the input on the UI thread.
 * doInBackground runs AccountApi.prepareBinding first when the activity has a toSet value, then
 * calls bindAccount. onPostExecute turns the integer result into finishing the activity or into
 * one toast per known code.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.os.AsyncTask;

import com.lenovo.lsf.lenovoid.api.AccountApi;
import com.lenovo.lsf.lenovoid.data.DataStore;
import com.lenovo.lsf.lenovoid.utility.ProgressDialogUtil;
import com.lenovo.lsf.lenovoid.utility.SdkConfig;
import com.lenovo.lsf.lenovoid.utility.ToastUtil2;

final class BindAccountTask extends AsyncTask<Object, Void, Object> {
    String accountName;
    final SetSafemailOrBindPhoneNumConfirmActivity activity;

    private BindAccountTask(SetSafemailOrBindPhoneNumConfirmActivity activity2) {
        this.activity = activity2;
    }

    BindAccountTask(SetSafemailOrBindPhoneNumConfirmActivity activity2, byte ignored) {
        this(activity2);
    }

    public void onPreExecute() {
        ProgressDialogUtil.show(this.activity, this.activity.getStringRes("modify_setting"));
        SetSafemailOrBindPhoneNumConfirmActivity setSafemailOrBindPhoneNumConfirmActivity = this.activity;
        DataStore.getInstance();
        // The tgt is written onto the activity, looked up in DataStore under accountKey, so
        // doInBackground and the activity read the same value.
        setSafemailOrBindPhoneNumConfirmActivity.tgt = DataStore.getValue(this.activity, "TgtData", this.activity.accountKey);
        // Read here because views belong to the UI thread. This field holds the typed text and is
        // passed to bindAccount after activity.accountName, which is a separate value.
        this.accountName = this.activity.codeInput.getText().toString().trim();
    }

    public Object doInBackground(Object... params) {
        int bindResult;
        if (this.activity.toSet != null) {
            // A nonzero result from prepareBinding skips bindAccount and yields -1, which falls
            // through to the generic binding-failure toast.
            if (AccountApi.prepareBinding(this.activity, this.activity.tgt, this.activity.toSet, SdkConfig.source) != 0) {
                bindResult = -1;
            } else {
                // access$4300 runs only between a successful prepare and the bind, never on the
                // path without toSet.
                SetSafemailOrBindPhoneNumConfirmActivity.access$4300(this.activity);
                bindResult = AccountApi.bindAccount(this.activity, this.activity.tgt, this.activity.accountName, this.accountName, SdkConfig.source);
            }
        } else {
            bindResult = AccountApi.bindAccount(this.activity, this.activity.tgt, this.activity.accountName, this.accountName, SdkConfig.source);
        }
        return Integer.valueOf(bindResult);
    }

    public void onPostExecute(Object result) {
        int bindResult = ((Integer) result).intValue();
        ProgressDialogUtil.dismiss();
        SetSafemailOrBindPhoneNumConfirmActivity.access$4400(this.activity);
        // 0 is the only success: result code 6 goes back to the caller before the activity
        // finishes. Any code not listed below, including the -1 from a failed prepare, gets the
        // generic failure toast.
        if (bindResult == 0) {
            this.activity.setResult(6);
            this.activity.finish();
        } else if (bindResult == 231) {
            ToastUtil2.showToast(this.activity, "string_account_no_match_pattern");
        } else if (bindResult == 100) {
            ToastUtil2.showToast(this.activity, "string_invalid_username");
        } else if (bindResult == 140) {
            ToastUtil2.showToast(this.activity, "string_wrong_captcha");
        } else if (bindResult == 120) {
            ToastUtil2.showToast(this.activity, "string_wrong_tgt");
        } else if (bindResult == 135) {
            ToastUtil2.showToast(this.activity, "string_invalid_param_request");
        } else if (bindResult == 104) {
            ToastUtil2.showToast(this.activity, "string_username_has_exist");
        } else if (bindResult == 103) {
            ToastUtil2.showToast(this.activity, "string_user_not_exist");
        } else {
            ToastUtil2.showToast(this.activity, "string_binging_failure");
        }
    }
}
