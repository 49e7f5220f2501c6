/*
 * Loads the account H5 page in the activity's web view. doInBackground fetches ST info, keeps it
 * on the activity and requests H5 info with its ticket. onPostExecute builds a URL from a non-null
 * result and loads it through the activity's WebViewClient. On null it dismisses the progress
 * dialog and shows a generic error toast. On success the dialog from onPreExecute stays open.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.os.AsyncTask;

import com.lenovo.lsf.lenovoid.api.AccountApi;
import com.lenovo.lsf.lenovoid.userauth.UserAuthPrefs;
import com.lenovo.lsf.lenovoid.utility.ProgressDialogUtil;
import com.lenovo.lsf.lenovoid.utility.ToastUtil2;

final class AccountH5LoadTask extends AsyncTask {
    final AccountH5InfoActivity activity;

    AccountH5LoadTask(AccountH5InfoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object params[]) {
    	// The ST info is kept on the activity rather than in a local.
    	activity.stInfo = UserAuthPrefs.getStInfo(activity, "lenovoid_example.lenovo.com", true);
    	return AccountApi.getH5Info(activity, activity.stInfo.getSt());
    }

    @Override
    protected final void onPostExecute(Object result) {
        String s1 = (String)result;
        AccountH5InfoActivity.dismissWaitDialog(activity);
        if (s1 != null) {
            String s2 = AccountH5InfoActivity.buildH5Url(activity, s1);
            // The client is set before loadUrl so the first page load already goes through it.
            activity.webView.setWebViewClient(activity.webViewClient);
	    activity.webView.loadUrl(s2);
        } else {
            ProgressDialogUtil.dismiss();
            ToastUtil2.showError(activity);
        }
    }

    @Override
    protected final void onPreExecute() {
        ProgressDialogUtil.show(activity, activity.getStringId("common_msg_loading"));
    }
}
