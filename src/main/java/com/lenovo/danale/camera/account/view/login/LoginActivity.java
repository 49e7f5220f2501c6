/*
 * Runs the login screen as the view side of a presenter pair. It builds LoginPresenterImpl with
 * itself as the view, forwards input and commit requests to it, and renders whatever arrives
 * through the ILoginView callbacks. onCreate binds views and prefills the account from the cached
 * latest user or a username extra, and only then installs listeners, so the prefill does not reach
 * the text watchers. The countryCode field is shared state: the presenter callback and the picker
 * result write it, and the code label, the picker launch and code verification read it. A layout
 * listener compacts the header when the window height shrinks.
 */
package com.lenovo.danale.camera.account.view.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import base.module.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.account.ActivityStack;
import com.lenovo.danale.camera.account.DensityUtil;
import com.lenovo.danale.camera.account.presenter.LoginPresenterImpl;
import com.lenovo.danale.camera.account.view.InputVerifycodeActivity;
import com.lenovo.danale.camera.account.view.SelectCountryActivity;
import com.lenovo.danale.camera.account.view.SetPasswordActivity;
import com.lenovo.danale.camera.account.view.forgotpwd.ForgotPasswordActivity;
import com.lenovo.danale.camera.account.view.register.RegistActivity;
import com.lenovo.danale.camera.utils.ToastUtil;

import java.util.Locale;

import main.MainActivity;

public class LoginActivity extends BaseActivity implements ILoginView {

