/*
 * Checks the user's real-name status off the UI thread using the stored ST for the realm. It then
 * updates the account info screen's verified flag and real-name layout, and skips the update when
 * the screen is finishing.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.os.AsyncTask;
import android.view.View;

import com.lenovo.lsf.lenovoid.STInfo;
import com.lenovo.lsf.lenovoid.api.AccountApi;
import com.lenovo.lsf.lenovoid.userauth.UserAuthPrefs;
import com.lenovo.lsf.lenovoid.utility.LogUtil2;

final class AccountInfoLoadTask extends AsyncTask {
	final AccountInfoActivity activity;

	AccountInfoLoadTask(AccountInfoActivity accountInfoActivity) {
		this.activity = accountInfoActivity;
	}

	protected final void onPreExecute() {
	}

	protected final Object doInBackground(Object[] arrayOfObject) {
        STInfo stInfo = UserAuthPrefs.getStInfo(activity, "realm_example.vendor.example", true);
		return AccountApi.checkRealName(activity, "realm_example.vendor.example",stInfo.getSt());
	}

	protected final void onPostExecute(Object paramObject) {
        String result = (String)paramObject;
		// Loading is hidden before the finishing check, so it is cleared even on a closing screen.
		AccountInfoActivity.dismissLoading(activity);
		if (activity.isFinishing())
			return;

		if (result != null) {
            LogUtil2.info("AccountInfoActivity", result);

            // format: <status>[_<extra>]
            String[] finalRealname = result.split("_");
            // Only the first "_" token decides, and a status other than "-1" or "1", or a null
            // result, changes nothing. Example: "1_x" has two parts, so the finished label shows
            // and the hint hides, while a bare "1" hides the layout.
            if ("-1".equalsIgnoreCase(finalRealname[0])) { //haven't realname
                activity.realNameVerified = false;
                activity.realNameLayout.setVisibility(View.VISIBLE);
            } else if ("1".equalsIgnoreCase(finalRealname[0])) {
                activity.realNameVerified = true;
                if (finalRealname.length > 1) {
                    activity.realNameLayout.setVisibility(View.VISIBLE);
                    activity.hintView.setVisibility(View.INVISIBLE);
                    activity.realNameView.setText(activity.getResString("realname_finish"));
                } else {
                    activity.realNameLayout.setVisibility(View.GONE);
                }
            }
		}
	}
}
