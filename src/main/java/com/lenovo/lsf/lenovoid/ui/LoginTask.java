/*
 * Runs an account-and-password login for PsLoginActivity off the main thread. onPreExecute reads
 * the trimmed account and the password, derives the account type and shows a progress dialog.
 * doInBackground calls UserAuthApi.login and, when the code does not start with USS, finishes the
 * activity itself, first fetching ST info if a request id is set. On those paths the task cancels
 * itself and clears activity.loginTask, so AsyncTask skips onPostExecute, which then only
 * dismisses the dialog and maps USS codes to toasts. activity.loginTask must point to this task
 * while it runs.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.lenovo.lsf.lenovoid.STInfo;
import com.lenovo.lsf.lenovoid.api.LoginResult;
import com.lenovo.lsf.lenovoid.data.DataStore;
import com.lenovo.lsf.lenovoid.userauth.UserAuthApi;
import com.lenovo.lsf.lenovoid.userauth.UserAuthHelper;
import com.lenovo.lsf.lenovoid.utility.DeviceUtil;
import com.lenovo.lsf.lenovoid.utility.LogUtil2;
import com.lenovo.lsf.lenovoid.utility.ProgressDialogUtil;
import com.lenovo.lsf.lenovoid.utility.ToastUtil2;

final class LoginTask extends AsyncTask<Object, Object, Object> {

    /**
     * Set in onPreExecute and used for the elapsed-time debug logs after login and after the ST
     * fetch.
     */
    long startTime;
    int accountType;
    String account;
    String password;
    LoginResult result;
    final PsLoginActivity activity;

    private LoginTask(PsLoginActivity psloginactivity) {
        super();
        activity = psloginactivity;
    }

    LoginTask(PsLoginActivity psloginactivity, byte unused) {
        this(psloginactivity);
    }

    @Override
    protected final Object doInBackground(Object params[]) {

        // requestId is static on PsLoginActivity and shared by every task; the result code needs
        // at least three characters for the prefix check below.
        result = UserAuthApi.login(activity, account, password, accountType, PsLoginActivity.requestId);
        String s = result.getResultCode();
        // Codes starting with "USS" are errors, reported in onPostExecute
        if (!s.substring(0, 3).equalsIgnoreCase("USS") && !activity.loginTask.isCancelled()) {
            LogUtil2.info("PsLoginActivity", "Login success !");
            long elapsed = System.currentTimeMillis() - startTime;
            LogUtil2.debug("PsLoginActivity", "loginTime:" + elapsed);
            // With no request id there is no ST to fetch, so the login finishes as a success with
            // ST info built from nulls.
            if (!TextUtils.isEmpty(PsLoginActivity.requestId)) {

                DataStore.getInstance();
                // The typed account, not result.getUserName(), is stored as the last user name.
                DataStore.putString(activity, "UserName", account);
                STInfo stinfo = UserAuthApi.getStInfo(activity, PsLoginActivity.requestId, result.getUserName(),
                        activity.callPackageName, activity.appPackageName, activity.appSign);

                ProgressDialogUtil.dismiss();
                if (stinfo.isStinfo()) {
                    long stElapsed = System.currentTimeMillis() - startTime;
                    LogUtil2.debug("PsLoginActivity", "stTime:" + stElapsed);
                    DataStore.getInstance();
                    DataStore.saveUser(activity, "LenovoUser", "UserName", account, UserAuthHelper
                            .getUserId(activity, account));
                    // Cancelling here makes AsyncTask run onCancelled instead of onPostExecute, so
                    // no error toast follows a finished login, whether the ST fetch succeeded or
                    // not.
                    activity.loginTask.cancel(true);
                    activity.loginTask = null;
                    activity.finishWithInfo(true, stinfo);
                } else {
                    String errorCode = stinfo.getErrorCode();
                    LogUtil2.error("PsLoginActivity", (new StringBuilder("st failed:")).append(errorCode)
                            .toString());
                    activity.loginTask.cancel(true);
                    activity.loginTask = null;
                    activity.finishWithInfo(false, stinfo);
                }
            } else {
                ProgressDialogUtil.dismiss();
                activity.loginTask.cancel(true);
                activity.loginTask = null;
                activity.finishWithInfo(true, UserAuthHelper.buildStInfo(true, null, null));
            }
        }
        // Handed to onPostExecute to pick a toast; on the cancelled paths above this value is
        // never delivered there.
        return s;
    }


    @Override
    protected final void onPostExecute(Object value) {
        String s = (String) value;
        ProgressDialogUtil.dismiss();
        activity.loginTask = null;
        // Codes are matched ignoring case; USS-0101, for example, shows lenovouser_login_error2.
        // Any code not named here, including another USS code, falls through to the network
        // failure toast.
        if (s.equalsIgnoreCase("USS-0100"))
            ToastUtil2.showToast(activity, "lenovouser_login_error7");
        else if (s.equalsIgnoreCase("USS-0101"))
            ToastUtil2.showToast(activity, "lenovouser_login_error2");
        else if (s.equalsIgnoreCase("USS-0103"))
            ToastUtil2.showToast(activity, "lenovouser_login_error1");
        else if (s.equalsIgnoreCase("USS-0151"))
            ToastUtil2.showToast(activity, "lenovouser_login_error6");
        else if (s.equalsIgnoreCase("USS-0111"))
            ToastUtil2.showToast(activity, "lenovouser_login_error8");
        else if (s.equalsIgnoreCase("USS-0105"))
            ToastUtil2.showToast(activity, "lenovouser_login_error3");
        else if (s.equalsIgnoreCase("USS-0110")) {
            ToastUtil2.showToast(activity, "lenovouser_onekey_imeiinvalid");
        }
        else if(s.equalsIgnoreCase("USS-C0250")){
            ToastUtil2.showToast(activity, "webview_ssl_invalid");
        }
        else
            ToastUtil2.showToast(activity, "lenovouser_login_networkfailure");
    }

    @Override
    protected final void onPreExecute() {
        startTime = System.currentTimeMillis();
        // Only the account is trimmed; the password is sent exactly as typed, spaces included.
        account = activity.accountInput.getText().toString().trim();
        password = activity.passwordInput.getText().toString();
        accountType = DeviceUtil.getAccountType(account);
        Context context = activity;
        String s = activity.getString(activity.getStringRes("lenovouser_login_progess"));
        ProgressDialogUtil.show(context, s);
    }
}
