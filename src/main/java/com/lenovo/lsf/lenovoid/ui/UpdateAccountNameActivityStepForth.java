/*
 * Final step of the rename: collects the password and starts a single ChangeAccountNameTask while
 * the progress dialog shows. The password is copied into mode right before the task starts, so it
 * holds what was in the box at the moment of the tap. changeTask marks a rename in flight: onClick
 * starts one only while it is null, access$3600 clears it, and onDestroy cancels it.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lenovo.lsf.lenovoid.utility.NetworkUtil;
import com.lenovo.lsf.lenovoid.utility.ResourceUtil;
import com.lenovo.lsf.lenovoid.utility.ToastUtil2;

/**
 * Changing the account name, step 4 (extras current_account, new_account, captcha; request code
 * 1): the user confirms with the password. ChangeAccountNameTask renames, and LogoutTask2 signs in
 * under the new name and closes all SDK screens.
 */
public class UpdateAccountNameActivityStepForth extends BaseActivity implements View.OnClickListener {

    final String tag = "UpdateAccountNameActivityStepForth";
    String accountName;
    // The password, used to sign in again after the rename.
    String mode;
    // The new account name.
    String secret;
    /**
     * The code from step 3, taken from the captcha extra.
     */
    String verifyCode;
    String tgt;
    String realm;
    Button confirmButton;
    /**
     * Created once in onCreate, shown on each accepted tap, and dismissed in onDestroy if still
     * up.
     */
    ProgressDialog progress;
    private EditText passwordInput;
    private ChangeAccountNameTask changeTask;
    private long lastClickTime;

    static void access$3600(UpdateAccountNameActivityStepForth activity) {
        // Clearing the field lets the next confirm tap start a new rename.
        activity.changeTask = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getResId(this, "layout", "common_layout"));
        accountName = getIntent().getStringExtra("current_account");
        secret = getIntent().getStringExtra("new_account");
        verifyCode = getIntent().getStringExtra("captcha");
        ImageView backView = (ImageView) findViewById(getIdRes("iv_back"));
        backView.setOnClickListener(this);
        TextView titleView = (TextView) findViewById(getIdRes("tv_title"));
        titleView.setText(getStringRes("label_change_account_name"));
        TextView subtitleView = (TextView) findViewById(getIdRes("tv_subtitle"));
        // The subtitle shows the new name, not the current one.
        subtitleView.setText(secret);
        passwordInput = (EditText) findViewById(getIdRes("et_common_input"));
        passwordInput.setHint(getStringRes("login_psw_hint_input"));
        // The password variation masks the typed characters.
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // At most 20 characters can be typed.
        passwordInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });
        confirmButton = (Button) findViewById(getIdRes("bt_common_button"));
        confirmButton.setText(getStringRes("string_ok_and_login"));
        confirmButton.setOnClickListener(this);
        passwordInput.addTextChangedListener(new AccountNameWatcher(this));
        progress = new ProgressDialog(this);
        progress.setMessage(getString(getStringRes("modify_setting")));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == getIdRes("iv_back")) {
            finish();
        } else if (id == getIdRes("bt_common_button")) {
            long now = System.currentTimeMillis();
            // The same one-second debounce as the other steps, written inline. Taps at 2000 and
            // 2500 ms: the second is dropped. The stamp is updated even if the network check then
            // fails.
            if (Math.abs(now - lastClickTime) < 1000L) {
                return;
            }
            lastClickTime = now;
            if (!NetworkUtil.isNetworkAvailable(this)) {
                ToastUtil2.showNetworkError(this);
            } else if (changeTask == null) {
                // Read at tap time and set before the task starts.
                mode = passwordInput.getText().toString();
                progress.show();
                changeTask = new ChangeAccountNameTask(this, (byte) 0);
                changeTask.execute();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (changeTask != null) {
            changeTask.cancel(true);
            changeTask = null;
        }
        // Dismissed only while visible, so the dialog does not outlive the window.
        if (progress.isShowing()) {
            progress.dismiss();
        }
    }
}
