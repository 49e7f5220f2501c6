/*
 * Sends a verification code for the activity's current account and handles the server's reply.
 * doInBackground expects a String array of at least two items and forwards them to the send call
 * with type 2. onPostExecute dismisses the progress dialog, clears the activity's task slot and
 * branches on the result. Result 0 moves on to password-reset confirmation, while 160 opens a
 * captcha whose answer feeds a new run.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.os.AsyncTask;

import com.lenovo.lsf.lenovoid.api.AccountApi;
import com.lenovo.lsf.lenovoid.utility.ProgressDialogUtil;
import com.lenovo.lsf.lenovoid.utility.SdkConfig;
import com.lenovo.lsf.lenovoid.utility.ToastUtil2;

final class AreaCodeVerifyTask extends AsyncTask {
	final IncludeAreaCodeActivity activity;

    private AreaCodeVerifyTask(IncludeAreaCodeActivity includeareacodeactivity)
    {
        super();
        activity = includeareacodeactivity;
    }

    /**
     * The byte argument only selects this package-visible constructor.
     */
    AreaCodeVerifyTask(IncludeAreaCodeActivity includeareacodeactivity, byte unused)
    {
        this(includeareacodeactivity);
    }

    protected final Object doInBackground(Object params[])
    {
        // An array shorter than two entries throws here, inside the background thread.
        String args[] = (String[])params;
        IncludeAreaCodeActivity includeareacodeactivity = activity;
        String account = activity.currentAccount;
        String source = SdkConfig.source;
        return Integer.valueOf(AccountApi.sendVerifyCode(includeareacodeactivity, account, 2, null, args[0], args[1]));
    }

    protected final void onPostExecute(Object result)
    {
        Integer integer = (Integer)result;
        // The dialog is dismissed only while the activity is still alive.
        if(!activity.isFinishing())
            ProgressDialogUtil.dismiss();
        // The slot is cleared before branching, so a captcha retry can start a fresh task.
        IncludeAreaCodeActivity.clearSendCodeTask(activity);
        switch (integer.intValue()) {
        case 140:
        	activity.loadingHelper.handleError(integer.intValue());
        	break;
        case 135:
        	ToastUtil2.showToastByName(activity, "string_invalid_param_request");
        	break;
        case 0:
        	IncludeAreaCodeActivity.startFindPasswordConfirm(activity, activity.currentAccount);
        	activity.loadingHelper.dismiss();
            break;
        // The helper is shown before the captcha, and the listener passes the captcha input back
        // into startSendCodeTask.
        case 160:
        	activity.loadingHelper.show();
        	activity.loadingHelper.showCaptcha(new AreaCodeVerifyListener(this));
        	break;
        default:
        	ToastUtil2.showToastByName(activity, "string_failed_get_captcha");
        }
    }
}
