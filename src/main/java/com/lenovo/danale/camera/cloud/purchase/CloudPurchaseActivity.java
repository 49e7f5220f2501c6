/*
 * Shows a cloud subscription payment page inside a WebView. onCreate binds the views and sets up
 * the toolbar and WebView, then attaches a CloudPurchasePresenter and asks it for a pay server
 * address. The presenter calls back onGetPayUrl, which appends a path to that address. It then
 * builds PayRequestParams from the user cache, the SDK configuration and the launch intent,
 * serializes them to JSON and POSTs them into the WebView. The static starters set the "Type"
 * extra that picks the open or renew fields.
 */
package com.lenovo.danale.camera.cloud.purchase;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import base.module.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.cloud.ServiceType;
import com.velravik.sdk.platform.entity.cloud.UserCloudInfo;
import com.velravik.sdk.utils.PhoneUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.cloud.CloudUtil;

public class CloudPurchaseActivity extends BaseActivity implements CloudPurchaseMvpView {

    /**
     * Values of the "Type" extra read in buildAlipayRequest. The plain startActivity sets no type,
     * so getIntExtra returns -1 and neither branch fills the service fields.
     */
    private static final int TYPE_OPEN_CLOUD = 0;
    private static final int TYPE_RENEW_CLOUD = 1;
    @BindView(R.id.pay_web_view)
    WebView payWebView;
    private CloudPurchaseMvpPresenter<CloudPurchaseMvpView> presenter;


    public static void startActivity(Context context) {
        Intent intent = new Intent(context, CloudPurchaseActivity.class);
        context.startActivity(intent);
    }

    public static void startActivityByOpenCloud(Context context, String deviceId) {
        Intent intent = new Intent(context, CloudPurchaseActivity.class);
        intent.putExtra("DeviceId", deviceId);
        intent.putExtra("Type", TYPE_OPEN_CLOUD);
        context.startActivity(intent);
    }

    /**
     * The UserCloudInfo goes into the intent as a Parcelable and is read back with
     * getParcelableExtra in buildAlipayRequest.
     */
    public static void startActivityByRenewCloud(Context context, UserCloudInfo userCloudInfo) {
        Intent intent = new Intent(context, CloudPurchaseActivity.class);
        intent.putExtra("UserCloudInfo", userCloudInfo);
        intent.putExtra("Type", TYPE_RENEW_CLOUD);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initWebView, because payWebView is only assigned by
        // CloudPurchaseActivity_ViewBinding.
        ButterKnife.bind(this);
        initToolbar();
        initWebView();
        // The presenter is created after the WebView is configured. onGetPayUrl arrives
        // asynchronously and posts straight into payWebView.
        presenter = new CloudPurchasePresenter<>();
        presenter.onAttach(this);
        presenter.loadPayUrl();

    }

    private void initToolbar() {
        mToolbar.setVisibility(View.VISIBLE);
        mToolbar.setMiddleText(getString(R.string.subscribe), Color.parseColor("#000000"));
        mToolbar.setDividerVisible(true);
    }

    private void initWebView() {
        WebSettings webSettings = payWebView.getSettings();
        //支持js
        webSettings.setJavaScriptEnabled(true);
        //禁用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // setMixedContentMode exists only from API 21. NEVER_ALLOW keeps an https page from
        // loading http resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        payWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView follow every link itself; the URL is only
                // logged.
                Log.e("CloudPurchaseActivity", url);
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            // Keeps the default WebViewClient handling, which cancels the load on an SSL error
            // instead of proceeding.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cloud_purchase;
    }

    @Override
    public void onGetPayUrl(String url) {
        // Example: a presenter result of "host:443" becomes
        // "host:443/Danacloud/Cloudorder/webView".
        url += "/Danacloud/Cloudorder/webView";
        Log.e("CloudPurchaseActivity", url);
        PayRequestParams params = buildAlipayRequest();
        Gson gson = new GsonBuilder().create();

        // Gson writes public fields under their own names. A GsonBuilder without serializeNulls
        // leaves out null fields, so fields not set for the current mode are absent from the JSON.
        String data = gson.toJson(params);
        byte[] postdata = CloudUtil.getBytes(data, "UTF-8");
        // The JSON bytes are sent as the POST body of the page load.
        payWebView.postUrl(url, postdata);
    }

    private PayRequestParams buildAlipayRequest() {
        PayRequestParams params = new PayRequestParams();

        // Assumes a logged-in user in UserCache; the user and its token are dereferenced without
        // checks.
        params.user_name = UserCache.getCache().getUser().getAccountName();
        params.country = "";
        params.language = CloudUtil.getSystemLanguage(getApplicationContext());
        params.app_did = PhoneUtil.getAppDid();
        params.os = 0;
        params.app_core = Velravik.get().getBuilder().getApiType().getNum();
        params.version = CloudUtil.getVersion(getApplicationContext());
        params.core_code = Velravik.get().getBuilder().getEnterpriseCode();

        // The open branch identifies the device by its id extra. The renew branch takes the id,
        // order and expiry from the UserCloudInfo of the existing service.
        if (getIntent().getIntExtra("Type", -1) == TYPE_OPEN_CLOUD) {

            String deviceId = getIntent().getStringExtra("DeviceId");

            params.service_type = ServiceType.IPCAM.getNum();
            params.device_id = deviceId;
            params.device_name = "123木头人";

            params.class_code = CloudUtil.getClassCodes(DeviceType.IPC);

        } else if (getIntent().getIntExtra("Type", -1) == TYPE_RENEW_CLOUD) {

            // In renew mode the UserCloudInfo extra must be present, since its getters are called
            // directly.
            UserCloudInfo userCloudInfo = getIntent().getParcelableExtra("UserCloudInfo");

            params.service_type = userCloudInfo.getServiceType().getNum();
            params.device_id = userCloudInfo.getDeviceId();
            params.cloud_info_id = userCloudInfo.getId();

            params.p_order_id = userCloudInfo.getOrderId();
            // The expire time divided by 1000 is sent as text through String.valueOf.
            params.expire_time = String.valueOf(userCloudInfo.getExpireTime() / 1000);

        }

        // Set after the branch, so these fields are sent whatever the type, including the untyped
        // start.
        params.token = UserCache.getCache().getUser().getToken();
        params.activity = false;
        params.activity_id = 0;
        params.view_str = "view_V5_nosub";

        return params;
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before the WebView is destroyed. Its callbacks check
        // isViewAttached before calling onGetPayUrl.
        presenter.onDetach();
        payWebView.destroy();
        super.onDestroy();
    }
}
