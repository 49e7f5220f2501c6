package com.lenovo.lsf.lenovoid.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.lenovo.lsf.lenovoid.utility.ConnectivityUtils;
import com.lenovo.lsf.lenovoid.utility.DeviceUtil;
import com.lenovo.lsf.lenovoid.utility.DialogUtil;
import com.lenovo.lsf.lenovoid.utility.LogUtil2;
import com.lenovo.lsf.lenovoid.utility.ResourceUtil;
import com.lenovo.lsf.lenovoid.utility.SourceUtils;

import java.net.URLEncoder;
import java.util.HashMap;

@SuppressWarnings("deprecation")
public class CountryCodeH5Activity extends BaseActivity implements View.OnClickListener {




    /**
     * ImageView which as title back button.
     */
    private ImageView backButton;


    private TextView titleView;

    WebView webView;


    CountryCodeLoadTask countryTask;


    /**
     * Client object created together with the activity.
     */
    final WebViewClient webViewClient = new CountryCodeWebViewClient(this);

    /**
     * Nulls countryTask; always returns null.
     */
    static CountryCodeLoadTask clearCountryTask(CountryCodeH5Activity activity) {
        activity.countryTask = null;
        return null;
    }

    /**
     * Static entry point to the private buildCountryUrl.
     */
    static String urlFor(CountryCodeH5Activity activity, String token) {
        return activity.buildCountryUrl(token);
    }


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(ResourceUtil.findResource(this, "layout", "common_webview"));


        backButton = (ImageView) findViewById(getIdRes("title_back"));
        backButton.setOnClickListener(this);

        webView = (WebView) findViewById(getIdRes("webview"));

        titleView = (TextView) findViewById(getIdRes("tv_item_title"));
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(getStringRes("country_area"));

        WebSettings localWebSettings = webView.getSettings();
        localWebSettings.setJavaScriptEnabled(true);
        localWebSettings.setUseWideViewPort(true);
        localWebSettings.setLoadWithOverviewMode(true);
        localWebSettings.setDomStorageEnabled(true);
        localWebSettings.setDatabaseEnabled(true);
        localWebSettings.setAppCacheEnabled(true);

        webView.setWebChromeClient(new WebChromeClient());

        // Starts the load once for each activity instance.
        if (countryTask == null) {
            countryTask = new CountryCodeLoadTask(this);
            countryTask.execute();
        }


    }


    private String buildCountryUrl(final String token) {


        // If encoding throws, the raw token is kept, so a URL is still built.
        String safeToken = token;
        try {
            safeToken = URLEncoder.encode(token, "utf-8");
        } catch (Exception e) {
            LogUtil2.logError("CountryCodeH5Activity", e.toString());
        }

        // The oversea parameter becomes "1" when overseas and "0" otherwise.
        boolean isOverseas = ConnectivityUtils.isOverseas(this);
        String overseas = "0";
        if (isOverseas) {
            overseas = "1";
        }

        // The secret parameter comes last, so the log line below can cut it off at "&secret=",
        // which is always present.
        String str_url = DeviceUtil.getMetaData("lenovoid:passport", this) + "wauthen2/sdk/select"
                + "?select=country"
                + "&lpsust=country"
                + "&realm=id.example"
                + "&lang=" + SourceUtils.getLanguage(this)
                + "&oversea=" + overseas
                + "&packagename=" + getPackageName()
                + "&secret=" + safeToken;

        // the secret is left out of the log
        LogUtil2.logError("CountryCodeH5Activity", "url:" + str_url.substring(0, str_url.indexOf("&secret=")));

        return str_url;
    }

    /**
     * Listener of title back button.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == getIdRes("title_back")) {
            finish();
        }
    }

    /**
     * Splits on "&" and then "=": "countryName=A&areacode=1" gives {countryName=A, areacode=1}.
     * Items without a value, such as "x" or "x=", are skipped, since split drops the trailing
     * empty part. For "a=b=c" only "b" is kept. Keys are trimmed, values are not, and a repeated
     * key keeps its last value.
     */
    static HashMap<String, String> parseQueryParams(String queryString) {

        HashMap<String, String> params = new HashMap<String, String>();
        String[] strParams = queryString.split("&");
        if (strParams != null) {
            for (int i=0; i<strParams.length; i++) {
                String param = strParams[i];
                String[] pair = param.split("=");
                if (pair != null && pair.length >1) {
                    params.put(pair[0].trim(), pair[1]);
                }
            }
        }
        return params;
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (countryTask != null) {
            countryTask.cancel(true);
            countryTask = null;
        }

    }

    /**
     * Reads the chosen country from a "<package>.h5info://" url and returns it
     * to the caller, or shows an error dialog when it is incomplete.
     */
    static void handleH5Result(CountryCodeH5Activity activity, String url) {
        String query = url.substring((activity.getPackageName() + ".h5info://").length());
        try {
            HashMap<String, String> params = parseQueryParams(query);
            String countryName = params.get("countryName");
            String areaCode = params.get("areacode");
            // Both values are needed; if either is missing, the error dialog is shown and the
            // screen stays open.
            if (countryName != null && areaCode != null) {
                LogUtil2.logInfo("CountryCodeH5Activity", "countryName:" + countryName);
                Intent intent = new Intent();
                intent.putExtra("countryName", countryName);
                intent.putExtra("areacode", areaCode);
                activity.setResult(RESULT_OK, intent);
                activity.finish();
            } else {
                DialogUtil.showDialog(activity, null, activity.getStringRes("lenovouser_login_error21"),
                        activity.getStringRes("lenovouser_btn_ok"), -1, false,
                        new CountryErrorDialogListener(activity));
            }
        } catch (Exception e) {
            // Parse errors are only logged; no result is set and the screen stays open.
            LogUtil2.logInfo("CountryCodeH5Activity", e.toString());
        }
    }



}
