/*
 * Submits a password reset for the activity's account, captcha and new password, then decides how
 * to leave the reset screen. onPreExecute copies the password field into activity.userName before
 * the background call reads it. On success, a binding flow returns the credentials directly with
 * result 3. Otherwise the flow starts the login task, which finishes the activity itself. Result
 * 140 returns the password under "pwd", and other codes show a toast and leave the screen open.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.content.Intent;
import android.os.AsyncTask;

import com.lenovo.lsf.lenovoid.api.AccountApi;
import com.lenovo.lsf.lenovoid.utility.ProgressDialogUtil;
import com.lenovo.lsf.lenovoid.utility.ResourceUtil;
import com.lenovo.lsf.lenovoid.utility.SdkConfig;

final class FindPasswordSubmitTask extends AsyncTask {
    final FindPasswordFinalActivity activity;

    private FindPasswordSubmitTask(FindPasswordFinalActivity findpasswordfinalactivity)
    {
        super();
        activity = findpasswordfinalactivity;
    }

    /**
     * The byte argument only selects this package-visible constructor.
     */
    FindPasswordSubmitTask(FindPasswordFinalActivity findpasswordfinalactivity, byte unused)
    {
        this(findpasswordfinalactivity);
    }

    protected final Object doInBackground(Object params[])
    {
        FindPasswordFinalActivity findpasswordfinalactivity = activity;
        String account = activity.account;
        String captcha = activity.captcha;
        String password = activity.userName;
        String source = SdkConfig.source;
        // The activity fields are read off the UI thread and must not change while the task runs.
        return Integer.valueOf(AccountApi.resetPassword(findpasswordfinalactivity, account, captcha, password));
    }

    protected final void onPostExecute(Object result)
    {
        Integer integer = (Integer)result;
        // The task slot is cleared before branching, so startLoginTask below can register a new
        // task.
        FindPasswordFinalActivity.clearSubmitTask(activity);
        ProgressDialogUtil.dismiss();
        activity.loadingDialog.dismiss();
        switch (integer.intValue())
        {
        case 0:
            // isBinding decides whether this screen finishes now with credentials or hands off to
            // a login.
            if(activity.isBinding)
            {
                Intent intent = new Intent();
                intent.putExtra("UserName", activity.account);
                intent.putExtra("Password", activity.userName);
                activity.setResult(3, intent);
                activity.finish();
            } else
            {
                FindPasswordFinalActivity.startLoginTask(activity);
            }
            break;

        case 111: 
            FindPasswordFinalActivity.showToastText(activity, ResourceUtil.getId(activity, "string", "com_lenovo_lsf_string_invalid_account"));
            break;

        case 103: 
            FindPasswordFinalActivity.showToastText(activity, ResourceUtil.getId(activity, "string", "com_lenovo_lsf_string_no_account"));
            break;

        case 151: 
            FindPasswordFinalActivity.showToastText(activity, ResourceUtil.getId(activity, "string", "com_lenovo_lsf_string_repeated_request_failed"));
            break;

        // Here the activity finishes with result code 140 and the new password in "pwd", leaving
        // the caller to handle it.
        case 140: 
        	activity.setResult(140, (new Intent()).putExtra("pwd", activity.userName));
        	activity.finish();
            break;

        case 135: 
            FindPasswordFinalActivity.showToastText(activity, ResourceUtil.getId(activity, "string", "com_lenovo_lsf_string_invalid_param_request"));
            break;

        default:
            FindPasswordFinalActivity.showToastText(activity, ResourceUtil.getId(activity, "string", "com_lenovo_lsf_string_get_back_password_failed"));
            break;
        }
    }

    protected final void onPreExecute()
    {
        // Stored in userName because both this task and the later login task read the password
        // from that field.
        activity.userName = activity.passwordInput.getText().toString();
        ProgressDialogUtil.show(activity, activity.getStringRes("realname_authing"));
    }
}
