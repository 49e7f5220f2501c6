/*
 * After a name change, signs out of the current account name and logs straight back in with the
 * activity's secret and mode. onPreExecute shows a progress dialog and reads the realm.
 * doInBackground performs logout then login and returns the LoginResult. onPostExecute makes the
 * confirm button clickable again, then either broadcasts the close-all intent or toasts a login
 * failure.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.lenovo.lsf.lenovoid.api.LoginResult;
import com.lenovo.lsf.lenovoid.userauth.UserAuthApi;
import com.lenovo.lsf.lenovoid.utility.DeviceUtil;
import com.lenovo.lsf.lenovoid.utility.LogUtil2;
import com.lenovo.lsf.lenovoid.utility.ProgressDialogUtil;
import com.lenovo.lsf.lenovoid.utility.ResourceUtil;

final class LogoutTask2 extends AsyncTask<Object, Void, Object> {
    final UpdateAccountNameActivityStepForth activity;

    private LogoutTask2(UpdateAccountNameActivityStepForth updateAccountNameActivityStepForth) {
        this.activity = updateAccountNameActivityStepForth;
    }

    LogoutTask2(UpdateAccountNameActivityStepForth updateAccountNameActivityStepForth, byte ignored) {
        this(updateAccountNameActivityStepForth);
    }

    public void onPreExecute() {
        ProgressDialogUtil.show(this.activity, ResourceUtil.getIdentifier(this.activity, "string", "com_lenovo_lsf_login_common_logining"));
        // The realm is kept on the activity so doInBackground can pass it to login.
        this.activity.realm = DeviceUtil.getMetaData("lenovoid:realm", this.activity);
    }

    public Object doInBackground(Object... params) {
        LogUtil2.info(this.activity.tag, "user use different account transfer account logout");
        // The outcome of logout is not checked; login runs regardless.
        UserAuthApi.logout(this.activity, this.activity.accountName, false);
        // DeviceUtil derives the account type from the secret, and it is passed to login along
        // with mode and realm.
        int accountType = DeviceUtil.getAccountType(this.activity.secret);
        return UserAuthApi.login(this.activity, this.activity.secret, this.activity.mode, accountType, this.activity.realm);
    }

    public void onPostExecute(Object authResult) {
        LoginResult loginResult = (LoginResult) authResult;
        this.activity.confirmButton.setClickable(true);
        ProgressDialogUtil.dismiss();
        if (!loginResult.hasError) {
            // Ask every SDK activity of this app to close
            BaseActivity baseActivity = this.activity;
            Intent intent = new Intent();
            String packageName = baseActivity.getPackageName();
            // LocalBroadcastManager already delivers only to receivers in this process; the
            // package is added as well whenever it is known.
            if (packageName != null) {
                intent.setPackage(packageName);
            }
            intent.setAction("CLOSE_SDK_ALL_ACTIVITIES");
            LocalBroadcastManager.getInstance(baseActivity).sendBroadcast(intent);
        } else {
            // Duration 0 is Toast.LENGTH_SHORT; the button was made clickable above, so the user
            // can try again.
            Toast.makeText(this.activity, ResourceUtil.getIdentifier(this.activity, "string", "com_lenovo_lsf_string_login_failuer"), 0).show();
        }
    }
}
