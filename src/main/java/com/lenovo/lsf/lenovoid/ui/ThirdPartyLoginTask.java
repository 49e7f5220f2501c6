/*
 * Logs in with a third-party token for PsLoginActivity, then either finishes the activity with an
 * ST result or reacts to a USS error code. onPreExecute shows a progress dialog, or cancels the
 * task through activity.thirdLoginTask when the token, app key or provider is missing, so that
 * field must already point to this task. doInBackground picks the Google login or the generic
 * third-party login by provider, then fetches the ST when a request id is set. onPostExecute and
 * onCancelled both clear activity.thirdLoginTask.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.lenovo.lsf.lenovoid.api.LoginResult;
import com.lenovo.lsf.lenovoid.userauth.UserAuthApi;
import com.lenovo.lsf.lenovoid.userauth.UserAuthHelper;
import com.lenovo.lsf.lenovoid.utility.DeviceUtil;
import com.lenovo.lsf.lenovoid.utility.LogUtil2;
import com.lenovo.lsf.lenovoid.utility.ProgressDialogUtil;
import com.lenovo.lsf.lenovoid.utility.ToastUtil2;

final class ThirdPartyLoginTask extends AsyncTask<Object, Object, Object> {
    final PsLoginActivity activity;
    private String token = null;
    /**
     * Despite its name, holds the ST string from UserAuthApi.getSt; it stays null when no request
     * id is set or when the login returned null.
     */
    private String errorMessage = null;
    private String appKey = null;
    private String provider = null;

    @Override
    protected final Object doInBackground(Object params[]) {
        LoginResult loginResult = null;
        // provider is compared case-sensitively; anything but exactly "google" takes the generic
        // path, which also passes the request id and the activity's userId.
        if (provider.equals("google")) {
            loginResult = UserAuthApi.googleLogin(activity, token, appKey, provider);
        } else {
            loginResult = UserAuthApi.thirdPartyLogin(activity, token, appKey, provider, PsLoginActivity.requestId, activity.userId);
        }
        if (!TextUtils.isEmpty(PsLoginActivity.requestId)
                && loginResult != null)
            errorMessage = UserAuthApi.getSt(activity, PsLoginActivity.requestId,
                    loginResult.getUserName(), activity.appPackageName, activity.appSign);
        return loginResult;
    }

    @Override
    protected final void onPostExecute(Object value) {
        String s;
        LoginResult logininfo;
        logininfo = (LoginResult) value;
        activity.thirdLoginTask = null;
        ProgressDialogUtil.dismiss();
        // A null login result gets only the generic error toast.
        if (logininfo == null) {
            ToastUtil2.showErrorToast(activity);
            return;
        }
        s = logininfo.getResultCode();
        // A null code counts as success; otherwise the first three characters decide, so a
        // non-null code must be at least that long.
        if (s == null || !s.substring(0, 3).equalsIgnoreCase("USS")) {
            // Success is reported only with a non-null request id and a non-blank ST. An empty
            // request id skips getSt, leaves errorMessage null, and so finishes with false.
            if (PsLoginActivity.requestId != null)
                if (!DeviceUtil.isBlank(errorMessage))
                    activity.finishWithInfo(true, UserAuthHelper.buildStInfo(true, errorMessage, null));
                else
                    activity.finishWithInfo(false, UserAuthHelper.buildStInfo(false, errorMessage, null));
            else
                activity.finishWithInfo(false, UserAuthHelper.buildStInfo(false, errorMessage, null));
        } else {
            LogUtil2.debug("PsLoginActivity", (new StringBuilder("data thirdpart:")).append(s).toString());
            if (s.equalsIgnoreCase("USS-0111")) {
                ToastUtil2.showToast(activity, activity.getStringRes("lenovouser_login_error8"));
            } else if (s.equalsIgnoreCase("USS-0105")) {
                ToastUtil2.showToast(activity, activity.getStringRes("lenovouser_login_error3"));
            } else if (s.equalsIgnoreCase("USS-0135")) {
                ToastUtil2.showToast(activity, activity.getStringRes("lenovouser_login_error10"));
            } else if (s.equalsIgnoreCase("USS-0210")) {
                ToastUtil2.showToast(activity, activity
                        .getStringRes("lenovouser_login_error11"));
            } else if (s.equalsIgnoreCase("USS-0220")) {
                ToastUtil2.showToast(activity, activity
                        .getStringRes("lenovouser_login_error12"));
            } else if (s.equalsIgnoreCase("USS-0230")) {
                ToastUtil2.showToast(activity, activity
                        .getStringRes("lenovouser_login_error21"));
            } else if (s.equalsIgnoreCase("USS-0104")) {
                ToastUtil2.showToast(activity, activity
                        .getStringRes("error_account_used"));
            } else if (s.equalsIgnoreCase("USS-0214")
                    || s.equalsIgnoreCase("USS-0213")) {
                // The third-party account still has to be bound to an account
                Intent intent = new Intent(activity, AccountBindingActivity.class);
                // The binding screen gets the token, the result's user name as "email", the
                // provider as "name", the app key, the request id and the app package and
                // signature, under request code 8.
                intent.putExtra("accesstoken", token);
                intent.putExtra("email", logininfo.getUserName());
                intent.putExtra("name", provider);
                intent.putExtra("appkey", appKey);
                intent.putExtra("rid", PsLoginActivity.requestId);
                intent.putExtra("appPackageName", activity.appPackageName);
                intent.putExtra("appSign", activity.appSign);
                activity.startActivityForResult(intent, 8);
            } else {
                // Any USS code not matched above shows the generic error toast.
                ToastUtil2.showErrorToast(activity);
            }
        }
    }

    /**
     * Arguments come as app key, token, provider, which differs from the field order; swapping
     * them would send the token as the app key.
     */
    public ThirdPartyLoginTask(PsLoginActivity psloginactivity, String appKeyValue, String tokenValue, String providerValue) {
        super();
        activity = psloginactivity;
        token = tokenValue;
        appKey = appKeyValue;
        provider = providerValue;
    }

    @Override
    protected final void onPreExecute() {
        try {
            // All three values are needed; if one is null the task cancels itself, and AsyncTask
            // then calls onCancelled, which clears the activity field.
            if (token != null && appKey != null && provider != null)
                ProgressDialogUtil.show(activity, activity.getStringRes("login_common_logining"));
            else
                activity.thirdLoginTask.cancel(true);
        } catch (Exception exception) {
            // Any exception from showing the dialog or cancelling is only logged, and execution
            // carries on.
            LogUtil2.debug("PsLoginActivity", exception.toString());
        }
    }

    @Override
    protected final void onCancelled() {
        super.onCancelled();
        // Clears the reference just as onPostExecute does, since AsyncTask runs only one of the
        // two.
        activity.thirdLoginTask = null;
    }
}
