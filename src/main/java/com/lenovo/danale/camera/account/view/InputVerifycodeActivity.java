/*
 * Screen that collects the verification code for an account. start packs the extras, and onCreate
 * reads the account, verify type and country and wires the resend button. commit checks the code
 * with the platform before handing off to SetPasswordActivity. Both platform calls go through run,
 * which works on io, delivers success on the main thread and shows any failure in the inline error
 * layout. That layout stays visible until a later successful check hides it.
 */
package com.lenovo.danale.camera.account.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.module.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.account.view.login.LoginActivity;
import com.lenovo.danale.camera.utils.ToastUtil;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.sdk.throwable.PlatformApiError;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The code sent to the account (extra "account") is entered here. A code the platform accepts opens
 * SetPasswordActivity with the account, the code and the verify type (1 register, 2 forgot password).
 */
public class InputVerifycodeActivity extends BaseActivity {

    @BindView(R.id.activity_inputcode)
    RelativeLayout inputcodeLayout;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.edt_layout)
    RelativeLayout edtLayout;
    @BindView(R.id.tv_sent_acc)
    TextView tvAcc;
    @BindView(R.id.edt_enter_code)
    AutoCompleteTextView edtVerifycode;
    @BindView(R.id.btn_resend)
    Button btnResend;
    @BindView(R.id.commit)
    Button btnCommit;
    @BindView(R.id.return_tologin)
    RelativeLayout returnLoginLayout;
    @BindView(R.id.ilegal_layout)
    RelativeLayout illegalLayout;
    @BindView(R.id.tv_illegal)
    TextView tvIllegal;
    @BindView(R.id.tv_acc_abandon)
    TextView tvAbandon;

    private String account;
    private int verifyType;
    private CountryCode countryCode;

    /**
     * onCreate reads countryCode back with getSerializableExtra, so it must travel as a
     * Serializable. A null country is accepted and makes resends send an empty phone code.
     */
    public static void start(Context context, String account, String password, int verifyType, CountryCode countryCode) {
        Intent intent = new Intent(context, InputVerifycodeActivity.class);
        intent.putExtra("account", account);
        intent.putExtra("password", password);
        intent.putExtra("verifytype", verifyType);
        intent.putExtra("countryCode", countryCode);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_verifycode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before the title, account text and buttons are touched below.
        ButterKnife.bind(this);
        hideToolbar();
        account = getIntent().getStringExtra("account");
        // A missing verifytype defaults to 1, the register flow.
        verifyType = getIntent().getIntExtra("verifytype", 1);
        countryCode = (CountryCode) getIntent().getSerializableExtra("countryCode");
        tvTitle.setText(R.string.hint_verifycode);
        tvAcc.setText(getString(R.string.verifycode_sent_to, account));
        btnCommit.setEnabled(true);
        btnResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This follows the same rule as the presenter: the phone code goes only with a
                // non-e-mail account and a known country.
                String phoneCode = countryCode == null || account.contains("@") ? "" : countryCode.getPhoneCode();
                // A successful resend only shows a toast; a failure goes to the inline error
                // layout through run.
                run(AccountService.getService().getVerifyCode(1, account, phoneCode, verifyType), new Action1<Boolean>() {
                    @Override
                    public void call(Boolean sent) {
                        ToastUtil.showToast(InputVerifycodeActivity.this, R.string.verifycode_resent);
                    }
                });
            }
        });
    }

    @OnClick(R.id.commit)
    void commit() {
        // The code is trimmed. An empty code shows the hint text as the error and sends no
        // request.
        final String code = edtVerifycode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showIllegal(getString(R.string.hint_verifycode));
            return;
        }
        // The Boolean is not inspected; any emission is treated as an accepted code.
        run(AccountService.getService().checkVerifyCode(1, account, code, verifyType), new Action1<Boolean>() {
            @Override
            public void call(Boolean ok) {
                // This clears any error left by an earlier failed attempt before moving on.
                illegalLayout.setVisibility(View.INVISIBLE);
                Intent intent = new Intent(InputVerifycodeActivity.this, SetPasswordActivity.class);
                // Only account, code and type are passed on; the country code is not.
                intent.putExtra("account", account);
                intent.putExtra("verifycode", code);
                intent.putExtra("verifytype", verifyType);
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.return_tologin)
    void returnToLogin() {
        // Opens a new LoginActivity and finishes this screen; no intent flags are set, so other
        // activities on the stack stay.
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    /**
     * Like the forgot-password screen's link of the same name, this does nothing yet.
     */
    void onClickAccAbandon() {
    }

    /**
     * Shared by resend and commit. Success goes to onDone on the main thread, and every failure
     * ends in showIllegal.
     */
    private void run(Observable<Boolean> call, Action1<Boolean> onDone) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onDone, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Unlike errorText, a null message reaches setText as null, which TextView
                        // shows as empty text.
                        showIllegal(throwable instanceof PlatformApiError
                                ? ((PlatformApiError) throwable).getErrorDescription() : throwable.getMessage());
                    }
                });
    }

    private void showIllegal(String text) {
        illegalLayout.setVisibility(View.VISIBLE);
        tvIllegal.setText(text);
    }
}
