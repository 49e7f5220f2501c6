/*
 * Requests a verification code of type 12 for the first identity-check step, using stored TgtData
 * and any captcha pair held on the activity. onPreExecute reads TgtData on the UI thread, and
 * doInBackground records the account in userName for the captcha listener. On 0 it clears the pair
 * and opens the second step. On 160 it shows a captcha whose answer triggers a new request.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.os.AsyncTask;

import com.lenovo.lsf.lenovoid.api.AccountApi;
import com.lenovo.lsf.lenovoid.data.DataStore;
import com.lenovo.lsf.lenovoid.utility.LogUtil2;
import com.lenovo.lsf.lenovoid.utility.SdkConfig;
import com.lenovo.lsf.lenovoid.utility.ToastUtil2;

final class IdAuthImgCodeTask extends AsyncTask {
    final IdAuthActivty activity;
    private String tgtData;
    /**
     * Set in doInBackground from params[0] and read later by IdAuthImgCodeListener for retries.
     */
    String userName;

    private IdAuthImgCodeTask(IdAuthActivty idauthactivty)
    {
        super();
        activity = idauthactivty;
    }

    /**
     * The byte argument only selects this package-visible constructor.
     */
    IdAuthImgCodeTask(IdAuthActivty idauthactivty, byte unused)
    {
        this(idauthactivty);
    }

    protected final Object doInBackground(Object params[])
    {
        String args[] = (String[])params;
        userName = args[0];
        IdAuthActivty idauthactivty = activity;
        String account = args[0];
        String source = SdkConfig.source;
        // The request uses params[0], while TgtData was looked up with activity.account. The
        // captcha pair is null unless a captcha was entered.
        return Integer.valueOf(AccountApi.sendVerifyCode(idauthactivty, account, 12, tgtData, activity.subAccountName, activity.mailAccountName));
    }

    protected final void onPostExecute(Object result)
    {
        Integer integer = (Integer)result;
        IdAuthActivty.clearVerifyTask(activity);
        LogUtil2.log("IdAuthActivty", (new StringBuilder("checkImgCode result:")).append(integer).toString());
        if(integer.intValue() == 0)
        {
            // The pair is cleared on success so the next request starts without a stale captcha.
            activity.subAccountName = null;
            activity.mailAccountName = null;
            activity.accountHelper.dismiss();
            IdAuthActivty.openSecondStep(activity);
        } else
        if(integer.intValue() == 140)
        {
            activity.accountHelper.handleError(140);
        } else
        if(integer.intValue() == 160)
        {
            activity.accountHelper.show();
            activity.accountHelper.showCaptcha(new IdAuthImgCodeListener(this));
        } else
        {
            ToastUtil2.showNetworkError(activity);
        }
    }

    protected final void onPreExecute()
    {
        // The returned instance is discarded; readString is called statically.
        DataStore.getInstance();
        tgtData = DataStore.readString(activity, "TgtData", activity.account);
    }
}
