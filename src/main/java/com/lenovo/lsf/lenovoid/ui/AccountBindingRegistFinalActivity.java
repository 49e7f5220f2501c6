/*
 * Collects the password for a new ID and starts a single registration task with it. onCreate reads
 * the extras and the stored account name, builds a password field capped at 20 characters, and
 * refills it from pwd when the screen is reopened. onClick debounces the button, reads the
 * password, and checks the network and PatternUtil.isPasswordValid before starting
 * AccountBindingRegistTask. registTask is non-null while a run may be going; dismissWaitDialog
 * clears it.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lenovo.lsf.lenovoid.userauth.UserAuthPrefs;
import com.lenovo.lsf.lenovoid.utility.NetworkUtil;
import com.lenovo.lsf.lenovoid.utility.PatternUtil;
import com.lenovo.lsf.lenovoid.utility.ProgressDialogUtil;
import com.lenovo.lsf.lenovoid.utility.ResourceUtil;
import com.lenovo.lsf.lenovoid.utility.ToastUtil2;

/**
 * Registers a new ID with a password and binds the third-party sign-in to it (extras
 * current_account, accesstoken, thirdPartyName, appkey, rid, and pwd to fill in again).
 * AccountBindingRegistTask returns RESULT_OK with username and, with a rid, st and ttl, or 140 with
 * the typed password.
 */
public class AccountBindingRegistFinalActivity extends BaseActivity implements View.OnClickListener {

    String username;
    /**
     * Read from the field on every accepted click, before the checks, so it holds the last text
     * tried even when that text was refused.
     */
    String password;
    String accessToken;
    String thirdPartyName;
    String appKey;
    // TgtData key of the signed-in half account.
    String accountName;
    // With a caller rid the registration returns a ticket too.
    String thirdPartyAccount;
    EditText inputEdit;
    Button nextButton;
    private AccountBindingRegistTask registTask;
    private long lastClickTime;

    static void dismissWaitDialog(AccountBindingRegistFinalActivity activity) {
        // Clears registTask so the button can start a new registration.
        activity.registTask = null;
    }

    static void showError(AccountBindingRegistFinalActivity activity, int resId) {
        ToastUtil2.showToast(activity, resId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getResId(this, "layout", "common_layout"));
        username = getIntent().getStringExtra("current_account");
        accessToken = getIntent().getStringExtra("accesstoken");
        thirdPartyName = getIntent().getStringExtra("thirdPartyName");
        appKey = getIntent().getStringExtra("appkey");
        thirdPartyAccount = getIntent().getStringExtra("rid");
        // Taken from UserAuthPrefs, not from the intent.
        accountName = UserAuthPrefs.getAccountName(this);

        ImageView backView = (ImageView) findViewById(getIdRes("iv_back"));
        backView.setOnClickListener(this);
        TextView titleView = (TextView) findViewById(getIdRes("tv_title"));
        titleView.setText(getStringByName("thirdbind_phone_email"));
        TextView subtitleView = (TextView) findViewById(getIdRes("tv_subtitle"));
        subtitleView.setText(getStringByName("string_setting_new_password_is"));
        inputEdit = (EditText) findViewById(getIdRes("et_common_input"));
        inputEdit.setHint(getStringByName("findpwd_pwd_hint"));
        inputEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Longer input is cut off at 20 characters. isPasswordValid decides the rest of the rules
        // when the button is tapped.
        inputEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });
        nextButton = (Button) findViewById(getIdRes("bt_common_button"));
        nextButton.setText(getStringByName("string_ok_and_login"));
        nextButton.setOnClickListener(this);
        inputEdit.addTextChangedListener(new BindingFinalWatcher(this));
        String typed = getIntent().getStringExtra("pwd");
        // setText runs after the watcher was added, so the watcher also sees the refilled
        // password.
        if (typed != null) {
            inputEdit.setText(typed);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == getIdRes("iv_back")) {
            finish();
        } else if (id == getIdRes("bt_common_button")) {
            long now = System.currentTimeMillis();
            // Example: a tap 400 ms after the last accepted one is ignored, and one 1200 ms after
            // is handled.
            if (Math.abs(now - lastClickTime) < 1000L) {
                return;
            }
            // The time is stamped before the checks, so a tap refused for network or pattern still
            // blocks the next second.
            lastClickTime = now;
            password = inputEdit.getText().toString();
            if (!NetworkUtil.isNetworkAvailable(this)) {
                ToastUtil2.showNetworkError(this);
            } else if (!PatternUtil.isPasswordValid(password)) {
                ToastUtil2.showToast(this, "string_password_pattern_is_wrong");
            } else if (registTask == null) {
                registTask = new AccountBindingRegistTask(this, (byte) 0);
                registTask.execute();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A running registration is cancelled so it cannot act on a destroyed screen.
        if (registTask != null) {
            registTask.cancel(true);
            registTask = null;
        }
        ProgressDialogUtil.dismiss();
    }
}
