/*
 * Shows the saved auto-play mode and the app version, and opens the auto-play, document and
 * version screens from its rows. The auto-play label is refreshed in onResume rather than
 * onCreate, so returning from SetAutoPlayActivity shows the newly saved choice. Each document row
 * starts DanaWebViewActivity with one of its key constants. The version row passes the same
 * versionName shown in the label to VersionUpdateActivity.
 */
package com.lenovo.danale.camera.setting;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import base.module.BaseActivity;
import base.module.BaseApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.preference.GlobalPrefs;
import com.lenovo.danale.camera.widgets.SimpleToolbar;

public class SettingActivity extends BaseActivity {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }
    String versionCode = "";

    @BindView(R.id.tv_auto_value)
    TextView tvAutoValue;

    @BindView(R.id.tv_version_value)
    TextView tvVersionValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes before fillAppVersion, which writes to the bound version label.
        // tvAutoValue is first used in onResume, which runs after onCreate.
        ButterKnife.bind(this);
        initToolbar();
        fillAppVersion();
    }

    private void initToolbar() {
        mToolbar.setVisibility(View.VISIBLE);
        mToolbar.setIvLeftVisibility(View.VISIBLE);
        mToolbar.setMiddleText(getString(R.string.main_menu_setting), Color.parseColor("#000000"));
        mToolbar.setDividerVisible(true);
        mToolbar.setOnToolbarActionsClickListener(new SimpleToolbar.OnToolbarActionsClickListener() {

            @Override
            public void onToolbarActionsClick(int id, View view) {
                if (id == 0) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        getAutoPlayState();
    }

    /**
     * Reads the same "AutoType" code with the same default of 2 as SetAutoPlayActivity, so a fresh
     * install shows the Wi-Fi label. A code outside 1 to 3 leaves whatever text the label already
     * has.
     */
    public void getAutoPlayState() {
        if (GlobalPrefs.getPreferences(BaseApplication.mContext).getInt("AutoType", 2)==1) {  // 1为全部自动，2为wifi下自动，3为关闭自动
            tvAutoValue.setText(R.string.allauto);
        }else if (GlobalPrefs.getPreferences(BaseApplication.mContext).getInt("AutoType",2)==2) {
            tvAutoValue.setText(R.string.wifi);
        } else if (GlobalPrefs.getPreferences(BaseApplication.mContext).getInt("AutoType",2)==3) {
            tvAutoValue.setText(R.string.off);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }
    @OnClick(R.id.rl_auto_play)
    void onClickAuto() {
         SetAutoPlayActivity.startActivity(this);
    }

    @OnClick(R.id.rl_service_provicy_disclaimer)
    void onClickMerge() {
        // SOFTWARE_MERGE lands in the viewer's fallback branch, which shows the merged document.
        DanaWebViewActivity.startActivity(this, DanaWebViewActivity.SOFTWARE_MERGE);
    }

    @OnClick(R.id.rl_software_terms)
    void onClickSoftware() {
        DanaWebViewActivity.startActivity(this, DanaWebViewActivity.SOFTWARE_HTML);
    }


    @OnClick(R.id.rl_service_terms)
    void onClickTerms() {
        DanaWebViewActivity.startActivity(this, DanaWebViewActivity.SERVICE_HTML);
    }

    @OnClick(R.id.rl_privacy_policy)
    void onClickPrivacy() {
        DanaWebViewActivity.startActivity(this, DanaWebViewActivity.PRIVATE_HTML);
    }

    @OnClick(R.id.rl_version)
    void onClickVersion() {
        VersionUpdateActivity.startActivity(this,getVersion(this));
    }
    /**
     * Stores versionName in versionCode, where string concatenation turns a null name into "null",
     * and shows getVersion's result in the label. A failed lookup is only printed.
     */
    private void fillAppVersion() {
        PackageManager pm = getPackageManager();
        try {
            versionCode = "" + pm.getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        tvVersionValue.setText(getVersion(this));
    }



    /**
     * Returns the installed package's versionName. Any exception is printed and swallowed, so the
     * caller then gets the empty string.
     */
    public String getVersion(Context context) {
        String versionName = "";

        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return versionName;
    }
}
