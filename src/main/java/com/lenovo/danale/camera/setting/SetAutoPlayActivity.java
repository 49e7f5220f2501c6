/*
 * Lets the user pick one of three video auto-play modes and stores the choice as an int under the
 * "AutoType" key in GlobalPrefs. initData reads the stored code, defaulting to 2, and applies it
 * through chooseAutoWay. The three row click handlers call the same method, so showing a mode and
 * saving it always happen together. chooseAutoWay shows the check image on the chosen row, hides
 * the other two and writes the matching code back.
 */
package com.lenovo.danale.camera.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import base.module.BaseActivity;
import base.module.BaseApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.preference.GlobalPrefs;
import com.lenovo.danale.camera.widgets.SimpleToolbar;

public class SetAutoPlayActivity extends BaseActivity {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SetAutoPlayActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.allautoLayout)
    RelativeLayout allautoLayout;

    @BindView(R.id.img_allautoright)
    ImageView imgAllAuto;

    @BindView(R.id.wifiautoLayout)
    RelativeLayout wifiautoLayout;

    @BindView(R.id.img_wifiautoright)
    ImageView imgWifAuto;

    @BindView(R.id.offLayout)
    RelativeLayout offLayout;

    @BindView(R.id.img_offright)
    ImageView imgOff;

    private AutoType currentType = AutoType.OFF;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to happen before initData, which sets the visibility of the bound check
        // images.
        ButterKnife.bind(this);
        initData();
        initToolbar();
    }

    private void initToolbar() {
        mToolbar.setVisibility(View.VISIBLE);
        mToolbar.setMiddleText(getString(R.string.vedio_list_auto_play), Color.parseColor("#000000"));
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
    protected int getLayoutId() {
        return R.layout.activity_set_auto_play;
    }

    /**
     * Opening the screen rewrites the stored value, because chooseAutoWay saves as well as
     * displays. With nothing stored, the default 2 selects the Wi-Fi row and is then persisted as
     * 2. A stored code outside 1 to 3 matches no branch, which leaves the check images as the
     * layout defines them and the preference untouched.
     */
    private void initData() {
        if (GlobalPrefs.getPreferences(BaseApplication.mContext).getInt("AutoType", 2)==1) {  // 1为全部自动，2为wifi下自动，3为关闭自动
            chooseAutoWay(AutoType.ALL_AUTO);
        }else if (GlobalPrefs.getPreferences(BaseApplication.mContext).getInt("AutoType",2)==2) {
            chooseAutoWay(AutoType.WIFI_AUTO);
        } else if (GlobalPrefs.getPreferences(BaseApplication.mContext).getInt("AutoType",2)==3) {
            chooseAutoWay(AutoType.OFF);
        }

    }

    @OnClick(R.id.allautoLayout)
    void onClickAllAuto() {

        chooseAutoWay(AutoType.ALL_AUTO);
    }

    @OnClick(R.id.wifiautoLayout)
    void onClickWifiAuto() {
        chooseAutoWay(AutoType.WIFI_AUTO);
    }


    @OnClick(R.id.offLayout)
    void onClickOff() {
        chooseAutoWay(AutoType.OFF);
    }

    /**
     * The codes written here must stay in step with AutoType's values and with the readers in
     * initData and SettingActivity.getAutoPlayState, which compare against the same literals. A
     * null type changes nothing.
     */
    void chooseAutoWay(AutoType type) {
        if (type == AutoType.ALL_AUTO) {
            imgAllAuto.setVisibility(View.VISIBLE);
            imgWifAuto.setVisibility(View.INVISIBLE);
            imgOff.setVisibility(View.INVISIBLE);
            GlobalPrefs.getPreferences(BaseApplication.mContext).putInt("AutoType", 1);     // 1为全部自动，2为wifi下自动，3为关闭自动
        } else if (type == AutoType.WIFI_AUTO) {
            imgAllAuto.setVisibility(View.INVISIBLE);
            imgWifAuto.setVisibility(View.VISIBLE);
            imgOff.setVisibility(View.INVISIBLE);
            GlobalPrefs.getPreferences(BaseApplication.mContext).putInt("AutoType", 2);     // 1为全部自动，2为wifi下自动，3为关闭自动
        } else if (type == AutoType.OFF) {
            imgAllAuto.setVisibility(View.INVISIBLE);
            imgWifAuto.setVisibility(View.INVISIBLE);
            imgOff.setVisibility(View.VISIBLE);
            GlobalPrefs.getPreferences(BaseApplication.mContext).putInt("AutoType",3);     // 1为全部自动，2为wifi下自动，3为关闭自动
        }
    }
}
