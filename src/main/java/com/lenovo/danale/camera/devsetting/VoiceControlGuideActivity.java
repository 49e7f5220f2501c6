/*
 * Shows a help page on voice-assistant control for one device in a WebView. startActivity puts the
 * device id into the intent. onCreate binds the views, reads that id, builds and loads the page
 * URL, and only then sets up the toolbar. The URL carries two comma-joined lists from the cached
 * device: its voice abilities and its product types. The page language follows the system locale,
 * and back presses walk the WebView history before the screen closes.
 */
package com.lenovo.danale.camera.devsetting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import base.module.BaseActivity;
import base.module.BaseApplication;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.widgets.SimpleToolbar;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class VoiceControlGuideActivity extends BaseActivity {

    /**
     * Comma-joined lists that are filled in initWebView and then URL-encoded into the query
     * string. They stay empty when the device is not in the cache, so the page gets empty
     * parameters.
     */
    private StringBuilder voice_type = new StringBuilder();
    private StringBuilder device_type = new StringBuilder();

    /**
     * Placeholder tokens in the URL templates below. String.replace swaps each whole token, so
     * each token must appear exactly as written in both templates.
     */
    private final String VOICE_TYPE_VALUE = "VOICE_TYPE_VALUE";
    private final String DEVICE_TYPE_VALUE = "DEVICE_TYPE_VALUE";

    private final String URL_CH = "https://guide.example/web/app/3td-voice/intl/index.html?lang=zh-Hans&region=US&voice_type=VOICE_TYPE_VALUE&device_type=DEVICE_TYPE_VALUE";

    private final String URL_EN = "https://guide.example/web/app/3td-voice/intl/index.html?lang=en&region=US&voice_type=VOICE_TYPE_VALUE&device_type=DEVICE_TYPE_VALUE";

    @BindView(R.id.webview)
    WebView mWebView;

    private String mDeviceId;

    public static void startActivity(Context context, String device_id) {
        Intent intent = new Intent(context, VoiceControlGuideActivity.class);
        intent.putExtra("device_id", device_id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come first so that mWebView is set. initData has to run before
        // initWebView, which looks up the device by mDeviceId.
        ButterKnife.bind(this);
        initData();
        initWebView();
        initToolbar();
    }

    private void initToolbar() {
        mToolbar.setVisibility(View.VISIBLE);
        mToolbar.setMiddleText(getString(R.string.action_voice_guide), Color.parseColor("#000000"));
        mToolbar.setDividerVisible(true);
        mToolbar.setOnToolbarActionsClickListener(new SimpleToolbar.OnToolbarActionsClickListener() {
            @Override
            public void onToolbarActionsClick(int which, View view) {
                switch (which) {
                    case 0:
                        onBackPressed();
                        break;
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voiceguid;
    }

    private void initData() {
        mDeviceId = getIntent().getStringExtra("device_id");
    }

    @Override
    public void onBackPressed() {
        // Steps back through pages the guide has opened before leaving the activity.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();

        }
    }

    private void initWebView() {
        WebSettings webSettings =  mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);//设置js可用
        webSettings.setSupportZoom(true);//设置可以缩放
        webSettings.setBuiltInZoomControls(true);//出现缩放工具
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        mWebView.setBackgroundColor(0); // 设置背景色
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("voicecontrol", "shouldOverrideUrlLoading url = " + url);
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }
        });


        // Everything in this block is skipped when the cache has no device for the id, so both
        // lists stay empty.
        Device device = DeviceCache.getInstance().getDevice(mDeviceId);
        if (device != null) {
            List<String> strings = device.getVoiceAbilityList();
            for (String s : strings) {
                // When the current phone code is anything other than "86", the "tmall" entry is
                // dropped. Every other ability is kept and followed by a comma.
                if (!BaseApplication.currentCountryCode.getPhoneCode().equals("86")) {
                    if ("tmall".equals(s)) { //淘宝  手机号为86时才有
                        continue;
                    }
                }
                voice_type.append(s).append(",");
            }
            // Removes the trailing comma: ["a","b"] builds "a,b," and ends as "a,b". The length
            // check leaves an empty list unchanged.
            if (voice_type.length() > 0) {
                voice_type.deleteCharAt(voice_type.length() - 1);
            }

            List<ProductType> deviceTypes = device.getProductTypes();
            for (ProductType p : deviceTypes) {
                // Uses each ProductType's getType() value, in list order, joined the same way as
                // the voice list.
                device_type.append(p.getType()).append(",");
            }
            if (device_type.length() > 0) {
                device_type.deleteCharAt(device_type.length() - 1);
            }
        }

        String url;
        String language = getResources().getConfiguration().locale.getLanguage();
        // Any language code ending in "zh" picks the Chinese page. All other languages get the
        // English one.
        if (language.endsWith("zh")) {
            url = URL_CH;
        } else {
            url = URL_EN;
        }
        try {
            // Encoding turns the commas into %2C, so "a,b" goes into the query as "a%2Cb". If
            // UTF-8 were rejected, the placeholders would stay in the URL and it would still be
            // loaded below.
            url = url.replace(VOICE_TYPE_VALUE, URLEncoder.encode(String.valueOf(voice_type), "utf-8"));
            url = url.replace(DEVICE_TYPE_VALUE, URLEncoder.encode(String.valueOf(device_type), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("voicecontrol", "url = " + url);
        mWebView.loadUrl(url);
    }
}
