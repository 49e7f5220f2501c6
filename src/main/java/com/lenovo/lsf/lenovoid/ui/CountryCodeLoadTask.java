/*
 * Fetches a country code in the background, then loads the country picker page built from it into
 * the activity's web view. The progress dialog opened in onPreExecute is closed here only on
 * failure; on success it stays open until the web view client's onPageFinished dismisses it.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.os.AsyncTask;

import com.lenovo.lsf.lenovoid.api.AccountApi;
import com.lenovo.lsf.lenovoid.utility.ProgressDialogUtil;
import com.lenovo.lsf.lenovoid.utility.ToastUtil2;

final class CountryCodeLoadTask extends AsyncTask {


	CountryCodeLoadTask(CountryCodeH5Activity countryCodeH5Activity) {
	    this.activity = countryCodeH5Activity;
    }

	protected final Object doInBackground(Object[] arrayOfObject) {
		return AccountApi.getCountryCode(activity, "country");
	}

	protected final void onPostExecute(Object paramObject) {
		String countryCode = (String) paramObject;
		CountryCodeH5Activity.clearCountryTask(activity);
		if (countryCode != null) {
            String url = CountryCodeH5Activity.urlFor(activity, countryCode);
			// The client is attached before loadUrl so that it handles the first page's events.
			activity.webView.setWebViewClient(activity.webViewClient);
			activity.webView.loadUrl(url);
		} else {
            ProgressDialogUtil.dismissProgress();
            ToastUtil2.showDefaultError(activity);
		}
	}

	protected final void onPreExecute() {
        ProgressDialogUtil.showProgress(activity, this.activity.getResString("common_msg_loading"));
	}
	
	final CountryCodeH5Activity activity;
}
