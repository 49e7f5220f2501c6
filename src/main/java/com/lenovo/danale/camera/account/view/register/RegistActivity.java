/*
 * Runs the registration screen: the user types an account, optionally picks a country, and taps
 * commit, which hands the account text, REGIST_SEND_CODE and the country code to a
 * VerifyAccountPresenterImpl. The presenter is created in initViews and is given the text after
 * every edit, while the activity's IRegistView callbacks toggle the error row, the country picker
 * and a progress dialog. The shared countryCode field is filled by noyifyCurrentCountryCode or by
 * the picker's result, and it is passed along on commit and to the code entry screen. A layout
 * listener also moves the title and input block up whenever the visible area shrinks by more than
 * 300 pixels.
 */
package com.lenovo.danale.camera.account.view.register;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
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
import com.lenovo.danale.camera.account.presenter.VerifyAccountPresenterImpl;
import com.lenovo.danale.camera.account.view.InputVerifycodeActivity;
import com.lenovo.danale.camera.account.view.SelectCountryActivity;

public class RegistActivity extends BaseActivity implements IRegistView {
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.activity_regist)
    RelativeLayout registLayout;
    @BindView(R.id.edt_layout)
    RelativeLayout edtLayout;
    @BindView(R.id.edt_create_account)
    AutoCompleteTextView edtCreateAcc;
    @BindView(R.id.country_layout)
    RelativeLayout countryLayout;
    @BindView(R.id.tv_country_code)
    TextView tvphoneCode;
    @BindView(R.id.img_country_flag)
    ImageView imgCountryFlag;
    @BindView(R.id.ilegal_layout)
    RelativeLayout illegalLayout;
    /**
     * button of commit
     */
    @BindView(R.id.commit)
    Button btnCommit;

    @BindView(R.id.tv_private)
    TextView tvPrivate;
    @BindView(R.id.return_tologin)
    RelativeLayout returnLoginLayout;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @BindView(R.id.tv_illegal)
    TextView tvIllegal;

    private VerifyAccountPresenterImpl mVerifyAccPre;
    /**
     * Value passed as the verifytype extra when InputVerifycodeActivity is opened after a
     * successful send.
     */
    public static final int USER_REGIST_VERIFY = 1;
    private int softinputstate = 0;
    /**
     * Starts as an empty CountryCode so commit and selectCountry have a non-null object before
     * noyifyCurrentCountryCode or a picker result replaces it.
     */
    private CountryCode countryCode = new CountryCode();
    public static final String SERVICE_HTML = "service.html";
    public static final String PRIVATE_HTML = "private.html";
    /**
     * Progress dialog built from progressbar_layout in initViews; the progress callbacks show and
     * dismiss this one instance.
     */
    AlertDialog dialog;
    /**
     * Fetched lazily by hideSoftKeyboard on first use and reused afterwards.
     */
    InputMethodManager inputMethodManager;


    /**
     * Opens the screen with no extras, so all of its state starts fresh in onCreate.
     */
    public static void toRegistActivity(Context context) {
        Intent intent = new Intent(context, RegistActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initViews and setLayoutSoftInput, because both touch the
        // annotated view fields, which stay null until ButterKnife.bind fills them.
        ButterKnife.bind(this);
        initViews();
        setLayoutSoftInput();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_regist;
    }


    /**
     * Asks the presenter for the current country code right after creating it, then attaches the
     * text watcher, so the presenter exists before any text event reaches it.
     */
    private void initViews() {
        hideToolbar();
        mVerifyAccPre = new VerifyAccountPresenterImpl(this);
        mVerifyAccPre.getCurrentCountryCode();
        addUsernameTextWatcher();
        View view = LayoutInflater.from(this).inflate(R.layout.progressbar_layout, null);
        dialog = new AlertDialog.Builder(this).setView(view).create();
    }

    private void setLayoutSoftInput() {
        // Runs on every layout pass, so the margins are recomputed each time the window size
        // changes and always match the latest state.
        registLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                RelativeLayout.LayoutParams tvParams = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
                RelativeLayout.LayoutParams edtLayoutParams = (RelativeLayout.LayoutParams) edtLayout.getLayoutParams();
                // Root height minus this layout's height gives the pixels covered by the keyboard
                // and other window decor; for example, a 1920 px root over a 1100 px layout gives
                // 820, which picks the compact branch.
                int heightDiff = registLayout.getRootView().getHeight() - registLayout.getHeight();

                if (heightDiff > 300) {//如果高度差超过300 就代表弹出软键盘
                    tvParams.topMargin = DensityUtil.dptopx(RegistActivity.this, 40);
                    edtLayoutParams.topMargin = DensityUtil.dptopx(RegistActivity.this, 35);
                    tvTitle.setLayoutParams(tvParams);
                    edtLayout.setLayoutParams(edtLayoutParams);
                    bottomLayout.setVisibility(View.INVISIBLE);
                } else {
                    tvParams.topMargin = DensityUtil.dptopx(RegistActivity.this, 100);
                    edtLayoutParams.topMargin = DensityUtil.dptopx(RegistActivity.this, 60);
                    tvTitle.setLayoutParams(tvParams);
                    edtLayout.setLayoutParams(edtLayoutParams);
                    bottomLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    @OnClick(R.id.country_layout)
    void selectCountry() {
        // Hands the current selection to the picker under COUNTRYCODE and waits for its reply with
        // request code 1.
        Intent intent = new Intent(this, SelectCountryActivity.class);
        intent.putExtra("COUNTRYCODE", countryCode);
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.commit)
    void commit() {
        // Hides the keyboard first, then passes the typed account, REGIST_SEND_CODE and the
        // current countryCode to the presenter; the button is enabled only while the field is
        // non-empty.
        hideSoftKeyboard(this);
        mVerifyAccPre.verifyAccountLegal(edtCreateAcc.getText().toString(), VerifyAccountPresenterImpl.REGIST_SEND_CODE, countryCode);
    }

    @OnClick(R.id.tv_service)
    void seeService() {
        Intent intent = new Intent();
        intent.putExtra("TITLE", SERVICE_HTML);
    }

    @OnClick(R.id.tv_private)
    void seePrivate() {
        Intent intent = new Intent();
        intent.putExtra("TITLE", PRIVATE_HTML);
    }

    @OnClick(R.id.return_tologin)
    void returnToLogin() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code is accepted; only a RESULT_OK reply replaces countryCode, so cancelling
        // the picker keeps the previous selection and display.
        if (resultCode == RESULT_OK) {
            countryCode = (CountryCode) data.getSerializableExtra("COUNTRYCODE");
            tvphoneCode.setText("+" + countryCode.getPhoneCode());
            // An empty flag URL hides the flag image instead of loading it with Glide.
            if (!countryCode.getFlagUrl().isEmpty())
                Glide.with(this).load(countryCode.getFlagUrl()).into(imgCountryFlag);
            else imgCountryFlag.setVisibility(View.GONE);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    private void addUsernameTextWatcher() {
        edtCreateAcc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit re-enables or disables commit based on emptiness, so deleting the last
                // character greys the button, and the full current text is then passed to
                // verifyAccountType.
                if (TextUtils.isEmpty(edtCreateAcc.getText().toString())) {
                    setCommitButtonEnabl(false);
                } else setCommitButtonEnabl(true);
                mVerifyAccPre.verifyAccountType(edtCreateAcc.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Keeps the enabled state, background drawable and text color in step, so a disabled button
     * also looks disabled.
     */
    private void setCommitButtonEnabl(boolean isTrue) {
        btnCommit.setEnabled(isTrue);
        if (isTrue) {
            btnCommit.setBackgroundResource(R.drawable.log_commit_selector_btn);
            btnCommit.setTextColor(getResources().getColor(R.color.login_text));
        } else {
            btnCommit.setBackgroundResource(R.drawable.circle_btn_unable_shape);
            btnCommit.setTextColor(getResources().getColor(R.color.gray));
        }
    }


    @Override
    public void notifyIllegalAccount(VerifyAccountPresenterImpl.IllegalType illegalType) {
        // Whatever illegalType is given, the same acc_illegal message is shown.
        illegalLayout.setVisibility(View.VISIBLE);
        tvIllegal.setText(R.string.acc_illegal);
    }

    @Override
    public void hideCountry() {
        // Uses INVISIBLE rather than GONE, so the country row still keeps its place in the
        // RelativeLayout.
        countryLayout.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) illegalLayout.getLayoutParams();
        // The error row's right margin is -300 here and -190 in showCountryCode, so it depends on
        // whether the country picker is shown.
        params.rightMargin = DensityUtil.dptopx(RegistActivity.this, -300);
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
    public void sendVerifycodeResult(String result) {
        // Only the exact string SUCCESS opens the code entry screen with the account, verifytype
        // and countryCode; any other string is shown verbatim in the error row.
        if (result.equals("SUCCESS")) {
            Intent intent = new Intent(this, InputVerifycodeActivity.class);
            intent.putExtra("account", edtCreateAcc.getText().toString());
            intent.putExtra("verifytype", USER_REGIST_VERIFY);
            intent.putExtra("countryCode", countryCode);
            startActivity(intent);
        } else {
            illegalLayout.setVisibility(View.VISIBLE);
            tvIllegal.setText(result);
        }
    }

    @Override
    public void noyifyCurrentCountryCode(CountryCode code) {
        // Replaces the placeholder countryCode but does not refresh the phone code or flag;
        // showCountryCode does that.
        this.countryCode = code;
    }

    @Override
    public void registFailed() {

    }

    @Override
    public void hideIllegalLayout() {
        illegalLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showCountryCode() {
        countryLayout.setVisibility(View.VISIBLE);
        // While regionCode is null, the code and flag views are left as they are and only the
        // picker row is shown.
        if (countryCode.getRegionCode() != null) {
            tvphoneCode.setText("+" + countryCode.getPhoneCode());
            if (!countryCode.getFlagUrl().isEmpty()) {
                Glide.with(this).load(countryCode.getFlagUrl()).into(imgCountryFlag);
            } else imgCountryFlag.setVisibility(View.GONE);
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) illegalLayout.getLayoutParams();
        params.rightMargin = DensityUtil.dptopx(RegistActivity.this, -190);
    }

    @Override
    public void showCountryFlag() {
        countryLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Looks up the input method service once; the hide call then runs on a new thread, and any
     * exception there, such as when no view has focus and getCurrentFocus returns null, is caught
     * and printed.
     */
    public void hideSoftKeyboard(final Activity activity) {
        if (inputMethodManager == null) {

            inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (inputMethodManager != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus()
                                .getWindowToken(), 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }
}
