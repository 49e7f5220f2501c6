/*
 * Checks in the background whether the typed phone account exists before a verification code is
 * requested. onPreExecute captures the trimmed input on the UI thread and shows a progress dialog.
 * doInBackground passes that input to the account check. onPostExecute clears the activity's task
 * slot, dismisses the dialog, and starts the send-code task on result 0. Any other result shows a
 * toast instead.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.os.AsyncTask;

import com.lenovo.lsf.lenovoid.api.AccountApi;
import com.lenovo.lsf.lenovoid.utility.LogUtil2;
import com.lenovo.lsf.lenovoid.utility.ProgressDialogUtil;
import com.lenovo.lsf.lenovoid.utility.ResourceUtil;
import com.lenovo.lsf.lenovoid.utility.ToastUtil2;

final class AreaCodeCaptchaTask extends AsyncTask {
    final IncludeAreaCodeActivity activity;
    private String phoneInput;

    private AreaCodeCaptchaTask(IncludeAreaCodeActivity includeareacodeactivity)
    {
        super();
        activity = includeareacodeactivity;
    }

    /**
     * The byte argument is ignored; it only gives package code a way to reach the private
     * constructor.
     */
    AreaCodeCaptchaTask(IncludeAreaCodeActivity includeareacodeactivity, byte unused)
    {
        this(includeareacodeactivity);
    }

    protected final Object doInBackground(Object params[])
    {
        return Integer.valueOf(AccountApi.checkAccountExists(activity, phoneInput));
    }

    protected final void onPostExecute(Object result)
    {
        Integer integer = (Integer)result;
        IncludeAreaCodeActivity.clearCheckAccountTask(activity);
        LogUtil2.log("IncludeAreaCodeActivity", (new StringBuilder()).append(integer).toString());
        ProgressDialogUtil.dismiss();
        switch(integer.intValue())
        {
        // Only 0 continues the flow, passing the activity's country code and deputy name on to the
        // send-code step.
        case 0:
            IncludeAreaCodeActivity.startSendCodeTask(activity, activity.countryCode, activity.deputyName);
            break;
        case 103:
            ToastUtil2.showToast(activity, ResourceUtil.getId(activity, "string", "com_lenovo_lsf_string_no_account"));
            break;
        // 100 shares the default branch, so any unlisted result also shows the account-pattern
        // message.
        case 100:
        default:
            ToastUtil2.showToast(activity, ResourceUtil.getPrefixedId(activity, "string", "string_account_pattern_is_wrong"));
            break;
        }
    }

    protected final void onPreExecute()
    {
        // Read here, on the UI thread, so the background step never touches the view.
        phoneInput = activity.accountInput.getText().toString().trim();
        ProgressDialogUtil.show(activity, activity.getStringRes("string_getting_captcha"));
    }
}