    @BindView(R.id.img_delete_pwd)
    ImageView imgDeletePwd;
    @BindView(R.id.img_delete_account)
    ImageView imgDeleteAcc;
    @BindView(R.id.img_pwd_visible)
    ImageView imgPwdVisible;
    @BindView(R.id.ilegal_layout)
    RelativeLayout illegalLayout;
    @BindView(R.id.tv_country_code)
    TextView tvphoneCode;
    @BindView(R.id.country_layout)
    RelativeLayout countryLayout;
    @BindView(R.id.edt_layout)
    RelativeLayout edtLayout;
    @BindView(R.id.commit)//登录
    Button btnCommit;
    @BindView(R.id.edt_enter_account)
    AutoCompleteTextView edtAcc;
    @BindView(R.id.edt_enter_pwd)
    AutoCompleteTextView edtPwd;
    @BindView(R.id.tv_forgotpwd)
    TextView tvForgotPwd;
    @BindView(R.id.create_newacc)
    TextView createAccLayout;
    @BindView(R.id.img_country_flag)
    ImageView imgCountryFlag;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.tv_illegal)
    TextView tvIllegal;
    @BindView(R.id.activity_login)
    RelativeLayout loginLayout;
    @BindView(R.id.tv_slogan)
    TextView tvSlogan;
    /**
     * Records which way the eye toggle last switched the password field; it starts INVISIBLE, so
     * the first tap reveals the text.
     */
    private SetPasswordActivity.PwdVisibility pwdVisibility = SetPasswordActivity.PwdVisibility.INVISIBLE;
    private LoginPresenterImpl loginPre;
    /**
     * Starts as an empty object rather than null. noyifyCurrentCountryCode and the picker result
     * replace it, and selectCountry, showCountryCode and startVerifyCodeActivity read it, so the
     * last write wins.
     */
    private CountryCode countryCode = new CountryCode();
    private boolean hasThirdLogin = true;//是否有第三方登录

    /**
     * Plain launch with no extras, so initData fills the account only from the cached latest user.
     */
    public static void toLoginActivity(Context from) {
        Intent intent = new Intent(from, LoginActivity.class);
        from.startActivity(intent);
    }

    /**
     * initData applies the username extra after the cached account, so this name replaces any
     * cached one in the field.
     */
    public static void toLoginActivityregist(Context from,String username) {
        Intent intent = new Intent(from, LoginActivity.class);
        intent.putExtra("username",username);
        from.startActivity(intent);
    }

    /**
     * setFlags overwrites any existing flags and addFlags then ORs in CLEAR_TOP; swapping the two
     * calls would drop CLEAR_TOP. The ActivityStack calls run before the new screen is started.
     */
    public static void toLoginActivityClearTop(Context from){
        ActivityStack.clearActivityTop(MainActivity.class);
        ActivityStack.removeTop();
        Intent intent=new Intent(from,LoginActivity.class);
        intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: binding must come before initData writes to edtAcc, and initData runs
        // before initViews attaches the watchers, so the prefill does not trigger the presenter's
        // history or type checks.
        ButterKnife.bind(this);
        initData();
        initViews();
        setLayoutSoftInput();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_2;
    }

    private void initData() {
        // Passing this activity gives the presenter access to the ILoginView callbacks.
        loginPre = new LoginPresenterImpl(this);
        loginPre.getCurrentCountryCode();
        // Prefills only when a latest user exists and its is_perfect flag is true; setSelection
        // with the name length places the cursor after the last character.
        if (UserCache.getCache().getLastestLoginUser() != null && UserCache.getCache().getLastestLoginUser().getIs_perfect()) {
            edtAcc.setText(UserCache.getCache().getLastestLoginUser().getAccountName());
            edtAcc.setSelection(UserCache.getCache().getLastestLoginUser().getAccountName().length());
        }

        // This check runs after the cache prefill, so a username extra wins over the cached name.
        if(getIntent()!=null && getIntent().getStringExtra("username")!=null){
            edtAcc.setText(getIntent().getStringExtra("username"));
        }

    }

    private void initViews() {
        btnCommit.setText("登录");
        hideToolbar();

        // Shows the account clear icon only while the field is focused and non-empty. Focusing a
        // filled account also hides the error area, whereas losing focus or an empty field only
        // hides the icon.
        edtAcc.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !TextUtils.isEmpty(edtAcc.getText().toString())) {
                    imgDeleteAcc.setVisibility(View.VISIBLE);
                    illegalLayout.setVisibility(View.GONE);
                } else {
                    imgDeleteAcc.setVisibility(View.GONE);
                }
            }
        });

        // Same focus rule for the password clear icon, but the error area is left alone.
        edtPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !TextUtils.isEmpty(edtPwd.getText().toString())) {
                    imgDeletePwd.setVisibility(View.VISIBLE);
                } else {
                    imgDeletePwd.setVisibility(View.GONE);
                }
            }
        });
        addUsernameTextWatcher();
    }

    @OnClick(R.id.country_layout)
    void selectCountry() {
        Intent intent = new Intent(this, SelectCountryActivity.class);
        // The COUNTRYCODE extra sends the current selection to the picker, and onActivityResult
        // reads the choice back under the same key.
        intent.putExtra("COUNTRYCODE", countryCode); 
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.img_pwd_visible)
    void setPasswordVisible() {
        // Switches the field between masked and plain text and swaps the eye icon to match.
        if (pwdVisibility == SetPasswordActivity.PwdVisibility.INVISIBLE) {
            pwdVisibility = SetPasswordActivity.PwdVisibility.VISIBLE;
            imgPwdVisible.setImageResource(R.drawable.eye_on);
            edtPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else if (pwdVisibility == SetPasswordActivity.PwdVisibility.VISIBLE) {
            pwdVisibility = SetPasswordActivity.PwdVisibility.INVISIBLE;
            imgPwdVisible.setImageResource(R.drawable.eye_off);
            edtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Changing the input type can move the cursor, so it is put back after the last character.
        edtPwd.setSelection(edtPwd.getText().length());
    }

    @OnClick(R.id.commit)//登录
    void commit() {
        // The clear icons are hidden before submitting. The view does no checking of its own: it
        // passes the raw text, empty or not, together with the language tag to the presenter.
        imgDeleteAcc.setVisibility(View.GONE);
        imgDeletePwd.setVisibility(View.GONE);
        loginPre.verifyAccountPassword(edtAcc.getText().toString(), edtPwd.getText().toString(), getSystemLanguage());
    }

    /**
     * Maps the device locale's language to a fixed tag, falling back to EN-US for any unlisted
     * language. Only Chinese consults the country: zh with TW gives ZH-HANT-TW, while zh with CN,
     * HK or any other country gives ZH-HANS-CN; pt with BR, for example, gives EN-US.
     */
    public String getSystemLanguage() {
        Locale locale = getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        String country = locale.getCountry();
        return language.equalsIgnoreCase("ja") ? "JA-JP" :
                language.equalsIgnoreCase("en") ? "EN-US" :
                        language.equalsIgnoreCase("ko") ? "KO-KR" :
                                language.equalsIgnoreCase("fr") ? "FR-FR" :
                                        language.equalsIgnoreCase("es") ? "ES-ES" :
                                                language.equalsIgnoreCase("it") ? "IT-IT" :
                                                        language.equalsIgnoreCase("ru") ? "RU-RU" :
                                                                language.equalsIgnoreCase("pl") ? "PL-PL" :
                                                                        language.equalsIgnoreCase("de") ? "DE-DE" :
                                                                                language.equalsIgnoreCase("cs") ? "CS-CS" :
                                                                                        language.equalsIgnoreCase("zh") ?
                                                                                                country.equalsIgnoreCase("TW") ? "ZH-HANT-TW" : "ZH-HANS-CN" :
                                                                                                "EN-US";
    }

    @OnClick(R.id.tv_forgotpwd)
    void onClickForgotPwd() {
        Intent intent = new Intent(this, ForgotPasswordActivity.class);
        // Carries the current account text, possibly empty, into the forgot-password screen.
        intent.putExtra("username", edtAcc.getText().toString());
        startActivity(intent);
    }

    @OnClick(R.id.create_newacc)
    void onClickCreateAcc() {
        Intent intent = new Intent(this, RegistActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.img_delete_account)
    void onClickDeleteAvv() {
        // Clearing the account also empties the password, because the account watcher blanks the
        // password whenever either field is empty.
        edtAcc.setText("");
    }

    @OnClick(R.id.img_delete_pwd)
    void onClickDeletePwd() {
        // The password watcher then disables commit and hides this icon.
        edtPwd.setText("");
    }

    private void addUsernameTextWatcher() {
        edtAcc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Runs before every account edit and hands the field itself, with this activity,
                // to the presenter.
                loginPre.loadHistoryAcc(LoginActivity.this, edtAcc);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                loginPre.verifyAccountType(edtAcc.getText().toString());

                // If either field is empty, the password is cleared and commit is disabled.
                // Editing the account while the password is empty keeps commit off, and emptying
                // the account wipes any typed password.
                if (TextUtils.isEmpty(edtPwd.getText().toString()) || TextUtils.isEmpty(edtAcc.getText().toString())) {
                    edtPwd.setText("");
                    setCommitButtonEnabl(false);
                } else {
                    setCommitButtonEnabl(true);
                }

                // Here the clear icon follows the text alone, regardless of focus, unlike the
                // focus listener.
                if (TextUtils.isEmpty(edtAcc.getText().toString())) {
                    imgDeleteAcc.setVisibility(View.GONE);
                } else {
                    imgDeleteAcc.setVisibility(View.VISIBLE);

                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        edtAcc.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done on the account only moves the cursor to the start; returning false leaves
                // the default editor action handling in place.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    edtAcc.setSelection(0);
                }
                return false;
            }
        });

        edtPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any password edit clears a shown error message.
                hideIllegalLayout();

                // Commit is enabled only when both fields hold text; unlike the account watcher,
                // this one never clears the other field.
                if (TextUtils.isEmpty(edtPwd.getText().toString()) || TextUtils.isEmpty(edtAcc.getText().toString())) {
                    setCommitButtonEnabl(false);
                } else {
                    setCommitButtonEnabl(true);
                }

                if (TextUtils.isEmpty(edtPwd.getText().toString())) {
                    imgDeletePwd.setVisibility(View.GONE);
                } else {
                    imgDeletePwd.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        edtPwd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Done on the password hides the keyboard and calls commit directly, so
                    // submission happens whether or not the commit button is enabled.
                    loginPre.hideSoftKeyboard(LoginActivity.this);
                    commit();
                }
                return false;
            }
        });
    }

    private void setCommitButtonEnabl(boolean able) {
        btnCommit.setEnabled(able);
    }

    /**
     * Calls the base class version through LoginActivity.super, because the overrides below would
     * otherwise call themselves again.
     */
    final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            LoginActivity.super.showLoading();
        }
    };

    final Runnable runnable2 = new Runnable() {
        @Override
        public void run() {
            LoginActivity.super.hideLoading();
        }
    };

    @Override
    public void showLoading() {
        // Posts the base showLoading to the main looper from a short-lived thread, so the caller
        // returns at once from any thread and the base work runs later on the main thread.
        new Thread() {
            @Override
            public void run() {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(runnable);
            }
        }.start();

    }

    @Override
    public void hideLoading() {
        // Mirrors showLoading; each call starts its own thread, and the order in which the threads
        // post decides which runnable the main thread runs first.
        new Thread() {
            @Override
            public void run() {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(runnable2);
            }
        }.start();

    }

    @Override
    public void showCountryCode() {
        // Shows the country area, but fills the code label and flag only when a region code is
        // present; an empty flag URL hides the flag image instead of loading it with Glide.
        countryLayout.setVisibility(View.VISIBLE);
        if (countryCode != null && countryCode.getRegionCode() != null) {
            tvphoneCode.setText("+" + countryCode.getPhoneCode());
            if (!countryCode.getFlagUrl().isEmpty()) {
                Glide.with(this).load(countryCode.getFlagUrl()).into(imgCountryFlag);
            } else {
                imgCountryFlag.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void showCountryFlag() {
        countryLayout.setVisibility(View.VISIBLE);
        //设置右边距
        RelativeLayout.LayoutParams illegalLayoutParams = (RelativeLayout.LayoutParams) illegalLayout.getLayoutParams();
        // Sets the error area's right margin to -190 via DensityUtil.dptopx, against -300 in
        // hideCountry; the params object is changed in place.
        illegalLayoutParams.rightMargin = DensityUtil.dptopx(LoginActivity.this, -190);
    }

    @Override
    public void hideCountry() {
        //设置右边距
        RelativeLayout.LayoutParams illegalLayoutParams = (RelativeLayout.LayoutParams) illegalLayout.getLayoutParams();
        illegalLayoutParams.rightMargin = DensityUtil.dptopx(LoginActivity.this, -300);
        countryLayout.setVisibility(View.GONE);
    }


    @Override
    public void notifyIncorrectAccountPassword(String error) {
        // Shows the error area. The keys accnull and pwdnull select fixed messages, and any other
        // string leaves the previous message text in place.
        illegalLayout.setVisibility(View.VISIBLE);
        if (error.equals("accnull")) {
            tvIllegal.setText("账户为null");
        } else if (error.equals("pwdnull")) {
            tvIllegal.setText("密码为null");
        }

    }

    @Override
    public void notifyloginResult(String result) {
        // Only the exact string SUCCESS counts as success: the main screen opens and finish
        // removes login from the back stack. Any other string is shown verbatim as the error text.
        if (result.equals("SUCCESS")) {
            Log.e("USER", UserCache.getCache().getUser().getAccountName());
            MainActivity.startActivity(this, true);
            finish();
        } else {
            illegalLayout.setVisibility(View.VISIBLE);
            tvIllegal.setText(result);
        }
    }

    @Override
    public void hideIllegalLayout() {
        // INVISIBLE rather than GONE keeps the error area's space, so hiding it does not move the
        // fields around it.
        illegalLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void noyifyCurrentCountryCode(CountryCode code) {
        // Replaces the shared countryCode without redrawing anything; the label and flag change
        // only when showCountryCode runs or the picker result updates them.
        countryCode = code;
        Log.e("CountryCode", code.getRegionCode() + code.getRegionName() + code.getPhoneCode());
        if (code.getPhoneCode().equals("86")) {
        }
    }

    @Override
    public void selectHistoryUser() {
        // After a history account is picked, closes the suggestion list and moves focus to the
        // password.
        edtAcc.dismissDropDown();
        edtPwd.requestFocus();
    }


    @Override
    public void startVerifyCodeActivity(int verifyType) { 
        // Hands the current field texts, the verify type as received and the shared countryCode to
        // the verify-code screen.
        InputVerifycodeActivity.start(this, edtAcc.getText().toString(),edtPwd.getText().toString(), verifyType,countryCode);

    }

    @Override
    public void sendCodeErrorTips() {
        Toast.makeText(this, "", Toast.LENGTH_LONG);
    }

    private void setLayoutSoftInput() {
        // Both params objects are fetched once, then mutated and reapplied with setLayoutParams on
        // every layout pass.
        final RelativeLayout.LayoutParams tvTitleLayoutParams = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
        final RelativeLayout.LayoutParams edtLayoutParams = (RelativeLayout.LayoutParams) edtLayout.getLayoutParams();
        loginLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // For example, a 1920 px root with a 1200 px layout gives 720, which is above 300:
                // the title and fields get top margins of 40 and 35 and the slogan is hidden.
                // Otherwise they get 100 and 60 and the slogan is shown.
                int heightDiff = loginLayout.getRootView().getHeight() - loginLayout.getHeight();
                if (heightDiff > 300) {
                    tvTitleLayoutParams.setMargins(tvTitleLayoutParams.leftMargin, DensityUtil.dptopx(LoginActivity.this, 40), tvTitleLayoutParams.rightMargin, tvTitleLayoutParams.bottomMargin);
                    edtLayoutParams.setMargins(edtLayoutParams.leftMargin, DensityUtil.dptopx(LoginActivity.this, 35), edtLayoutParams.rightMargin, edtLayoutParams.bottomMargin);
                    tvTitle.setLayoutParams(tvTitleLayoutParams);
                    edtLayout.setLayoutParams(edtLayoutParams);
                    tvSlogan.setVisibility(View.INVISIBLE);//隐藏

                } else {
                    tvTitleLayoutParams.setMargins(tvTitleLayoutParams.leftMargin, DensityUtil.dptopx(LoginActivity.this, 100), tvTitleLayoutParams.rightMargin, tvTitleLayoutParams.bottomMargin);
                    edtLayoutParams.setMargins(edtLayoutParams.leftMargin, DensityUtil.dptopx(LoginActivity.this, 60), edtLayoutParams.rightMargin, edtLayoutParams.bottomMargin);
                    tvTitle.setLayoutParams(tvTitleLayoutParams);
                    edtLayout.setLayoutParams(edtLayoutParams);
                    tvSlogan.setVisibility(View.VISIBLE);//显示
                    if (hasThirdLogin && countryCode != null && countryCode.getPhoneCode() != null && countryCode.getPhoneCode().equals("86")) {
                    }
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK keeps the previous countryCode. With RESULT_OK, a
        // missing extra sets it to null, which is why the value is null-checked next.
        if (resultCode == RESULT_OK) {
            countryCode = (CountryCode) data.getSerializableExtra("COUNTRYCODE"); 
            if (countryCode != null) {
                if (countryCode.getPhoneCode() != null) {
                    tvphoneCode.setText("+" + countryCode.getPhoneCode());
                    if (countryCode.getPhoneCode().equals("86")) {
                    }
                }
                // The flag step does not depend on a phone code being present; an empty URL hides
                // the flag image.
                if (!countryCode.getFlagUrl().isEmpty()) {
                    Glide.with(this).load(countryCode.getFlagUrl()).into(imgCountryFlag);
                } else {
                    imgCountryFlag.setVisibility(View.GONE);
                }

            }
        }
        // Runs for every result, after the country handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onError(String error) {
        ToastUtil.showToast(getApplicationContext(), error);
    }
}
