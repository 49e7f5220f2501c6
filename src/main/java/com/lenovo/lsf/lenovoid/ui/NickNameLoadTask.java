/*
 * Loads account details for the stored ST in the background. If a nickname comes back, it shows it
 * on the account info screen and saves it with the user id to the activity's prefs. Progress is
 * dismissed before the finishing check, so it is closed even when the screen is closing.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.lenovo.lsf.lenovoid.STInfo;
import com.lenovo.lsf.lenovoid.api.AccountApi;
import com.lenovo.lsf.lenovoid.AccountInfo;
import com.lenovo.lsf.lenovoid.userauth.UserAuthPrefs;
import com.lenovo.lsf.lenovoid.utility.LogUtil2;

final class NickNameLoadTask extends AsyncTask {
	final AccountInfoActivity activity;

	NickNameLoadTask(AccountInfoActivity accountInfoActivity) {
		this.activity = accountInfoActivity;
	}

	protected final void onPreExecute() {
	}

	protected final Object doInBackground(Object[] arrayOfObject) {
        STInfo stInfo = UserAuthPrefs.getStInfo(activity, "realm_example.vendor.example", true);
        String st = stInfo.getSt();
        AccountInfo localAccountInfo = AccountApi.getAccountInfo(activity, "realm_example.vendor.example", st);
        LogUtil2.debug("AccountInfoActivity", localAccountInfo.toString());
        return localAccountInfo;
	}

	protected final void onPostExecute(Object paramObject) {
        AccountInfo result = (AccountInfo)paramObject;
		AccountInfoActivity.dismissProgress(activity);
		if (activity.isFinishing())
			return;

        // Results with an error code or an empty nickname are ignored, which leaves the current
        // view text and the saved values as they are.
        if ((result != null) && (TextUtils.isEmpty(result.getErrorCode())) && (!TextUtils.isEmpty(result.getNickName()))) {
            activity.nickNameView.setText(result.getNickName());
            // save user id and nickname
            String userId = UserAuthPrefs.getUserId(activity);
            activity.prefs.save(activity, "Userid", userId);
            activity.prefs.save(activity, "nick_name", result.getNickName());
        }
	}
}
