/*
 * Routes navigation in the account H5 web view. URLs that do not start with "http" are handed to
 * the activity's handleReturnUrl and are not loaded, while other URLs load in the same view. The
 * progress dialog is dismissed whenever a page finishes.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lenovo.lsf.lenovoid.utility.LogUtil2;
import com.lenovo.lsf.lenovoid.utility.ProgressDialogUtil;

final class AccountH5WebViewClient extends WebViewClient {
    final AccountH5InfoActivity activity;

    AccountH5WebViewClient(AccountH5InfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A null URL loads nothing, and returning true cancels that navigation.
        if (url != null) {
            try {
                // The prefix test also accepts https; a custom-scheme URL, for example, goes to
                // handleReturnUrl.
                if (!url.startsWith("http")) {
                    LogUtil2.debug("AccountH5InfoActivity", (new StringBuilder("\u8FD4\u56DE\u7684:")).append(url).toString());
                    AccountH5InfoActivity.handleReturnUrl(activity, url);
                    return true;
                }
            }
            catch (Exception exception) {
                // fall through and load the URL in the WebView
            }
            // Also reached when handling a non-http URL throws, so that URL is then loaded in the
            // view.
            view.loadUrl(url);
        }
        return true;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap bitmap) {
        super.onPageStarted(view, url, bitmap);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Closes the progress dialog shown while the page was being fetched.
        ProgressDialogUtil.dismiss();
    }
}
