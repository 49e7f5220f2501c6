/*
 * Shows the user-center screen with the head picture, the alias, and rows for portrait, alias, QR
 * code, password and logout. A PersonPresenter is attached in onCreate, asked to reload on every
 * onResume and detached in onDestroy. In between it calls back through the PersonMvpView methods
 * here to fill the views, show the QR dialog or return to the splash screen.
 */
package com.lenovo.danale.camera.mine.person;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.module.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.platform.cache.UserCache;
import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.account.view.SplashActivityNew;
import com.lenovo.danale.camera.mine.alias.ChangeAliasActivity;
import com.lenovo.danale.camera.mine.setportrait.SetPortraitActivity;
import com.lenovo.danale.camera.tip.InfoDialog;
import com.lenovo.danale.camera.widgets.CircleImageView;
import com.lenovo.danale.camera.widgets.QrCodeDialog;
import com.lenovo.lsf.lenovoid.LenovoIDApi;

public class PersonActivity extends BaseActivity implements PersonMvpView {

    @BindView(R.id.rl_person_head)
    RelativeLayout rlPersonHead;
    @BindView(R.id.rl_person_alias)
    RelativeLayout rlPersonAlias;
    @BindView(R.id.rl_person_qr)
    RelativeLayout rlPersonQr;
    @BindView(R.id.rl_person_password)
    RelativeLayout rlPersonPassword;
    @BindView(R.id.btn_logout)
    Button btnLogout;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_alias)
    TextView tvAlias;

    private PersonMvpPresenter<PersonMvpView> presenter;

    /**
     * Launches this screen with a plain explicit intent; no new-task flag is added, so callers
     * pass an Activity context.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, PersonActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the bound fields and click handlers; the presenter's callbacks write into ivHead
        // and tvAlias, so this runs before the presenter is attached.
        ButterKnife.bind(this);
        initToolbar();

        presenter = new PersonPresenter<>();
        presenter.onAttach(this);
    }

    private void initToolbar() {
        mToolbar.setVisibility(View.VISIBLE);
        mToolbar.setMiddleText(getString(R.string.user_center), Color.parseColor("#000000"));
        mToolbar.setDividerVisible(true);//显示下面分割线
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so an alias or portrait changed on the screens
        // opened below shows up here.
        presenter.loadUserInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person;
    }

    @OnClick(R.id.rl_person_head)
    public void onRlPersonHeadClicked() {
        // The photo URL is read from UserCache at click time, not taken from what ivHead is
        // showing.
        SetPortraitActivity.startActivity(this, UserCache.getCache().getUser().getPhotoUrl());
    }

    @OnClick(R.id.rl_person_alias)
    public void onRlPersonAliasClicked() {
        ChangeAliasActivity.startActivity(this);
    }

    @OnClick(R.id.rl_person_qr)
    public void onRlPersonQrClicked() {
        presenter.onClickQRCode();
    }

    @OnClick(R.id.rl_person_password)
    public void onRlPersonPasswordClicked() {
        // Opens the password screen by action string with the account name as current_account; if
        // no installed activity handles that action, startActivity throws
        // ActivityNotFoundException.
        Intent intent = new Intent();
        intent.putExtra("current_account", LenovoIDApi.getUserName(this));
        intent.setAction("android.intent.action.CHANGEPASSWORD");
        startActivity(intent);
    }

    @OnClick(R.id.btn_logout)
    public void onBtnLogoutClicked() {
        InfoDialog.create(this)
                .setInfoMessage(R.string.log_out_account)
                .hasTitleView(false)
                .setokButtonText(R.string.logout)
                .onDialogClick(new InfoDialog.OnDialogClickListener() {
                    @Override
                    public void onDialogClick(InfoDialog dialog, View btn, InfoDialog.BUTTON which) {
                        // Every button closes the dialog; only OK starts the presenter's server
                        // logout and then the local ID logout, which runs as soon as the first is
                        // started, not after it completes.
                        dialog.dismiss();
                        if (which == InfoDialog.BUTTON.OK) {
                            presenter.onLogoutClick();
                            setLenovoAccountLogout();
                        }
                    }
                }).show();
    }

    private void setLenovoAccountLogout() {
        LenovoIDApi.setLogout(this);
    }

    @Override
    public void showUserIcon(Bitmap icon) {
        ivHead.setImageBitmap(icon);
    }

    @Override
    public void showUserAlias(String alias) {
        tvAlias.setText(alias);
    }

    /**
     * Holds the most recently shown QR dialog; each tap builds a new one.
     */
    private QrCodeDialog dialog;

    @Override
    public void showQRCode(Bitmap icon, String alias, String account, Bitmap qrCode) {
        dialog = new QrCodeDialog(this);
        dialog.setAlias(alias);
        dialog.setAccount(account);
        dialog.setQrCode(qrCode);
        dialog.show();
    }

    @Override
    public void openLoginActivity() {
        SplashActivityNew.reStartToSplashActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Detaching before super.onDestroy makes the presenter's isViewAttached checks fail, so
        // late callbacks leave this view alone.
        presenter.onDetach();
        super.onDestroy();
    }
}
