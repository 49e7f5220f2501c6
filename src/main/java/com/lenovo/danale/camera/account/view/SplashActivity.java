/*
 * Shows the launch screen and sends the user onward based on the account state reported by
 * LenovoIDApi. onCreate binds the views and creates SplashPresenterImpl. initLenovoAccount then
 * writes the SDK settings, creates LenovoLoginPresenterImpl, registers LenovoBroadcastReceiver,
 * shows the splash layout and picks one of three routes: auto-login, MainActivity after a delay,
 * or the SDK account page after a delay. Auto-login results return through notifyAutoLoginResult,
 * and status broadcasts can also move on to MainActivity. The receiver registered in
 * initLenovoAccount is unregistered in onDestroy, so the two calls must stay paired.
 */
package com.lenovo.danale.camera.account.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.module.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.utils.LogUtil;
import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.account.DensityUtil;
import com.lenovo.danale.camera.account.presenter.SplashPresenterImpl;
import com.lenovo.danale.camera.account.view.register.RegistActivity;
import com.lenovo.danale.camera.lenovologin.presenter.LenovoLoginPresenterImpl;
import com.lenovo.danale.camera.lenovologin.view.ILenovoLoginView;
import com.lenovo.danale.camera.utils.ToastUtil;
import com.lenovo.lsf.lenovoid.LOGIN_STATUS;
import com.lenovo.lsf.lenovoid.LenovoIDApi;
import com.lenovo.lsf.lenovoid.OnThirdLoginListener;

import main.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as both ISplashView and ILenovoLoginView, so both presenters call back into this same
 * instance.
 */
public class SplashActivity extends BaseActivity implements ISplashView ,ILenovoLoginView{

    @BindView(R.id.img_velravik)
    ImageView imgVelravik;
    @BindView(R.id.tv_velravik_company)
    TextView tvVelravik;
    @BindView(R.id.img_splash_logo)
    ImageView imgSplashLogo;
    @BindView(R.id.place_holder)
    ImageView placeHolder;
    @BindView(R.id.splash_sign_btn)
    Button signBtn;
    @BindView(R.id.splash_login_btn)
    Button loginBtn;
    @BindView(R.id.activity_splash)
    RelativeLayout splashRl;
    /**
     * In the code shown, this presenter is only used for checkAutoLogin when choosing the startup
     * route.
     */
    private SplashPresenterImpl splashPresenter;
    private String videoThumbsDir = "";

    /**
     * Created with the field, so the instance exists before registerReceiver and is still the same
     * object in onDestroy. It is an inner class so it can start MainActivity and finish this
     * activity.
     */
    private LenovoBroadcastReceiver lenovoBroadcastReceiver = new LenovoBroadcastReceiver();
    private LenovoLoginPresenterImpl lenovoLoginPresenter;

    public static void reStartToSplashActivity(Activity activity){
        Intent it = new Intent(activity, SplashActivityNew.class);
        // NEW_TASK together with CLEAR_TASK drops every activity in the current task, so
        // SplashActivityNew becomes the new root; the caller is then finished.
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(it);
        activity.finish();

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initLenovoAccount, because showSplash and setSplashLayoutAnim read the
        // @BindView fields.
        ButterKnife.bind(this);

        //初始化
        splashPresenter = new SplashPresenterImpl(this);
        hideToolbar();
        initLenovoAccount();
    }

