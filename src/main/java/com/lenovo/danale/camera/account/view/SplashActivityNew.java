/*
 * Runs the splash screen and routes the user into the app or into Lenovo ID sign-in. It shows a
 * background chosen by the system language, writes sign-in options to SharedPreferences, registers
 * a receiver for account status broadcasts, and then takes one of three paths: auto-login, opening
 * MainActivity after a delay, or opening sign-in through getStDataInfoEx. The sign-in result
 * arrives in callback; email accounts are checked for verification on a background task, and
 * failures go through reLogin, which logs out and opens sign-in again. Third-party choices arrive
 * in onThirdLoginListener: WeChat is authorized through ShareSDK, and the others open a web page
 * whose redirect is read in onActivityResult. The fields isThirdPlatform and thirdLoginType carry
 * state between these steps, and isDestory stops delayed navigation once the activity is gone.
 */
package com.lenovo.danale.camera.account.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ImageView;

import base.module.BaseActivity;
import base.module.BaseApplication;

import butterknife.BindView;
import butterknife.ButterKnife;

import bridetia.util.StringUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.velravik.sdk.utils.LanguageUtil;
import com.velravik.sdk.utils.LogUtil;
import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.account.presenter.SplashPresenterImpl;
import com.lenovo.danale.camera.lenovologin.presenter.LenovoLoginPresenterImpl;
import com.lenovo.danale.camera.lenovologin.view.ILenovoLoginView;
import com.lenovo.danale.camera.thirdlogin.ThirdLoginWebView;
import com.lenovo.danale.camera.utils.DeviceUtils;
import com.lenovo.danale.camera.utils.ToastUtil;
import com.lenovo.lsf.lenovoid.AccountInfo;
import com.lenovo.lsf.lenovoid.LOGIN_STATUS;
import com.lenovo.lsf.lenovoid.LenovoIDApi;
import com.lenovo.lsf.lenovoid.OnSTInfoListener;
import com.lenovo.lsf.lenovoid.OnThirdLoginListener;
import com.lenovo.lsf.lenovoid.OnVerifyListener;
import com.lenovo.lsf.lenovoid.STInfo;
import com.lenovo.lsf.lenovoid.ui.PsLoginActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.HashMap;

import main.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ILenovoLoginView and passes itself to LenovoLoginPresenterImpl in initLenovoAccount,
 * so notifyAutoLoginResult and the empty view methods below are where that presenter answers.
 */
public class SplashActivityNew extends BaseActivity implements ILenovoLoginView {

    /**
     * Filled by ButterKnife.bind in onCreate, which must run before queryLocation sets a
     * background on it.
     */
    @BindView(R.id.img_splash_logo)
    ImageView splashLogo;

    private static final int REQUEST_CODE_ASK_PERMISSIONS_ACCOUNTMANAGER = 1;
    private SplashPresenterImpl splashPresenter;
    private String videoThumbsDir = "";
    /**
     * Stays null until initLenovoAccount creates it.
     */
    private LenovoLoginPresenterImpl lenovoLoginPresenter;
    /**
     * Created along with the activity, so the null check in onDestroy always passes, and
     * initLenovoAccount registers it on every path through queryLocation.
     */
    private LenovoBroadcastReceiver lenovoBroadcastReceiver = new LenovoBroadcastReceiver();
    /**
     * The last chosen third-party type, in the names the sign-in screen expects (for example "qq"
     * becomes "qqsns"). onActivityResult sends it as the "name" extra.
     */
    private String thirdLoginType = "sina";

    private static final int REQUEST_THIRDLOGIN_CODE = 5;
    /**
     * Filled lazily by getSchame and reused after that.
     */
    private String scheme = null;

