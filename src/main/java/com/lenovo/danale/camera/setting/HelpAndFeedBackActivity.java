/*
 * Hosts a web feedback page in a WebView, passing the cached user's token, the client id, the
 * language and an encoded API host as query parameters. HelpWebClient keeps all navigation inside
 * the WebView and closes the screen on one fixed return link. It also shows and hides the progress
 * bar around each load and records in isBackToApp whether the loaded page is titled "feedback".
 * onBackPressed reads that flag to decide between closing the screen, default back handling and
 * stepping back through the WebView history.
 */
package com.lenovo.danale.camera.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velravik.cloud.ui.widget.ProgressBarDeterminate;
import com.velravik.sdk.dns.host.DnsManager;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.utils.LanguageUtil;
import com.velravik.sdk.utils.MetaDataUtil;
import com.lenovo.danale.camera.R;

import java.net.URLEncoder;

public class HelpAndFeedBackActivity extends Activity {

    private ProgressBarDeterminate mProgress;
    private WebView webView;

    /**
     * Rewritten after every page finishes and true only when the finished page's title is exactly
     * "feedback". It starts as true, so back closes the screen before the first load completes.
     */
    private boolean isBackToApp = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        init();
    }

    private void init() {
        mProgress = (ProgressBarDeterminate) findViewById(R.id.velravik_cloud_loading_progress);
        webView = (WebView) findViewById(R.id.web_help);
        WebSettings  webSettings = webView.getSettings();
        // These settings are applied before the single loadUrl call at the end of init, so the
        // first page already runs with them.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        webView.setWebViewClient(new HelpWebClient());
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Drives the determinate bar directly with the 0 to 100 progress value that
                // WebView reports.
                mProgress.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

        // A cached user must exist, because getUser() is dereferenced for the token. Each
        // parameter is URL-encoded. The API host is Base64-encoded first and then URL-encoded, so
        // '+', '/', '=' and the trailing line break that Base64.DEFAULT appends survive in the
        // query string.
        webView.loadUrl(getString(R.string.setting_feedback_host) + "/web/app/feedback-web/intl/index.html?token="+ URLEncoder.encode(UserCache.getCache().getUser().getToken())+"&client_id="+URLEncoder.encode(MetaDataUtil.getClientId(this))+"&client_type="+URLEncoder.encode("2") +"&lang="+ URLEncoder.encode(LanguageUtil.getCurrentSystemLanguage(this))+"&scheme="+URLEncoder.encode("danales")+"&api_address="+URLEncoder.encode(Base64.encodeToString(DnsManager.getInstance().getVelravikHostAddr().getBytes(),Base64.DEFAULT)));
    }

    class HelpWebClient extends WebViewClient{

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The page's "return to app" link closes this screen; everything else stays in the WebView
            if (url.equals("danales://platformapi/returnApp?to_app_page=entry&from_page=feedback")) {
                finish();
            }else {
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // This title check lets back close the screen from the feedback page itself while
            // walking history on deeper pages.
            String title = view.getTitle();
            if (!TextUtils.isEmpty(title) && title.equals("feedback")) {
                isBackToApp = true;
            }else{
                isBackToApp = false;
            }
            if (mProgress.getVisibility() == View.VISIBLE) {
                mProgress.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Shows the bar again for each new navigation, since onPageFinished hid it.
            if (mProgress.getVisibility() == View.GONE) {
                mProgress.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (isBackToApp) {
            finish();
        }else{
            if (webView.getUrl().equals(getString(R.string.setting_feedback_host) + "/web/app/feedback-web/intl/client/d/0.0.1/0/common.html?client_id="+MetaDataUtil.getClientId(this))) {
                super.onBackPressed();
            }else {
                if (webView.canGoBack()) {
                    webView.goBack();
                }else {
                    super.onBackPressed();
                }
            }
        }
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, HelpAndFeedBackActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is released after the base teardown and must not be touched afterwards.
        webView.destroy();
    }
}
