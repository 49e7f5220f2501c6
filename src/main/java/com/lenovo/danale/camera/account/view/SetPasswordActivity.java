/*
 * Screen where the user types a new password for the account and verification code handed over by
 * the launching Intent, then submits it. initViews copies the Intent extras into static fields and
 * wires a text watcher and an IME action. Each edit hides the error line and enables the commit
 * button only while the field is non-empty. Commit passes the text to
 * SetPasswordPresenterImpl.verifyPassword. notifyIllegalPassword then shows a length error or, for
 * PWD_ACCESS, calls createAccount, and notifyCreateAccountResult either moves to login or shows
 * the returned message. A global layout listener changes margins while the soft keyboard is up.
 */
package com.lenovo.danale.camera.account.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.module.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.account.DensityUtil;
import com.lenovo.danale.camera.account.presenter.SetPasswordPresenterImpl;
import com.lenovo.danale.camera.account.view.forgotpwd.ForgotPasswordActivity;
import com.lenovo.danale.camera.account.view.login.LoginActivity;
import com.lenovo.danale.camera.utils.ToastUtil;

public class SetPasswordActivity extends BaseActivity implements ISetPasswordView {
    @BindView(R.id.activity_setpwd)
    RelativeLayout setPwdLayout;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.edt_layout)
    RelativeLayout edtLayout;
    @BindView(R.id.edt_set_pwd)
    AutoCompleteTextView edtSetpwd;
    @BindView(R.id.img_pwd_visible)
    ImageView imgPwdVisible;
    @BindView(R.id.ilegal_layout)
    RelativeLayout illegalLayout;
    @BindView(R.id.commit)
    Button btnCommit;
    @BindView(R.id.return_tologin)
    RelativeLayout returnLoginLayout;
    @BindView(R.id.tv_illegal)
    TextView tvIllegal;

    public enum PwdVisibility {
        VISIBLE, INVISIBLE
    }

    /**
     * Starts as INVISIBLE, so the first tap on the eye icon switches to the visible input type.
     */
    private PwdVisibility pwdVisibility = PwdVisibility.INVISIBLE;

    /**
     * These are static, so every instance of this screen shares them and each initViews call
     * overwrites them. They are read later when createAccount is called.
     */
    private static String username;
    private static String verifycode;
    /**
     * -1 is also the default that initViews passes to getIntExtra, so a missing "verifytype" extra
     * gives the set-password title.
     */
    private static int VERIFY_TYPE = -1;
    private SetPasswordPresenterImpl setPwdPre;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must run before initViews and setLayoutSoftInput because both use the @BindView
        // fields. initData must follow initViews because it reads the VERIFY_TYPE that initViews
        // fills.
        ButterKnife.bind(this);
        initViews();
        setLayoutSoftInput();
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_password;
    }

    private void initData() {
        // Only ForgotPasswordActivity.USER_FIND_PWD_VERIFY gives the reset-password title. Every
        // other type, including the -1 default, gives the set-password title.
        if (VERIFY_TYPE == ForgotPasswordActivity.USER_FIND_PWD_VERIFY) {
            tvTitle.setText("重置密码");
        } else {
            tvTitle.setText("设置密码");
        }

    }

    private void initViews() {
        hideToolbar();
        username = getIntent().getStringExtra("account");
        verifycode = getIntent().getStringExtra("verifycode");
        VERIFY_TYPE = getIntent().getIntExtra("verifytype", -1);

        // The presenter gets this view so it can work through the ISetPasswordView methods below.
        setPwdPre = new SetPasswordPresenterImpl(this);

        //editview监听文字改变，载体提示，提交按钮的可见性改变
        edtSetpwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit clears an error shown earlier. The button stays enabled only while the
                // field holds at least one character; deleting the last character disables it
                // again.
                hideIllegalLayout();
                if (TextUtils.isEmpty(edtSetpwd.getText().toString())) {
                    setCommitButtonEnabl(false);
                } else {
                    setCommitButtonEnabl(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edtSetpwd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's Done action hides the keyboard and runs the same commit path as
                // the button. Returning false leaves the event to the default handling as well.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    setPwdPre.hideSoftKeyboard(SetPasswordActivity.this);
                    commit();
                }
                return false;
            }
        });

    }

    @OnClick(R.id.img_pwd_visible)
    void setPasswordVisible() {
        // Flips between the two states and swaps the icon and the input type together, so the icon
        // always matches whether the text is masked.
        if (pwdVisibility == PwdVisibility.INVISIBLE) {
            pwdVisibility = PwdVisibility.VISIBLE;
            imgPwdVisible.setImageResource(R.drawable.eye_on);
            edtSetpwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else if (pwdVisibility == PwdVisibility.VISIBLE) {
            pwdVisibility = PwdVisibility.INVISIBLE;
            imgPwdVisible.setImageResource(R.drawable.eye_off);
            edtSetpwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        //光标放到尾部
        edtSetpwd.setSelection(edtSetpwd.getText().length());
    }

    @OnClick(R.id.commit)
    void commit() {
        // Passes only the raw text. Length checks and account creation continue through
        // notifyIllegalPassword.
        setPwdPre.verifyPassword(edtSetpwd.getText().toString());
    }

    @OnClick(R.id.return_tologin)
    void returnToLogin() {
        // finish removes this screen, so pressing back from login does not return here.
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    // 提交按钮的可见性改变
    private void setCommitButtonEnabl(boolean able) {
        // setEnabled is what blocks clicks. The background and text colour only show that state.
        btnCommit.setEnabled(able);
        if (able) {
            btnCommit.setBackgroundResource(R.drawable.log_commit_selector_btn);
            btnCommit.setTextColor(getResources().getColor(R.color.login_text));
        } else {
            btnCommit.setBackgroundResource(R.drawable.circle_btn_unable_shape);
            btnCommit.setTextColor(getResources().getColor(R.color.gray));
        }
    }

    /**
     * 非法密码
     */
    @Override
    public void notifyIllegalPassword(final SetPasswordPresenterImpl.IllegalType type) {
        // PWD_LESS6 and PWD_MORE20 show the error line with a length message. PWD_ACCESS sends the
        // stored username, code and type, with a single space as the fourth argument, to
        // createAccount. Any other type does nothing.
        if (type == SetPasswordPresenterImpl.IllegalType.PWD_LESS6) {
            illegalLayout.setVisibility(View.VISIBLE);
            tvIllegal.setText("您输入的密码小于6位，请重新输入");
        } else if (type == SetPasswordPresenterImpl.IllegalType.PWD_MORE20) {
            illegalLayout.setVisibility(View.VISIBLE);
            tvIllegal.setText("您输入的密码大于20位，请重新输入");
        } else if (type == SetPasswordPresenterImpl.IllegalType.PWD_ACCESS) {
            setPwdPre.createAccount(username, edtSetpwd.getText().toString(), verifycode, " ", VERIFY_TYPE);
        }
    }

    /**
     * 注册账号返回结果
     */
    @Override
    public void notifyCreateAccountResult(String result) {
        // Only the exact, case-sensitive string "SUCCESS" opens login with the username. Any other
        // string appears word for word in the error line.
        if (result.equals("SUCCESS")) {
            LoginActivity.toLoginActivityregist(this, username);
            ToastUtil.showToast(getApplicationContext(), R.string.success);
        } else {
            illegalLayout.setVisibility(View.VISIBLE);
            tvIllegal.setText(result);
        }
    }

    @Override
    public void hideIllegalLayout() {
        // INVISIBLE keeps the space the view takes up, so hiding the error does not shift the
        // layout.
        illegalLayout.setVisibility(View.INVISIBLE);
    }

    //监听软键盘的弹出和隐藏
    private void setLayoutSoftInput() {
        // Both LayoutParams objects are captured once, changed on every layout pass and reapplied
        // with setLayoutParams so the new margins take effect.
        final RelativeLayout.LayoutParams tvTitleLayoutParams = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
        final RelativeLayout.LayoutParams edtLayoutParams = (RelativeLayout.LayoutParams) edtLayout.getLayoutParams();
        setPwdLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The gap between the root view and this layout grows when the keyboard shrinks
                // the layout, and a gap over 300 px counts as the keyboard being shown. For
                // example, root 1920 and layout 1100 give 820, so the title and field move up to
                // 40 and 35 dp and the return link is hidden. Otherwise the margins go back to 100
                // and 60 dp.
                int heightDiff = setPwdLayout.getRootView().getHeight() - setPwdLayout.getHeight();
                if (heightDiff > 300) {
                    tvTitleLayoutParams.topMargin = DensityUtil.dptopx(SetPasswordActivity.this, 40);
                    edtLayoutParams.topMargin = DensityUtil.dptopx(SetPasswordActivity.this, 35);
                    tvTitle.setLayoutParams(tvTitleLayoutParams);
                    edtLayout.setLayoutParams(edtLayoutParams);
                    returnLoginLayout.setVisibility(View.INVISIBLE);

                } else {
                    tvTitleLayoutParams.topMargin = DensityUtil.dptopx(SetPasswordActivity.this, 100);
                    edtLayoutParams.topMargin = DensityUtil.dptopx(SetPasswordActivity.this, 60);
                    tvTitle.setLayoutParams(tvTitleLayoutParams);
                    edtLayout.setLayoutParams(edtLayoutParams);
                    returnLoginLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

}