    /**
     * Receives the token result of getStDataInfoEx. With a token, a username that looks like an
     * email from a normal sign-in goes through checkIsVerified. Any other username, or any
     * third-party sign-in, goes straight to MainActivity. Without a token the splash just
     * finishes.
     */
    OnSTInfoListener callback = new OnSTInfoListener() {


        @Override
        public void onFinished(STInfo info) {
            boolean ret = info.isStinfo();
            LogUtil.d("token", info.toString());
            if (ret) {
                LogUtil.e("LENOVO1", "lenovo token received, TTL:" + info.getStTTL());

                String username = LenovoIDApi.getUserName(SplashActivityNew.this);
                // The cheap "@" test runs first, so StringUtils.isEmail sees only strings that
                // contain one.
                if (username.contains("@") && StringUtils.isEmail(username)) {
                    if (!isThirdPlatform)
                        checkIsVerified(info.getSt());
                    else {
                        MainActivity.startActivity(SplashActivityNew.this, true);
                        finish();
                    }
                } else {

                    MainActivity.startActivity(SplashActivityNew.this, true);
                    finish();

                }

            } else {// 获取失败

                // Closes the splash without opening MainActivity, for example when the user backs
                // out of sign-in.
                finish();

            }
        }
    };

    /**
     * Set in onDestroy and checked by the delayed runnables in initLenovoAccount. The runnable in
     * reLogin does not check it.
     */
    private boolean isDestory;
    /**
     * Set to true when the sign-in UI reports a third-party choice, and reset to false just before
     * each getStDataInfoEx call. Because of this, callback skips the email verification only for
     * sign-ins started from a third-party choice.
     */
    private boolean isThirdPlatform = false;
    OnThirdLoginListener onThirdLoginListener = new OnThirdLoginListener() {
        private IWXAPI api;

        @Override
        public void chooseThridPlatform(String platform) {

            LogUtil.d("ABC", "onThirdLoginListener:-----------platform--------- " + platform);
            isThirdPlatform = true;
            // A platform that matches no case does nothing, but isThirdPlatform stays true.
            switch (platform) {
                case "wechat":
                    thirdLoginType = "wechat";
                    // WeChat sign-in goes through the installed app via ShareSDK. Without the app,
                    // only a toast appears and no sign-in starts.
                    if (DeviceUtils.isWeChatAppInstalled(SplashActivityNew.this)) {
                        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                        wechat.setPlatformActionListener(new PlatformActionListener() {
                            @Override
                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                                LogUtil.e("sharesdk_nel", "onComplete");
                                JSONObject jsonObject = null;
                                try {
                                    // getString throws JSONException when token, nickname or
                                    // openid is missing. The catch below then only prints the
                                    // stack trace, so no sign-in screen opens.
                                    jsonObject = new JSONObject(platform.getDb().exportData());
                                    String token = jsonObject.getString("token");
                                    String name = jsonObject.getString("nickname");
                                    String id = jsonObject.getString("openid");
                                    LogUtil.e("sharesdk_nel", "onComplete : token received");
                                    LogUtil.e("sharesdk_nel", "onComplete : name = " + name);
                                    LogUtil.e("sharesdk_nel", "onComplete : id = " + id);
                                    // Uses the same extras that onActivityResult builds for other
                                    // platforms: the third party's token and user id, plus the
                                    // name and rid values.
                                    Intent intent = new Intent(SplashActivityNew.this, PsLoginActivity.class);
                                    intent.putExtra("accesstoken", token);
                                    intent.putExtra("userid", id);
                                    intent.putExtra("appkey", "WECHAT_APP_ID");
                                    intent.putExtra("name", "weixin");
                                    intent.putExtra("rid", "com.lenovo.empower.smartlens");
                                    startActivity(intent);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Platform platform, int i, Throwable throwable) {
                                LogUtil.e("sharesdk_nel", "onError : " + throwable.getMessage());
                            }

                            @Override
                            public void onCancel(Platform platform, int i) {
                                LogUtil.e("sharesdk_nel", "onCancel");
                            }
                        });
                        wechat.SSOSetting(true);
                        wechat.authorize();
                    } else {
                        ToastUtil.showToast(SplashActivityNew.this, R.string.not_install_wechat);
                    }
                    break;
                case "qq":
                    thirdLoginType = "qqsns";
                    // QQ and Weibo map to "qqsns" and "sina". Google and Facebook keep their
                    // names.
                    startThirdLogin("qqsns");
                    break;
                case "weibo":
                    thirdLoginType = "sina";
                    startThirdLogin("sina");
                    break;
                case "google":
                    thirdLoginType = "google";
                    startThirdLogin("google");
                    break;
                case "facebook":
                    thirdLoginType = "facebook";
                    startThirdLogin("facebook");
                    break;
            }

        }
    };

