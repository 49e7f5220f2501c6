/*
 * Loads the agreement or privacy page, chosen by the starting intent, into a WebView. onCreate
 * picks pageKey, shows a loading dialog and starts ServiceProtocolLoadTask. access$2700 builds the
 * page address from pageKey, and access$2800 clears the task and closes the dialog. onDestroy
 * cancels a task that is still running.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.lenovo.lsf.lenovoid.utility.DeviceUtil;
import com.lenovo.lsf.lenovoid.utility.ProgressDialogUtil;
import com.lenovo.lsf.lenovoid.utility.ResourceUtil;
import com.lenovo.lsf.lenovoid.utility.SourceUtils;

/**
 * Shows the service agreement or the privacy policy. The caller puts the key "protocol" or
 * "privacy" as both extra name and value (PsLoginActivity.startActivityWithTag,
 * RegistByEmailActivity.openServiceProtocol, RegistByPhoneActivity.openProtocolPage).
 */
public class ServiceProtocolActivity extends BaseActivity implements View.OnClickListener {

    WebView webView;
    // Keeps page loads, links included, inside this WebView.
    final WebViewClient webViewClient = new WebViewClient();
    private ServiceProtocolLoadTask loadTask;
    /**
     * Either "privacy" or "protocol"; set once in onCreate and used both for the title and as the
     * last part of the URL path.
     */
    private String pageKey;

    /**
     * Builds the page address (runs in the load task's background). The passport base comes from
     * the manifest meta-data "lenovoid:passport".
     */
    static String access$2700(ServiceProtocolActivity activity) {
        // For example, with a passport base "B/" and the key "privacy", this gives
        // "B/wauthen2/sdk/privacy?lang=" followed by the language from SourceUtils.
        return DeviceUtil.getMetaData("lenovoid:passport", activity) + "wauthen2/sdk/" + activity.pageKey
                + "?lang=" + SourceUtils.getLanguage(activity);
    }

    /** The load task has handed the address to the WebView: the next load may start. */
    static void access$2800(ServiceProtocolActivity activity) {
        activity.loadTask = null;
        ProgressDialogUtil.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getResId(this, "layout", "common_webview"));
        // Any extra other than "privacy" shows the agreement.
        pageKey = getIntent().hasExtra("privacy") ? "privacy" : "protocol";
        ImageView backView = (ImageView) findViewById(getIdRes("title_back"));
        backView.setOnClickListener(this);
        TextView titleView = (TextView) findViewById(getIdRes("tv_item_title"));
        // The title string follows pageKey, so a missing or unknown extra shows the agreement
        // title.
        titleView.setText(getStringRes("privacy".equals(pageKey) ? "lenovouser_userinfo_privacy"
                : "lenovouser_userinfo_registerlegalt"));
        webView = (WebView) findViewById(getIdRes("webview"));
        if (loadTask == null) {
            // The dialog opens before the task starts; access$2800 closes it once the address has
            // been handed over.
            ProgressDialogUtil.show(this, getStringRes("common_msg_loading"));
            loadTask = new ServiceProtocolLoadTask(this, (byte) 0);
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
            // Closed here only when a task was still running, because access$2800 has already
            // closed the dialog otherwise.
            ProgressDialogUtil.dismiss();
        }
    }
}
