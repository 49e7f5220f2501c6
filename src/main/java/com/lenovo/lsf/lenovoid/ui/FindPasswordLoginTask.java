/*
 * Logs the user in after a password reset and hands the resulting credentials and service ticket
 * back to the caller. doInBackground first logs out any different stored account. It then works
 * out the account type, logs in with the account and new password, and fetches ticket info when
 * the login succeeds and an rid is present. onPostExecute dismisses both dialogs and clears the
 * activity's task slot. It then finishes the activity with result 2 on failure, or result 3 with
 * an intent carrying the credentials and ticket.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.lenovo.lsf.lenovoid.STInfo;
import com.lenovo.lsf.lenovoid.api.LoginResult;
import com.lenovo.lsf.lenovoid.userauth.UserAuthApi;
import com.lenovo.lsf.lenovoid.userauth.UserAuthPrefs;
import com.lenovo.lsf.lenovoid.utility.DeviceUtil;
import com.lenovo.lsf.lenovoid.utility.LogUtil2;
import com.lenovo.lsf.lenovoid.utility.ProgressDialogUtil;
import com.lenovo.lsf.lenovoid.utility.ResourceUtil;

final class FindPasswordLoginTask extends AsyncTask {
    final FindPasswordFinalActivity activity;
    /**
     * Starts as an empty STInfo, so onPostExecute can query it even when no ticket was fetched.
     */
    private STInfo stInfo;
    private String stValue;
    private String ttlValue;

    private FindPasswordLoginTask(FindPasswordFinalActivity findpasswordfinalactivity)
    {
        super();
        stValue = null;
        ttlValue = null;
        stInfo = new STInfo();
        activity = findpasswordfinalactivity;
    }

    /**
     * The byte argument only selects this package-visible constructor.
     */
    FindPasswordLoginTask(FindPasswordFinalActivity findpasswordfinalactivity, byte unused)
    {
        this(findpasswordfinalactivity);
    }

    protected final Object doInBackground(Object params[])
    {
        String currentAccount = UserAuthPrefs.getCurrentAccount(activity);
        // An empty stored account skips logout. A stored account that matches case-insensitively
        // is also kept, so "Bob" and "bob" count as the same user.
        if(!activity.account.equalsIgnoreCase(currentAccount) && !TextUtils.isEmpty(currentAccount))
        {
            LogUtil2.log("FindPasswordFinalActivity", "user use different account find password logout");
            UserAuthApi.logout(activity, currentAccount, false);
        }
        int type = DeviceUtil.getAccountType(activity, activity.account);
        LogUtil2.log("FindPasswordFinalActivity", (new StringBuilder("type:  ")).append(type).toString());
        // Type 0 from the stored lookup triggers detection from the account string itself.
        if(type == 0)
        {
            type = DeviceUtil.detectAccountType(activity.account);
            LogUtil2.log("FindPasswordFinalActivity", (new StringBuilder("after type:  ")).append(type).toString());
        }
        // activity.userName holds the new password here, because the submit task copies the
        // password field into it before this task runs.
        LoginResult loginresult = UserAuthApi.login(activity, activity.account, activity.userName, type, activity.rid);
        // The ticket is fetched only when the login succeeded and an rid is present. The account
        // is read back from prefs after login rather than taken from the input.
        if(!loginresult.hasError && !TextUtils.isEmpty(activity.rid))
        {
            String loggedInAccount = UserAuthPrefs.getCurrentAccount(activity);
            stInfo = UserAuthPrefs.getStInfo(activity, activity.rid, loggedInAccount, true, activity.appPackageName);
        }
        return loginresult;
    }

    protected final void onPostExecute(Object result) {
    	LoginResult loginresult = (LoginResult)result;
        ProgressDialogUtil.dismiss();
        activity.loadingDialog.dismiss();
        FindPasswordFinalActivity.clearLoginTask(activity);
        if(loginresult.hasError) {
	        Toast.makeText(activity,activity.getString(ResourceUtil.getId(activity, "string", "com_lenovo_lsf_string_login_failuer")),Toast.LENGTH_SHORT).show();
            activity.setResult(2);
            activity.finish();
        } else {
            Intent intent = new Intent();
            intent.putExtra("UserName", activity.account);
            intent.putExtra("Password", activity.userName);
            // A valid STInfo supplies both ticket and TTL. Otherwise the error code goes into "st"
            // and ttlValue stays null, so no "ttl" extra is added.
            if(stInfo.isStinfo())
            {
                stValue = stInfo.getSt();
                ttlValue = stInfo.getStTTL();
            } else
            {
                stValue = stInfo.getErrorCode();
            }
            // Extras are added only when non-null, so callers must treat "st" and "ttl" as
            // optional.
            if(stValue != null)
                intent.putExtra("st", stValue);
            if(ttlValue != null)
                intent.putExtra("ttl", ttlValue);
            activity.setResult(3, intent);
            activity.finish();
        }
    }

    protected final void onPreExecute()
    {
		ProgressDialogUtil.show(activity, ResourceUtil.getId(activity, "string", "com_lenovo_lsf_lenovouser_login_progess"));
    }
}
