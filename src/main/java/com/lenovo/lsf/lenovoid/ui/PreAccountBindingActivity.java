/*
 * Collects a phone number or email address for a third-party binding step identified by the
 * thirdPartyName extra. onCreate takes the signed-in account name from UserAuthStore or
 * UserAuthPrefs, as DeviceUtil.isNewAccountStore decides. It closes the screen when that name is
 * null or the device is overseas. The confirm button validates the entry and runs a
 * ThirdPartyBindTask, the change-account link runs a LogoutTask, and the resend view opens
 * AccountBindingActivity. Each task field is non-null while its task is pending and is reset by
 * its clear helper. A RESULT_OK from any child screen closes this one.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lenovo.lsf.lenovoid.userauth.UserAuthPrefs;
import com.lenovo.lsf.lenovoid.userauth.UserAuthStore;
import com.lenovo.lsf.lenovoid.utility.AccountValidator;
import com.lenovo.lsf.lenovoid.utility.ConnectivityUtils;
import com.lenovo.lsf.lenovoid.utility.DeviceUtil;
import com.lenovo.lsf.lenovoid.utility.LogUtil2;
import com.lenovo.lsf.lenovoid.utility.NetworkUtil;
import com.lenovo.lsf.lenovoid.utility.ResourceUtil;
import com.lenovo.lsf.lenovoid.utility.ToastUtil2;

public class PreAccountBindingActivity extends BaseActivity
        implements View.OnClickListener {
    private TextView titleView;
    private TextView subtitleView;
    private ImageView backButton;
    private TextView resendView;
    Button confirmButton;
    AutoCompleteTextView accountInput;
    private TextView changeAccountView;
    ImageView clearButton;
    ThirdPartyBindTask checkBindingTask;
    LogoutTask changeAccountTask;
    String[] emailSuffixes;
    String accountText;
    String appKey;
    String resourceId;
    String thirdPartyName;
    String halfName;
    String account;
    private long lastClickTime;

    // Drops the finished task so a new one can be started.
    static LogoutTask clearChangeAccountTask(PreAccountBindingActivity activity) {
        activity.changeAccountTask = null;
        return null;
    }

    // Drops the finished task so a new one can be started.
    static ThirdPartyBindTask clearCheckBindingTask(PreAccountBindingActivity activity) {
        activity.checkBindingTask = null;
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(ResourceUtil.getResId(this, "layout", "common_layout"));
        // A null account name ends the screen before any extra is read or any view is set up.
        if (DeviceUtil.isNewAccountStore(this))
            this.account = UserAuthStore.getAccountName(this);
        else {
            this.account = UserAuthPrefs.getAccountName(this);
        }
        if (this.account == null) {
            LogUtil2.info("RealnameAuthActivity", "curAccountName == null");
            this.finish();
            return;
        }
        // Overseas devices see a short toast and the screen closes before the intent extras are
        // read.
        if (ConnectivityUtils.isOverseas(this)) {
            LogUtil2.info("RealnameAuthActivity", "oversea ");
            Toast.makeText(this, "oversea", Toast.LENGTH_SHORT).show();
            this.finish();
            return;
        }

        this.resourceId = this.getIntent().getStringExtra("rid");
        this.thirdPartyName = this.getIntent().getStringExtra("thirdPartyName");
        this.halfName = this.getIntent().getStringExtra("halfName");
        this.appKey = this.getIntent().getStringExtra("appkey");
        titleView = (TextView) this.findViewById(this
                .getIdRes("tv_title"));
        subtitleView = (TextView) this.findViewById(this
                .getIdRes("tv_subtitle"));
        backButton = (ImageView) this.findViewById(this
                .getIdRes("iv_back"));
        backButton.setOnClickListener(this);
        resendView = (TextView) this.findViewById(this
                .getIdRes("tv_resend"));
        resendView.setOnClickListener(this);

        accountInput = (AutoCompleteTextView) this.findViewById(this
                .getIdRes("et_common_input"));

        confirmButton = (Button) this.findViewById(this
                .getIdRes("bt_common_button"));
        confirmButton.setOnClickListener(this);
        clearButton = (ImageView) this.findViewById(this
                .getIdRes("iv_common_img"));
        clearButton.setOnClickListener(this);
        changeAccountView = (TextView) this.findViewById(this
                .getIdRes("tv_change_account"));
        changeAccountView.setOnClickListener(this);

        changeAccountView.setVisibility(View.VISIBLE);
        clearButton.setBackgroundResource(this
                .getDrawableRes("clear_edittext"));

        emailSuffixes = getResources().getStringArray(ResourceUtil.getResIdByName(this, "array", "emails"));
        titleView.setText(this.getStringRes("thirdbind_phone_email"));

        // Only "qqsns", "weixin" and "sina" set a subtitle; any other name leaves the layout's
        // default subtitle text.
        switch (thirdPartyName) {
            case "qqsns":
                subtitleView.setText(this
                        .getStringRes("thirdbind_bind_qq"));
                break;
            case "weixin":
                subtitleView.setText(this
                        .getStringRes("thirdbind_bind_wechat"));
                break;
            case "sina":
                subtitleView.setText(this
                        .getStringRes("thirdbind_bind_sina"));
                break;
        }

        accountInput.setHint(this
                .getStringRes("login_common_at_hint_account"));
        confirmButton.setText(this
                .getStringRes("login_entrance_next_text"));
        // The tv_resend view is reused as the link to AccountBindingActivity, so here it is
        // relabelled and made visible.
        resendView.setText(this
                .getStringRes("thirdbind_had_bind"));
        resendView.setVisibility(View.VISIBLE);
        accountInput
                .addTextChangedListener(new AccountAutoCompleteWatcher
                        (this));
    }

    @Override
    public void onClick(View v) {
        // Debouncing is done inline: the timestamp advances only on an accepted click, and a click
        // within 1000 ms of the last accepted one does nothing. For example, taps at 2000 and 2600
        // ms give one action.
        long nowClickTime = System.currentTimeMillis();
        boolean isRapidClick = Math.abs(nowClickTime - lastClickTime) < 1000;

        if (!isRapidClick) {
            lastClickTime = nowClickTime;
        }
        if (!isRapidClick && !isFinishing()) {
            int viewId = v.getId();
            if (viewId == this.getIdRes("iv_back")) {
                // Back reports RESULT_OK to the caller before finishing.
                setResult(RESULT_OK);
                finish();
            } else if (viewId == this
                    .getIdRes("bt_common_button")) {
                accountText = accountInput.getText().toString().trim();
                if (!NetworkUtil.isNetworkConnected(this)) {
                    ToastUtil2.showNetworkError(this);
                    return;
                }
                // An entry containing "@" must pass email validation and any other entry must pass
                // phone validation; both failures show the same error key.
                if (accountText.contains("@")) {
                    if (!AccountValidator.isValidEmail(accountText)) {
                        ToastUtil2.showError(this, "lenovouser_login_error7");
                        return;
                    }
                } else {
                    if (!AccountValidator.isValidPhone(accountText)) {
                        ToastUtil2.showError(this, "lenovouser_login_error7");
                        return;
                    }
                }
                // Only one binding check runs at a time; clearCheckBindingTask frees the field for
                // the next attempt.
                if (checkBindingTask == null) {
                    checkBindingTask = new ThirdPartyBindTask(this, (byte) 0);
                    checkBindingTask.execute();
                }
            } else if (viewId == ResourceUtil.getResIdByName(this, "id", "iv_common_img")) {
                accountInput.setText("");
            } else if (viewId == this
                    .getIdRes("tv_resend")) {
                Intent intent = new Intent(this, AccountBindingActivity.class);
                intent.putExtra("rid", resourceId);
                intent.putExtra("thirdPartyName", thirdPartyName);
                intent.putExtra("halfName", halfName);
                intent.putExtra("appkey", appKey);
                // Request code 8 is not checked on return: onActivityResult closes this screen for
                // RESULT_OK from any child.
                startActivityForResult(intent, 8);
            } else if (viewId == this
                    .getIdRes("tv_change_account")) {
                // Changing account needs a connection, and, like the binding check, only one
                // logout task runs at a time.
                if (!NetworkUtil.isNetworkConnected(this)) {
                    ToastUtil2.showNetworkError(this);
                    return;
                }
                if (changeAccountTask == null) {
                    changeAccountTask = new LogoutTask(this, (byte) 0);
                    changeAccountTask.execute();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // super is not called and the request code is ignored; only the result code decides
        // whether this screen closes.
        if (RESULT_OK == resultCode) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Pending tasks are cancelled with interruption, and their fields cleared, before the
        // superclass teardown runs.
        if (checkBindingTask != null) {
            checkBindingTask.cancel(true);
            checkBindingTask = null;
        }
        if (changeAccountTask != null) {
            changeAccountTask.cancel(true);
            changeAccountTask = null;
        }
        super.onDestroy();
    }
}
