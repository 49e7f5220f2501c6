/*
 * Shows the account's web page in a WebView with JavaScript turned on. onCreate starts a single
 * AccountH5LoadTask. buildH5Url turns a token into the page address, and handleReturnUrl closes
 * the loading dialog and ends the screen with RESULT_OK. The loading dialog is left open when the
 * task ends, and is closed either on return or in onDestroy.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.lenovo.lsf.lenovoid.STInfo;
import com.lenovo.lsf.lenovoid.utility.DeviceUtil;
import com.lenovo.lsf.lenovoid.utility.LogUtil2;
import com.lenovo.lsf.lenovoid.utility.ProgressDialogUtil;
import com.lenovo.lsf.lenovoid.utility.ResourceUtil;
import com.lenovo.lsf.lenovoid.utility.SourceUtils;

import java.net.URLEncoder;

/**
 * The account's web page. AccountH5LoadTask gets a one-time token for the signed-in account and
 * loads the page; a "&lt;package&gt;.h5info://" address from the page ends the screen.
 */
public class AccountH5InfoActivity extends BaseActivity implements View.OnClickListener {

    STInfo stInfo;
    WebView webView;
    final WebViewClient webViewClient = new AccountH5WebViewClient(this);
    /**
     * Non-null while a load may be running. onCreate starts one only if it is null.
     */
    private AccountH5LoadTask loadTask;

    /** The page address for the token; the passport base is the manifest meta-data "lenovoid:passport". */
    static String buildH5Url(AccountH5InfoActivity activity, String token) {
        String safeToken = token;
        try {
            // The token is URL-encoded so that characters like "+" or "=" stay inside the secret
            // parameter. Example: "a+b=" becomes "a%2Bb%3D".
            safeToken = URLEncoder.encode(token, "utf-8");
        } catch (Exception e) {
            // If encoding fails, the raw token is used as it is.
            LogUtil2.info("AccountH5InfoActivity", e.toString());
        }
        // No slash is added after the meta-data base, so the base must end with one for the path
        // to join correctly.
        return DeviceUtil.getMetaData("lenovoid:passport", activity) + "wauthen2/sdk/userinfo"
                + "?lang=" + SourceUtils.getLanguage(activity)
                + "&packagename=" + activity.getPackageName()
                + "&secret=" + safeToken;
    }

    /** The load task is over; the loading dialog stays until the page has finished. */
    static void dismissWaitDialog(AccountH5InfoActivity activity) {
        activity.loadTask = null;
    }

    /** The page hands back a "&lt;package&gt;.h5info://" address when the user is done with it. */
    static void handleReturnUrl(AccountH5InfoActivity activity, String url) {
        // Only a fixed text is logged, never the address.
        LogUtil2.info("AccountH5InfoActivity", "return url");
        ProgressDialogUtil.dismiss();
        // The result carries no data. RESULT_OK alone tells the caller that the page was finished.
        activity.setResult(RESULT_OK);
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getResId(this, "layout", "common_webview"));
        ImageView backView = (ImageView) findViewById(getIdRes("title_back"));
        backView.setOnClickListener(this);
        webView = (WebView) findViewById(getIdRes("webview"));
        webView.getSettings().setJavaScriptEnabled(true);
        if (loadTask == null) {
            loadTask = new AccountH5LoadTask(this);
            loadTask.execute();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == getIdRes("title_back")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        // Closes any loading dialog still open, for example when the user backs out before the
        // page finishes.
        ProgressDialogUtil.dismiss();
    }
}
