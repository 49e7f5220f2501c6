/*
 * Shows an account and security screen whose five rows are bound to fields and click handlers by
 * ButterKnife, then sets up the inherited toolbar with a title and divider. A tap on the
 * login-device row opens LoginDeviceManageActivity.
 */
package com.lenovo.danale.camera.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import base.module.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lenovo.danale.camera.R;

public class AccountSafeActivity extends BaseActivity {

    /**
     * Launches this screen with an explicit intent built from the caller's context.
     */
    public static void startActivity(Context context){
        Intent intent = new Intent(context,AccountSafeActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.rl_account_safe_phone)
    RelativeLayout rlAccountSafePhone;
    @BindView(R.id.rl_account_safe_email)
    RelativeLayout rlAccountSafeEmail;
    @BindView(R.id.rl_account_safe_qq)
    RelativeLayout rlAccountSafeQq;
    @BindView(R.id.rl_account_safe_wx)
    RelativeLayout rlAccountSafeWx;
    @BindView(R.id.rl_login_dev_mng)
    RelativeLayout rlLoginDevMng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @BindView fields and wires the @OnClick methods through
        // AccountSafeActivity_ViewBinding, so it runs before anything touches those fields.
        ButterKnife.bind(this);
        initToolbar();
    }

    /**
     * mToolbar is inherited from BaseActivity; this shows it, sets a black middle title and turns
     * on its divider.
     */
    private void initToolbar() {
        mToolbar.setVisibility(View.VISIBLE);
        mToolbar.setMiddleText("账号与安全",Color.parseColor("#000000"));
        mToolbar.setDividerVisible(true);
    }

    /**
     * Returns this screen's layout resource. Every bound row id must exist in it, or binding
     * throws.
     */
    @Override
    protected int getLayoutId(){
        return R.layout.activity_account_safe;
    }

    @OnClick(R.id.rl_account_safe_phone)
    public void onRlAccountSafePhoneClicked() {
    }

    @OnClick(R.id.rl_account_safe_email)
    public void onRlAccountSafeEmailClicked() {
    }

    @OnClick(R.id.rl_account_safe_qq)
    public void onRlAccountSafeQqClicked() {
    }

    @OnClick(R.id.rl_account_safe_wx)
    public void onRlAccountSafeWxClicked() {
    }

    /**
     * Opens the login device list screen from this activity.
     */
    @OnClick(R.id.rl_login_dev_mng)
    public void onRlLoginDevMngClicked() {
        LoginDeviceManageActivity.startActivity(this);
    }
}
