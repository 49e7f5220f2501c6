/*
 * Runs the forgot-password screen: the user types an account, may pick a country, and taps commit
 * to ask the presenter to send a verification code. ButterKnife binds the views. A
 * VerifyAccountPresenterImpl created here receives each edit and the commit, and it answers
 * through the IForgotPasswordView callbacks further down. Those callbacks toggle the country
 * picker, the error banner and a progress dialog. The countryCode field is the shared state: it is
 * replaced by noyifyCurrentCountryCode and by the picker's result, and it is forwarded with the
 * commit and to the code-entry screen. A layout listener shrinks margins and hides hints while the
 * soft keyboard is up.
 */
package com.lenovo.danale.camera.account.view.forgotpwd;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.module.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.account.DensityUtil;
import com.lenovo.danale.camera.account.presenter.IVerifyAccountPresenter;
import com.lenovo.danale.camera.account.presenter.VerifyAccountPresenterImpl;
import com.lenovo.danale.camera.account.view.InputVerifycodeActivity;
import com.lenovo.danale.camera.account.view.SelectCountryActivity;

public class ForgotPasswordActivity extends BaseActivity implements IForgotPasswordView {


    @BindView(R.id.activity_forgotpwd)
    RelativeLayout forgotPwdLayout;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.edt_layout)
    RelativeLayout edtLayout;
    @BindView(R.id.tv_forgottips)
    TextView tvForgotTips;
    @BindView(R.id.edt_forgot_account)
    AutoCompleteTextView edtForgotAcc;
    @BindView(R.id.commit)
    Button btnCommit;
    @BindView(R.id.country_layout)
    RelativeLayout countryLayout;
    @BindView(R.id.tv_country_code)
    TextView tvphoneCode;
    @BindView(R.id.img_country_flag)
    ImageView imgCountryFlag;
    @BindView(R.id.ilegal_layout)
    RelativeLayout illegalLayout;
    @BindView(R.id.return_tologin)
    RelativeLayout returnLoginLayout;
    @BindView(R.id.tv_illegal)
    TextView tvIllegal;
    @BindView(R.id.img_delete_account)
    ImageView imgDeleteAcc;
    @BindView(R.id.tv_acc_abandon)
    TextView tvAbandon;


    private IVerifyAccountPresenter verifyAccPre;
    /**
     * Prefill taken from the launching intent's "username" extra; stays empty or null when the
     * extra is absent, and then the field is left alone.
     */
    private String mUsername = "";
    /**
     * Starts as an empty CountryCode so commit and the picker always have a non-null value before
     * any country is reported or chosen.
     */
    private CountryCode countryCode = new CountryCode();
    /**
     * Passed as the "verifytype" extra to InputVerifycodeActivity for this recovery flow.
     */
    public static int USER_FIND_PWD_VERIFY = 2;
    /**
     * Progress dialog built once in initViews and shown or dismissed only through the two progress
     * callbacks.
     */
    AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initViews and resumeData, which both touch the bound fields.
        ButterKnife.bind(this);
        initViews();
        // Runs after initViews so the text watcher and presenter already exist. Setting the
        // prefilled username then fires the watcher, which enables commit and lets the presenter
        // classify the account.
        resumeData();
        setLayoutSoftInput();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_forgot_password;
    }

    private void initViews() {
        hideToolbar();
        // Created before addUsernameTextWatcher because onTextChanged calls into the presenter on
        // every edit.
        verifyAccPre = new VerifyAccountPresenterImpl(this);
        verifyAccPre.getCurrentCountryCode();
        addUsernameTextWatcher();
        //进度条
        View view = LayoutInflater.from(this).inflate(R.layout.progressbar_layout, null);
        dialog = new AlertDialog.Builder(this).setView(view).create();
    }

    private void resumeData() {
        if (getIntent() != null) {
            mUsername = getIntent().getStringExtra("username");
        }
        if (!TextUtils.isEmpty(mUsername)) {
            edtForgotAcc.setText(mUsername);
            edtForgotAcc.setSelection(mUsername.length());
        }
        // The delete icon shows only while the field has focus and holds text; losing focus always
        // hides it.
        edtForgotAcc.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !TextUtils.isEmpty(edtForgotAcc.getText().toString())) {
                    imgDeleteAcc.setVisibility(View.VISIBLE);
                } else {
                    imgDeleteAcc.setVisibility(View.GONE);
                }
            }
        });

    }

    @OnClick(R.id.tv_acc_abandon)
    void onClickAccAbandon() {
        // Intentionally does nothing.
    }

    @OnClick(R.id.commit)
    void commit() {
        imgDeleteAcc.setVisibility(View.GONE);
        // Sends the raw typed text, the send-code mode and whatever country is current. The
        // outcome comes back through sendVerifycodeResult and the progress callbacks.
        verifyAccPre.verifyAccountLegal(edtForgotAcc.getText().toString(), VerifyAccountPresenterImpl.FORGOT_SEND_CODE, countryCode);

    }

    @OnClick(R.id.country_layout)
    void selectCountry() {
        Intent intent = new Intent(ForgotPasswordActivity.this, SelectCountryActivity.class);
        intent.putExtra("COUNTRYCODE", countryCode);
        // Request code 1. onActivityResult does not check it and accepts any RESULT_OK reply that
        // carries a "COUNTRYCODE" extra.
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.img_delete_account)
    void onClickDeleteAcc() {
        // Clearing goes through the text watcher, which then hides this icon and disables commit.
        edtForgotAcc.setText("");
    }

    @OnClick(R.id.return_tologin)
    void returnToLogin() {
        finish();
    }

    private void addUsernameTextWatcher() {
        edtForgotAcc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // beforeTextChanged sees the text as it was before the edit, so this state is
                // corrected by onTextChanged right after.
                if (TextUtils.isEmpty(edtForgotAcc.getText().toString())) {
                    setCommitButtonEnabl(false);
                } else {
                    setCommitButtonEnabl(true);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit, including a programmatic setText, lets the presenter re-classify the
                // account as typed so far.
                verifyAccPre.verifyAccountType(edtForgotAcc.getText().toString());
                if (TextUtils.isEmpty(edtForgotAcc.getText().toString())) {
                    imgDeleteAcc.setVisibility(View.GONE);
                    setCommitButtonEnabl(false);
                } else {
                    setCommitButtonEnabl(true);
                    imgDeleteAcc.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Keeps the enabled flag and the button's look in step: the active selector with login text
     * colour, or the unable shape with gray text.
     */
    private void setCommitButtonEnabl(boolean able) {
        btnCommit.setEnabled(able);
        if (able) {
            btnCommit.setBackgroundResource(R.drawable.log_commit_selector_btn);
            btnCommit.setTextColor(getResources().getColor(R.color.login_text));
        } else {
            btnCommit.setBackgroundResource(R.drawable.circle_btn_unable_shape);
            btnCommit.setTextColor(getResources().getColor(R.color.gray));
        }
    }


    private void setLayoutSoftInput() {
        // The layout params are captured once and mutated in place; each branch reapplies them so
        // the new margins take effect.
        final RelativeLayout.LayoutParams tvTitleLayoutParams = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
        final RelativeLayout.LayoutParams edtLayoutParams = (RelativeLayout.LayoutParams) edtLayout.getLayoutParams();
        forgotPwdLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Height, in pixels, taken by the keyboard and system bars. For example, a root of
                // 1920 and a layout of 1100 give 820, which is above 300, so the keyboard counts
                // as open; a difference of 80 counts as closed.
                int heightDiff = forgotPwdLayout.getRootView().getHeight() - forgotPwdLayout.getHeight();
                Log.e("forgotPwdLayoutActivity", "forgotPwdLayout.getRootView().getHeight() " + forgotPwdLayout.getRootView().getHeight() + " heightDiff " + heightDiff);
                // Differences from 100 to 300 match neither branch, so the last applied layout
                // stays as it is.
                if (heightDiff > 300) {
                    Log.e("forgotPwdLayoutActivity", "keyboard opened" + tvTitleLayoutParams.topMargin + " " + tvTitleLayoutParams.topMargin);
                    // Keyboard open: top margins shrink to 40dp and 35dp, and the tips and return
                    // link turn invisible while still keeping their space.
                    tvTitleLayoutParams.topMargin = DensityUtil.dptopx(ForgotPasswordActivity.this, 40);
                    edtLayoutParams.topMargin = DensityUtil.dptopx(ForgotPasswordActivity.this, 35);
                    tvTitle.setLayoutParams(tvTitleLayoutParams);
                    edtLayout.setLayoutParams(edtLayoutParams);
                    returnLoginLayout.setVisibility(View.INVISIBLE);
                    tvForgotTips.setVisibility(View.INVISIBLE);
                }
                if (heightDiff < 100) {
                    Log.e("forgotPwdLayoutActivity", "keyboard closed" + tvTitleLayoutParams.topMargin + " " + tvTitleLayoutParams.topMargin);
                    Log.e("forgotPwdLayoutActivity", "keyboard closed");
                    // Keyboard closed: restores 100dp and 60dp top margins and shows the tips and
                    // return link again.
                    tvTitleLayoutParams.topMargin = DensityUtil.dptopx(ForgotPasswordActivity.this, 100);
                    edtLayoutParams.topMargin = DensityUtil.dptopx(ForgotPasswordActivity.this, 60);
                    tvTitle.setLayoutParams(tvTitleLayoutParams);
                    edtLayout.setLayoutParams(edtLayoutParams);
                    returnLoginLayout.setVisibility(View.VISIBLE);
                    tvForgotTips.setVisibility(View.VISIBLE);
                }
            }
        });


    }

    @Override
    public void showSendVerifycodeProgressBar() {
        dialog.show();
    }

    @Override
    public void hideSendVerifycodeProgressBar() {
        dialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK replaces the country, so a cancelled picker keeps the current one. The
        // flag is loaded with Glide from the chosen entry's URL, or hidden when that URL is empty.
        if (resultCode == Activity.RESULT_OK) {
            countryCode = (CountryCode) data.getSerializableExtra("COUNTRYCODE");
            tvphoneCode.setText("+" + countryCode.getPhoneCode());
            if (!countryCode.getFlagUrl().isEmpty()) {
                Glide.with(this).load(countryCode.getFlagUrl()).into(imgCountryFlag);
            } else {
                imgCountryFlag.setVisibility(View.GONE);
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void sendVerifycodeResult(String result) {
        // Only the exact string "SUCCESS" counts as sent, and any other value is shown verbatim in
        // the error banner. On success, the typed account, the recovery verify type and the
        // current country go to InputVerifycodeActivity.
        if (result.equals("SUCCESS")) {
            Intent intent = new Intent(ForgotPasswordActivity.this, InputVerifycodeActivity.class);
            intent.putExtra("account", edtForgotAcc.getText().toString());
            intent.putExtra("verifytype", USER_FIND_PWD_VERIFY);
            intent.putExtra("countryCode", countryCode);
            startActivity(intent);
        } else {
            illegalLayout.setVisibility(View.VISIBLE);
            tvIllegal.setText(result);
        }
    }


    @Override
    public void noyifyCurrentCountryCode(CountryCode countryCode) {
        // Replaces the empty placeholder from the field initializer with the reported country.
        this.countryCode = countryCode;
    }

    @Override
    public void hideCountry() {
        // Hides the picker and sets a -300dp right margin on the error banner's params, against
        // -190dp in showCountryCode.
        countryLayout.setVisibility(View.GONE);
        RelativeLayout.LayoutParams illegalLayoutParams = (RelativeLayout.LayoutParams) illegalLayout.getLayoutParams();
        illegalLayoutParams.rightMargin = DensityUtil.dptopx(this, -300);

    }

    @Override
    public void hideIllegalLayout() {
        // INVISIBLE rather than GONE keeps the banner's space in the layout.
        illegalLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showCountryCode() {
        countryLayout.setVisibility(View.VISIBLE);
        // Code and flag are filled only when the stored country has a region code, so an empty
        // CountryCode leaves the picker's labels unchanged.
        if (countryCode.getRegionCode() != null) {
            tvphoneCode.setText("+" + countryCode.getPhoneCode());
            if (!countryCode.getFlagUrl().isEmpty()) {
                Glide.with(this).load(countryCode.getFlagUrl()).into(imgCountryFlag);
            } else {
                imgCountryFlag.setVisibility(View.GONE);
            }
        }
        RelativeLayout.LayoutParams illegalLayoutParams = (RelativeLayout.LayoutParams) illegalLayout.getLayoutParams();
        illegalLayoutParams.rightMargin = DensityUtil.dptopx(this, -190);

    }

    @Override
    public void showCountryFlag() {
        // Unlike showCountryCode, this only reveals the picker without refreshing its code, flag
        // or banner margin.
        countryLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void notifyIllegalAccount(VerifyAccountPresenterImpl.IllegalType illegalType) {
        // The illegal type is not consulted; every kind shows the same acc_illegal text.
        illegalLayout.setVisibility(View.VISIBLE);
        tvIllegal.setText(R.string.acc_illegal);
    }
}