    private void initLenovoAccount(){
        SharedPreferences config = this.getSharedPreferences(
                "idsdk_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = config.edit();
        editor.putBoolean("lenovoid:oversea", false);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("login_style", false);
            jsonObject.put("is_contact_apk", false);
            editor.putString("lenovoid:config", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // commit() writes synchronously, so these settings are stored before the LenovoIDApi calls
        // below run. If JSON building fails, only the oversea flag is saved.
        editor.commit();
        lenovoLoginPresenter = new LenovoLoginPresenterImpl(this);
        IntentFilter iarif = new IntentFilter();
        iarif.addAction("com.lenovo.lsf.id.action.LOGIN_SUCCESS");
        iarif.addAction("com.lenovo.lsf.id.action.LOGIN_FAILED");
        iarif.addAction("com.lenovo.lsf.id.action.LOGIN_CANCEL");
        iarif.addAction("android.intent.action.user.LENOVOUSER_STATUS");
        iarif.addAction("android.intent.action.LENOVOUSER_STATUS");
        // The three LOGIN_* actions are delivered too, but onReceive ignores them.
        registerReceiver(lenovoBroadcastReceiver, iarif);

        //检查是否需要自动登录
        showSplash();
        setSplashLayoutAnim();
        // Example routes: ONLINE with checkAutoLogin true runs autoLogin at once. ONLINE with it
        // false opens MainActivity after 1001 ms without finishing this activity. Any other status
        // opens the account page after 1001 ms.
        if (LenovoIDApi.getStatus(this) == LOGIN_STATUS.ONLINE && splashPresenter.checkAutoLogin()) {
            LogUtil.e("LENOVO1", "autologin");
            lenovoLoginPresenter.autoLogin();

        } else if(LenovoIDApi.getStatus(this) == LOGIN_STATUS.ONLINE){
            LogUtil.e("LENOVO1", "lenovo online velravik offline");
            // The Handler is created on the main thread in onCreate, so the delayed runnable also
            // runs there.
            new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MainActivity.startActivity(SplashActivity.this, true);
            }
        }, 1001);
        }
        else {
            Log.e("LENOVO1", "LOGIN_STATUS. off line");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    LenovoIDApi.showAccountPage(SplashActivity.this, "com.lenovo.empower.smartlens", onThirdLoginListener);

                }
            }, 1001);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with registerReceiver in initLenovoAccount, which runs on every onCreate.
        unregisterReceiver(lenovoBroadcastReceiver);
    }

    /**
     * Sets both images to full opacity immediately; no animation runs.
     */
    private void setSplashLayoutAnim() {
        imgSplashLogo.setAlpha(1.0f);
        imgVelravik.setAlpha(1.0f);
    }

    /**
     * The login button is only visible after showSplashGuide.
     */
    @OnClick(R.id.splash_login_btn)
    void OnClickLogin() {
        LenovoIDApi.showAccountPage(this, "com.lenovo.empower.smartlens", onThirdLoginListener);
    }

    @OnClick(R.id.splash_sign_btn)
    void OnClickSign() {
        RegistActivity.toRegistActivity(this);
    }

    /**
     * 显示引导界面
     */
    @Override
    public void showSplashGuide() {
        // The cast requires imgSplashLogo's parent to be a RelativeLayout. This guide layout puts
        // the logo 180 dp from the top and leaves only the login button visible.
        RelativeLayout.LayoutParams splashLogoLayoutParams = (RelativeLayout.LayoutParams) imgSplashLogo.getLayoutParams();
        splashLogoLayoutParams.topMargin = DensityUtil.dptopx(this, 180);
        imgSplashLogo.setLayoutParams(splashLogoLayoutParams);
        loginBtn.setVisibility(View.VISIBLE);
        signBtn.setVisibility(View.INVISIBLE);
        tvVelravik.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showSplash() {
        RelativeLayout.LayoutParams splashLogoLayoutParams = (RelativeLayout.LayoutParams) imgSplashLogo.getLayoutParams();
        // The plain splash uses a 250 dp top margin and hides both buttons, so only the company
        // text and images show.
        splashLogoLayoutParams.topMargin = DensityUtil.dptopx(this, 250);
        imgSplashLogo.setLayoutParams(splashLogoLayoutParams);
        loginBtn.setVisibility(View.INVISIBLE);
        signBtn.setVisibility(View.INVISIBLE);
        tvVelravik.setVisibility(View.VISIBLE);
    }



    /**
     * 自动登录结果
     */
    @Override
    public void notifyAutoLoginResult(String result) {
        // The match is exact and case-sensitive. Any other string is shown as a toast, and the
        // user stays on this screen.
        if (result.equals("SUCCESS")) {
            MainActivity.startActivity(this, true, true);
            finish();
        } else {
            ToastUtil.showToast(getApplicationContext(), result);
        }
    }


    /**
     * Left empty, so loading callbacks from the presenter have no visible effect.
     */
    @Override
    public void showloading() {

    }

    @Override
    public void hideloading() {

    }

    @Override
    public void onGetVelravikToken() {

    }

    public class LenovoBroadcastReceiver extends BroadcastReceiver {

        public LenovoBroadcastReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the two user-status actions are handled; both lead to the same check.
            if ("android.intent.action.user.LENOVOUSER_STATUS".equals(intent.getAction())
                    || "android.intent.action.LENOVOUSER_STATUS".equals(intent.getAction())) {
                String temp = intent.getStringExtra("status");
                Integer status = 0;
                // A status other than "1" (ignoring case) opens MainActivity and finishes this
                // activity, for example "0". A status of "1" does nothing.
                if (!temp.equalsIgnoreCase("1")) {
                    int type = intent.getIntExtra("type", -100);
                    MainActivity.startActivity(SplashActivity.this, true);
                    finish();

                }
            }
        }
    }

    /**
     * Passed to every showAccountPage call; its only callback does nothing.
     */
    OnThirdLoginListener onThirdLoginListener = new OnThirdLoginListener() {
        @Override
        public void chooseThridPlatform(final String platform) {

        }
    };

}
