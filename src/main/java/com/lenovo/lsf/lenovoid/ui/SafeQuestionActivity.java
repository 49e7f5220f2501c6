/*
 * Loads the safe-question page into a WebView with JavaScript turned on. onCreate starts
 * SafeQuestionLoadTask once; access$2900 builds the page address for a token from the passport
 * base, the language, the account and the security code, and access$3000 clears the task
 * reference. access$3300 is the end point: it closes the progress dialog, sets RESULT_OK and shows
 * the saved tip. The tip's ActivityDialogCallback is given this activity and true.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.lenovo.lsf.lenovoid.STInfo;
import com.lenovo.lsf.lenovoid.utility.DeviceUtil;
import com.lenovo.lsf.lenovoid.utility.DialogUtil;
import com.lenovo.lsf.lenovoid.utility.LogUtil2;
import com.lenovo.lsf.lenovoid.utility.ProgressDialogUtil;
import com.lenovo.lsf.lenovoid.utility.ResourceUtil;
import com.lenovo.lsf.lenovoid.utility.SourceUtils;

import java.net.URLEncoder;

/**
 * The safe-question web page, opened by IdAuthActivtySecond once the security code has been typed
 * (extras current_account, subUname, account, verifyCode, isSubuser; request code 1). When the
 * page hands back its "&lt;package&gt;.h5info://" address the questions are saved: a tip shows,
 * and RESULT_OK closes the whole security-check chain.
 */
public class SafeQuestionActivity extends BaseActivity implements View.OnClickListener {

    STInfo stInfo;
    WebView webView;
    /**
     * Created with the activity, so it holds this instance from construction on.
     */
    final WebViewClient webViewClient = new SafeQuestionWebViewClient(this);
    private SafeQuestionLoadTask loadTask;
    /**
     * Taken from the "account" extra in onCreate and sent, encoded, as the page's account
     * parameter.
     */
    private String account;
    private String verifyCode;

    /** The page address for the token, with the account and the security code it was opened with. */
    static String access$2900(SafeQuestionActivity activity, String token) {
        // Every value except lang is URL-encoded. For example, an account "a b@c" becomes
        // "a+b%40c". The passport base must end with "/", because none is added before "wauthen2".
        return DeviceUtil.getMetaData("lenovoid:passport", activity) + "wauthen2/sdk/safequestion"
                + "?lang=" + SourceUtils.getLanguage(activity)
                + "&account=" + encode(activity.account)
                + "&code=" + encode(activity.verifyCode)
                + "&secret=" + encode(token);
    }

    static void access$3000(SafeQuestionActivity activity) {
        activity.loadTask = null;
    }

    /** The page is done: report success to the chain, and close once the user confirms the tip. */
    static void access$3300(SafeQuestionActivity activity, String url) {
        ProgressDialogUtil.dismiss();
        // The result is set before the tip shows, so RESULT_OK is already in place however the
        // screen is closed after this.
        activity.setResult(RESULT_OK);
        DialogUtil.showDialog(activity, null, activity.getStringByName("label_safe_question_saved"),
                activity.getStringByName("lenovouser_btn_ok"), -1, false, new ActivityDialogCallback(activity, true));
    }

    private static String encode(String value) {
        try {
            // String.valueOf turns a null value into the text "null", so a missing extra is sent
            // as that word instead of throwing.
            return URLEncoder.encode(String.valueOf(value), "utf-8");
        } catch (Exception e) {
            LogUtil2.info("SafeQuestionActivity", e.toString());
            // If encoding fails, the value is returned as it was, unencoded.
            return value;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getResId(this, "layout", "common_webview"));
        account = getIntent().getStringExtra("account");
        verifyCode = getIntent().getStringExtra("verifyCode");
        ImageView backView = (ImageView) findViewById(getIdRes("title_back"));
        backView.setOnClickListener(this);
        TextView titleView = (TextView) findViewById(getIdRes("tv_item_title"));
        titleView.setText(getStringByName("idauth_title"));
        webView = (WebView) findViewById(getIdRes("webview"));
        // JavaScript is turned on before the load task starts.
        webView.getSettings().setJavaScriptEnabled(true);
        if (loadTask == null) {
            loadTask = new SafeQuestionLoadTask(this);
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
            // cancel(true) may interrupt the task's background work if it is still running when
            // the screen closes.
            loadTask.cancel(true);
            loadTask = null;
        }
        // The progress dialog is closed even when no task was running.
        ProgressDialogUtil.dismiss();
    }
}
