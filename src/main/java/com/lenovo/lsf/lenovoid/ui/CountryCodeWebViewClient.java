/*
 * Intercepts navigation in the country code page: http(s) URLs load in the same web view, and any
 * other scheme is passed as a result to the activity's handler.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lenovo.lsf.lenovoid.utility.LogUtil2;
import com.lenovo.lsf.lenovoid.utility.ProgressDialogUtil;

final class CountryCodeWebViewClient extends WebViewClient {

	CountryCodeWebViewClient(CountryCodeH5Activity countryCodeH5Activity) {
		this.activity = countryCodeH5Activity;
	}

	public final boolean shouldOverrideUrlLoading(WebView paramWebView,
			String paramString) {
		if (paramString != null)
			try {
				if (!paramString.startsWith("http")) {
					LogUtil2.debug("CountryCodeH5Activity", "返回的:" + paramString);
					CountryCodeH5Activity.handleH5Result(activity, paramString);
				} else {
					paramWebView.loadUrl(paramString);
				}
			} catch (Exception localException) {
				// If the handler throws, the URL is loaded in the web view instead.
				paramWebView.loadUrl(paramString);
			}
		// Returning true claims every URL, including null, for this client.
		return true;
	}

    @Override
    public void onPageStarted(WebView arg0, String arg1, Bitmap arg2) {
        super.onPageStarted(arg0, arg1, arg2);
    }

	public void onPageFinished(WebView paramWebView, String paramString) {
		super.onPageFinished(paramWebView, paramString);
		// This closes the progress dialog that CountryCodeLoadTask left open on success.
		ProgressDialogUtil.dismissProgress();
	}
	
	final CountryCodeH5Activity activity;
}
