/*
 * Hosts a sign-in page in a bare WebView with JavaScript on and watches each navigation it starts.
 * A URL that begins with the app's package name plus ".openapp.lenovoid" ends the activity with
 * RESULT_OK and that URL as the result Intent's data. Any other URL loads in the view as usual.
 * With no "url" extra nothing loads, and backing out gives the caller the default canceled result.
 */
package com.lenovo.danale.camera.thirdlogin;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the third-party sign-in page given as extra "url". When the page redirects to the app's own
 * scheme (package + ".openapp.lenovoid"), the redirect is handed back as the result and the page closes.
 */
public class ThirdLoginWebView extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built once from the package name, so every build of the app listens for its own scheme.
        final String scheme = getPackageName() + ".openapp.lenovoid";
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // This is a plain prefix test. Returning true keeps the WebView from trying to
                // load the custom scheme itself.
                if (url != null && url.startsWith(scheme)) {
                    setResult(RESULT_OK, new Intent().setData(Uri.parse(url)));
                    finish();
                    return true;
                }
                return false;
            }
        });
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
