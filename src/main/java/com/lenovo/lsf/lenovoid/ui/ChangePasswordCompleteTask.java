/*
 * Changes the account password and then signs in again with the new one while a progress dialog is
 * shown. onPreExecute reads the new password from the input before the background step, so it must
 * run first. doInBackground calls the change API and logs in with the new password only on code 0,
 * and onPostExecute maps the change code to the UI.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import com.lenovo.lsf.lenovoid.api.AccountApi;
import com.lenovo.lsf.lenovoid.api.LoginResult;
import com.lenovo.lsf.lenovoid.userauth.UserAuthApi;
import com.lenovo.lsf.lenovoid.utility.DeviceUtil;
import com.lenovo.lsf.lenovoid.utility.LogUtil2;
import com.lenovo.lsf.lenovoid.utility.ProgressDialogUtil;
import com.lenovo.lsf.lenovoid.utility.ToastUtil2;

/**
 * change password
 * 
 */
final class ChangePasswordCompleteTask extends AsyncTask {

    final ChangePasswordCompleteActivity activity;
    /**
     * This is captured on the UI thread in onPreExecute, so the background step does not read the
     * view.
     */
    private String newPassword;

    ChangePasswordCompleteTask(ChangePasswordCompleteActivity activity) {
        this.activity = activity;
    }

    protected final Object doInBackground(Object[] arrayOfObject) {
    	int changePasswordCode = AccountApi.changePassword(activity, activity.password, this.newPassword, activity.account);
    	if (changePasswordCode == 0) {
    		int deviceCode = DeviceUtil.getDeviceCode(activity, activity.account);
            LoginResult loginResult = UserAuthApi.login(activity, activity.account, this.newPassword, deviceCode, null);
            // A failed re-login is only logged, and the returned code still reflects the password
            // change alone.
            if (loginResult.failed) {
                LogUtil2.error("ChangePasswordCompleteActivity", "login error = " + loginResult.getErrorMessage());
            }
    	}
    	return changePasswordCode;
    }

    protected final void onPostExecute(Object paramObject) {
        int i = ((Integer)paramObject).intValue();
        ProgressDialogUtil.dismissProgress();
        ChangePasswordCompleteActivity.clearChangePasswordTask(activity);
        if (i == 0) {
            // Result code 4 tells the caller the password changed before the activity finishes.
            activity.setResult(4);
            Toast.makeText(activity, activity.getString(com.lenovo.lsf.lenovoid.utility.ResourceUtil.findResId(
                activity,
                "string",
                "com_lenovo_lsf_change_string_completed")), 0).show();
            activity.finish();
            return;
        }
        // Code 101 gets a dedicated login error message, and every other non-zero code gets the
        // generic change-failure message.
        if(101 == i){
            ToastUtil2.showErrorMessage(this.activity, "com_lenovo_lsf_lenovouser_login_error2");
            return;
        }
        ToastUtil2.showErrorMessage(this.activity, "string_chang_password_failure");
    }

    protected final void onPreExecute() {
    	newPassword = activity.passwordInput.getText().toString();
        ProgressDialogUtil.showProgress(activity, com.lenovo.lsf.lenovoid.utility.ResourceUtil.findResId(
            activity,
            "string",
            "com_lenovo_lsf_string_modifying_password"));
    }
}
