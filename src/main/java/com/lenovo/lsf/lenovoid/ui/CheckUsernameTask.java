/*
 * Checks on a background thread whether the name typed into usernameInput exists, using
 * AccountApi.checkAccountExists. access$3900 runs for every result. Result 103 goes on through
 * access$3800 with the progress dialog left open; any other result dismisses the dialog, calls
 * access$3500 and shows a toast.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.os.AsyncTask;

import com.lenovo.lsf.lenovoid.api.AccountApi;
import com.lenovo.lsf.lenovoid.utility.ToastUtil2;

final class CheckUsernameTask extends AsyncTask<Object, Void, Object> {
    private String username;
    final UpdateAccountNameActivityStepSecond activity;

    private CheckUsernameTask(UpdateAccountNameActivityStepSecond updateAccountNameActivityStepSecond) {
        this.activity = updateAccountNameActivityStepSecond;
    }

    CheckUsernameTask(UpdateAccountNameActivityStepSecond updateAccountNameActivityStepSecond, byte ignored) {
        this(updateAccountNameActivityStepSecond);
    }

    public void onPreExecute() {
        super.onPreExecute();
        // Trimmed on the UI thread, so leading or trailing spaces never reach the server.
        this.username = this.activity.usernameInput.getText().toString().trim();
    }

    public Object doInBackground(Object... params) {
        return Integer.valueOf(AccountApi.checkAccountExists(this.activity, this.username));
    }

    public void onPostExecute(Object result) {
        int error = ((Integer) result).intValue();
        UpdateAccountNameActivityStepSecond.access$3900(this.activity);
        // On 103 the progress dialog is not dismissed here, so it stays up for whatever
        // access$3800 does next.
        if (error == 103) {
            UpdateAccountNameActivityStepSecond.access$3800(this.activity);
            return;
        }
        this.activity.progressDialog.dismiss();
        UpdateAccountNameActivityStepSecond.access$3500(this.activity);
        if (error == 0) {
            ToastUtil2.showToast(this.activity, "string_username_has_exist");
        } else if (error == 100) {
            ToastUtil2.showToast(this.activity, "string_account_pattern_is_wrong");
        } else {
            ToastUtil2.showToast(this.activity, "lenovouser_login_error23");
        }
    }
}