    /**
     * Clears the task so the new splash becomes the only activity, then finishes the caller as
     * well.
     */
    public static void reStartToSplashActivity(Activity activity) {
        Intent it = new Intent(activity, SplashActivityNew.class);
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(it);
        activity.finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Must come before queryLocation, which uses splashLogo.
        ButterKnife.bind(SplashActivityNew.this);
        // Built with a null argument. This class uses it only for checkAutoLogin in
        // initLenovoAccount.
        splashPresenter = new SplashPresenterImpl(null);
        hideToolbar();
        setSplashLayoutAnim();
        queryLocation();

    }

    /**
     * Only "zh-CN" counts as domestic (oversea false). Every other language is treated as oversea;
     * for example "zh-HK" gets the Taiwan background and initLenovoAccount(true). The comparisons
     * ignore case, so "ZH-cn" also matches the first branch.
     */
    private void queryLocation() { // 根据手机系统的语言类型，显示对应语言的背景。
        String lanuage = LanguageUtil.getLanguage(BaseApplication.mContext);
        LogUtil.d("SplashActivityNew", "onCreate: ----lanuage----" + lanuage);
        if (lanuage.equalsIgnoreCase("zh-CN")) {
            splashLogo.setBackgroundResource(R.drawable.splash_entry_bg_zh);
            initLenovoAccount(false);

        } else if (lanuage.equalsIgnoreCase("en-US")) {
            splashLogo.setBackgroundResource(R.drawable.splash_entry_bg_en);
            initLenovoAccount(true);
        } else if (lanuage.equalsIgnoreCase("zh-TW")) {
            splashLogo.setBackgroundResource(R.drawable.splash_entry_bg_tw);
            initLenovoAccount(true);
        } else if (lanuage.equalsIgnoreCase("zh-HK")) {
            splashLogo.setBackgroundResource(R.drawable.splash_entry_bg_tw);
            initLenovoAccount(true);
        } else {
            splashLogo.setBackgroundResource(R.drawable.splash_entry_bg_en);
            initLenovoAccount(true);
        }

        LogUtil.d("ABC", "queryLocation:---------end--- ");

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    private void initLenovoAccount(boolean oversea) {

        // Mode 0 is Context.MODE_PRIVATE. The oversea flag and the JSON options are stored under
        // keys with the "lenovoid:" prefix.
        SharedPreferences config = getSharedPreferences("idsdk_config", 0);
        SharedPreferences.Editor editor = config.edit();
        LogUtil.e("xyz", "oversea = " + oversea);
        // Also stores the flag in a static field of BaseApplication.
        BaseApplication.isOversea = oversea;
        if (oversea) {
            editor.putBoolean("lenovoid:oversea", true);
        } else {
            editor.putBoolean("lenovoid:oversea", false);
        }
        // Oversea enables Google sign-in and turns off Sina, QQ and one-key SMS. The domestic
        // branch does the opposite. Phone, mail, hide_firstpage_backing and savetoken_intoDB are
        // true in both.
        JSONObject jsonObject = new JSONObject();
        try {
            if (oversea) {
                jsonObject.put("login_coo_phone", true);
                jsonObject.put("login_coo_mail", true);
                jsonObject.put("login_coo_sina", false);
                jsonObject.put("login_coo_qq", false);
                jsonObject.put("login_coo_google", true);
                jsonObject.put("login_coo_msgonekey", false);
                jsonObject.put("hide_firstpage_backing", true);
                jsonObject.put("is_contact_apk", false);
                jsonObject.put("savetoken_intoDB", true);
            } else {
                jsonObject.put("login_coo_phone", true);
                jsonObject.put("login_coo_mail", true);
                jsonObject.put("login_coo_sina", true);
                jsonObject.put("login_coo_qq", true);
                jsonObject.put("login_coo_google", false);
                jsonObject.put("login_coo_msgonekey", true);
                jsonObject.put("hide_firstpage_backing", true);
                jsonObject.put("is_contact_apk", true);
                jsonObject.put("savetoken_intoDB", true);
            }
            // These two puts run after either branch. They overwrite is_contact_apk, so it ends up
            // false in both cases.
            jsonObject.put("login_style", false);
            jsonObject.put("is_contact_apk", false);
            editor.putString("lenovoid:config", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // apply writes to disk in the background, but the in-memory preferences change at once, so
        // later reads in this process already see the new config.
        editor.apply();
        lenovoLoginPresenter = new LenovoLoginPresenterImpl(this);
        IntentFilter iarif = new IntentFilter();
        iarif.addAction("com.lenovo.lsf.id.action.LOGIN_SUCCESS");
        iarif.addAction("com.lenovo.lsf.id.action.LOGIN_FAILED");
        iarif.addAction("com.lenovo.lsf.id.action.LOGIN_CANCEL");
        iarif.addAction("android.intent.action.user.LENOVOUSER_STATUS");
        iarif.addAction("android.intent.action.LENOVOUSER_STATUS");
        LogUtil.d("ABC", "chooseThridPlatform:-------registerReceiver----- ");
        // Registered before any sign-in starts, so status broadcasts caused by it are received.
        // onDestroy unregisters it.
        registerReceiver(lenovoBroadcastReceiver, iarif);
        // Three outcomes: online with auto-login goes to the presenter; online without auto-login
        // opens MainActivity after 1001 ms; offline opens sign-in after 1001 ms. The status is
        // read again in the else branch.
        if (LenovoIDApi.getStatus(SplashActivityNew.this) == LOGIN_STATUS.ONLINE && splashPresenter.checkAutoLogin()) {//如果联想账号在线&&是否自动登录为真，则去自动登录

            LogUtil.e("LENOVO1", "autologin");
            lenovoLoginPresenter.autoLogin();
        } else {
            if (LenovoIDApi.getStatus(SplashActivityNew.this) == LOGIN_STATUS.ONLINE) {//online(线上,联想账号在线,但是自动登录为False)
                LogUtil.e("LENOVO1", "lenovo online velravik offline");
                // The 1001 ms delay keeps the splash on screen. isDestory stops navigation if the
                // activity has been destroyed meanwhile. This path then finishes the splash.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isDestory) {
                            MainActivity.startActivity(SplashActivityNew.this, true);
                            finish();
                        }
                    }
                }, 1001);

            } else {//联想账号离线
                LogUtil.e("LENOVO1", "LOGIN_STATUS. off line");
                // The same 1001 ms delay and isDestory guard as the online branch. Here the
                // runnable opens sign-in instead, and its result arrives in callback and
                // onThirdLoginListener.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isDestory) {
                            LogUtil.e("LENOVO1", "LOGIN_STATUS. to login");
                            isThirdPlatform = false;
                            LenovoIDApi.getStDataInfoEx(SplashActivityNew.this,
                                    "com.lenovo.empower.smartlens", callback, onThirdLoginListener);
                        }
                    }
                }, 1001);

            }
        }
    }

    /**
     * Builds the web sign-in query from device and app details and opens ThirdLoginWebView for a
     * result with REQUEST_THIRDLOGIN_CODE. onActivityResult handles that result.
     */
    private void startThirdLogin(String type) {
        thirdLoginType = type;
        String url = "https://passport.lenovo.com/wauthen/oauth?";
        String imei = DeviceUtils.getDeviceId(this);
        try {

            imei = "";
        } catch (Exception e) {


        }
        // The edi parameter is sent as an empty string. redirect.uri comes from getSchame, so for
        // a package p it reads "p.openapp.lenovoid". n carries the platform type, for example
        // "google".
        url += "source=" + DeviceUtils.getSource(this) + "&dit=" + DeviceUtils.getDeviceidType(this) + "&edi=" + imei + "&dc=" + DeviceUtils.getDeviceCategory(this) + "&dv=" + DeviceUtils.getDeviceVendor(this) + "&dm=" + DeviceUtils.getDeviceModel(this) + "&os=android&ov=" + DeviceUtils.getOsVersion(this) + "&cn=" + getPackageName() + "&cv=" + DeviceUtils.getAppVersion(this) + "&d=small&n=" + type + "&redirect.uri=" + getSchame(this) + "&ctx=999999&lang=" + LanguageUtil.getLanguage(this);
        LogUtil.d("ABC", "startThirdLogin:-----------url--------- " + url);
        Intent intent = new Intent(this, ThirdLoginWebView.class);
        intent.putExtra("url", url);
        startActivityForResult(intent, REQUEST_THIRDLOGIN_CODE);
    }

    /**
     * The sign-in page's redirect carries the third party's token: its values reach the sign-in screen as the
     * extras it reads for a third-party sign-in (as WeChat's answer does), and that sign-in ends in callback.
     * A page closed without a token leaves the sign-in screen as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A page closed with no result Intent gives null data. This guard stops the getData call
        // from failing on it.
        Uri redirect = data == null ? null : data.getData();
        if (requestCode == REQUEST_THIRDLOGIN_CODE && resultCode == RESULT_OK && redirect != null
                && !TextUtils.isEmpty(redirect.getQueryParameter("accesstoken"))) {
            Intent intent = new Intent(this, PsLoginActivity.class);
            for (String key : redirect.getQueryParameterNames()) {
                intent.putExtra(key, redirect.getQueryParameter(key));
            }
            // Set after the loop, so it replaces any "name" that came in the query. For example, a
            // redirect with name=x still sends thirdLoginType.
            intent.putExtra("name", thirdLoginType);
            intent.putExtra("rid", "com.lenovo.empower.smartlens");
            startActivity(intent);
        }
    }

    /**
     * Builds the scheme from the package name of the first context passed in and caches it in
     * scheme.
     */
    private String getSchame(Context context) {
        if (scheme == null) {
            scheme = context.getPackageName() + ".openapp.lenovoid";
        }
        return scheme;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash_new;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.e("vvSplash", "  vvSplash.stopPlayback();");
    }

    /**
     * AccountInfo is fetched on the AsyncTask's background thread, and onPostExecute handles it on
     * the main thread. An error message or a null result shows a toast and calls reLogin. A
     * verified account opens MainActivity. An unverified one opens the activation page and then
     * calls reLogin.
     */
    @SuppressLint("StaticFieldLeak")
    public void checkIsVerified(final String st) {
        new AsyncTask<Void, Void, AccountInfo>() {
            @Override
            protected AccountInfo doInBackground(Void... params) {
                AccountInfo ai = LenovoIDApi.getAccountInfo(SplashActivityNew.this, st, "com.lenovo.empower.smartlens");
                return ai;
            }

            @Override
            protected void onPostExecute(AccountInfo result) {
                if (result != null) {
                    LogUtil.d("AccountInfo", "AccountInfo phoneNumber="
                            + result.getPhoneNumber() + ";userID="
                            + result.getUserId());
                    if (result.getErrorMessage() != null) {
                        ToastUtil.showToast(
                                SplashActivityNew.this, "getAccountInfo error:" + result.getErrorMessage());
                        reLogin();

                    } else if (result.isVerified()) {
                        MainActivity.startActivity(SplashActivityNew.this, true);
                        finish();
                    } else {
                        LenovoIDApi.showActivePage(SplashActivityNew.this,
                                new OnVerifyListener() {
                                    @Override
                                    public void OnVerify(String returnCode) {
                                        // Return code "0" shows the not-verified message, and any
                                        // other code shows the email-failed message. reLogin runs
                                        // in both cases.
                                        if ("0".equalsIgnoreCase(returnCode)) {
                                            ToastUtil.showToast(SplashActivityNew
                                                            .this,
                                                    R.string.account_not_verified);
                                        } else {
                                            ToastUtil.showToast(SplashActivityNew
                                                            .this,
                                                    R.string.account_verified_send_email_failed);
                                        }
                                        reLogin();
                                    }
                                });
                    }
                } else {
                    ToastUtil.showToast(SplashActivityNew.this,
                            "getAccountInfo:failed");
                    reLogin();

                }

            }

        }.execute();

    }

    /**
     * After 1000 ms this logs out of Lenovo ID and opens sign-in again with the same listeners,
     * resetting isThirdPlatform so the next email sign-in is verified again.
     */
    public void reLogin() {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                isThirdPlatform = false;
                LenovoIDApi.setLogout(SplashActivityNew.this);
                LenovoIDApi.getStDataInfoEx(SplashActivityNew.this,
                        "com.lenovo.empower.smartlens", callback, onThirdLoginListener);

            }
        }, 1000);

    }

    @Override
    public void onGetVelravikToken() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Makes the pending runnables from initLenovoAccount skip navigation.
        isDestory = true;
        if (lenovoBroadcastReceiver != null) {
            unregisterReceiver(lenovoBroadcastReceiver);
        }
    }

    @Override
    public void showloading() {

    }

    @Override
    public void hideloading() {

    }

    /**
     * "SUCCESS" opens MainActivity with an extra flag and finishes. "NOAUTO" goes through reLogin.
     * Any other text is shown as a toast and the splash stays. result must not be null, because
     * equals is called on it.
     */
    @Override
    public void notifyAutoLoginResult(String result) {
        LogUtil.d("ABC", "notifyAutoLoginResult:------------ " + result);
        if (result.equals("SUCCESS")) {
            MainActivity.startActivity(SplashActivityNew.this, true, true);
            finish();
        } else if (result.equals("NOAUTO")) {
            reLogin();

        } else {
            ToastUtil.showToast(getApplicationContext(), result);
        }
    }

    /**
     * Acts only on the two LENOVOUSER_STATUS actions. The LOGIN_SUCCESS, LOGIN_FAILED and
     * LOGIN_CANCEL actions it is registered for are only logged.
     */
    public class LenovoBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.d("ABC", "chooseThridPlatform:------------ " + intent.getAction());
            if ("android.intent.action.user.LENOVOUSER_STATUS".equals(intent
                    .getAction())
                    || "android.intent.action.LENOVOUSER_STATUS".equals(intent
                    .getAction())) {
                String status = null;
                String temp = intent.getStringExtra("status");
                Integer signInType = 0;
                // A status of "1" means offline. Any other value, including a missing extra, is
                // treated as online.
                if ("1".equalsIgnoreCase(temp)) {
                    status = "OFFLINE";
                    LogUtil.e("LENOVO1", intent.getAction() + status);

                } else {
                    status = "ONLINE";
                    // -100 marks a missing type extra. The value is only logged.
                    signInType = intent.getIntExtra("type", -100);
                    LogUtil.e("LENOVO1", intent.getAction() + status + "  :  " + signInType);
                    // Navigates only when the SDK itself also reports ONLINE, not just the
                    // broadcast.
                    if (LenovoIDApi.getStatus(SplashActivityNew.this) == LOGIN_STATUS.ONLINE) {
                        MainActivity.startActivity(SplashActivityNew.this, true);
                        finish();
                    }
                }
            }
        }

    }

    private void setSplashLayoutAnim() {

    }
}
