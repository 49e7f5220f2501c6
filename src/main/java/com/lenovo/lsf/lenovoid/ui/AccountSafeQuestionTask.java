/*
 * Checks whether the user has security questions set, using the stored ST, and updates the
 * security question row. "1" means set: modify label and hidden layout. "-1" means not set: set
 * label and visible layout. Any other non-null value shows the layout and a generic error toast.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.os.AsyncTask;

import com.lenovo.lsf.lenovoid.STInfo;
import com.lenovo.lsf.lenovoid.api.AccountApi;
import com.lenovo.lsf.lenovoid.userauth.UserAuthPrefs;
import com.lenovo.lsf.lenovoid.utility.LogUtil2;
import com.lenovo.lsf.lenovoid.utility.ToastUtil2;

final class AccountSafeQuestionTask extends AsyncTask {
    final AccountInfoActivity activity;

    private AccountSafeQuestionTask(AccountInfoActivity activity) {
        super();
        this.activity = activity;
    }

    AccountSafeQuestionTask(AccountInfoActivity activity, byte marker){
    	this(activity);
    }

    @Override
    protected final Object doInBackground(Object params[]) {
    	STInfo stInfo = UserAuthPrefs.getStInfo(activity, "lenovoid_example.lenovo.com", true);
    	return AccountApi.getSafeQuestionState(activity, "lenovoid_example.lenovo.com", stInfo.getSt());
    }

    @Override
    protected final void onPostExecute(Object result) {
        String s1 = (String)result;
        // Runs before the finishing check, so the loading state ends even when the activity is
        // closing.
        AccountInfoActivity.finishSafeQuestionLoading(activity);
        if (!activity.isFinishing()) {
            // A null result leaves the row and the flag unchanged.
            if (s1 != null) {
                LogUtil2.debug("AccountInfoActivity", (new StringBuilder("HasSafeQuestionTask:")).append(s1).toString());
                if (s1.equals("1")) {
                    activity.hasSafeQuestions = true;
                    activity.safeQuestionText.setText(activity.getStringId("info_modify"));
                    activity.safeQuestionLayout.setVisibility(4);
                } else
                     if (s1.equals("-1")) {

                    activity.hasSafeQuestions = false;
                    activity.safeQuestionLayout.setVisibility(0);
                    activity.safeQuestionText.setText(activity.getStringId("info_set"));
                } else {
                    // Any other value, e.g. "0", clears the flag and shows the error toast.
                    activity.hasSafeQuestions = false;
                    activity.safeQuestionLayout.setVisibility(0);
                    ToastUtil2.showError(activity);
                }
            }
        }
    }

    @Override
    protected final void onPreExecute() {
    }
}
