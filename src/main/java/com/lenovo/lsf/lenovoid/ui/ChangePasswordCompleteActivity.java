/*
 * Collects and submits a new password for the account in the "changePwdAccount" extra, along with
 * the earlier password from "changePwdPassword". The input is masked, capped at 20 characters, and
 * an eye icon switches it between masked and plain text. A submit tap checks network, emptiness
 * and pattern, in that order, before starting ChangePasswordCompleteTask. The task is kept in a
 * field, so only one runs at a time, and clearChangePasswordTask lets a later tap start it again.
 * onDestroy cancels a task that is still running.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lenovo.lsf.lenovoid.utility.NetworkUtil;
import com.lenovo.lsf.lenovoid.utility.PatternUtil;
import com.lenovo.lsf.lenovoid.utility.ResourceUtil;
import com.lenovo.lsf.lenovoid.utility.ToastUtil2;

/**
 * Second step of the password change. Account and password arrive as extras from the first step,
 * and ChangePasswordCompleteTask submits the new password.
 */
public class ChangePasswordCompleteActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleView;

    private TextView subtitleView;

    /**
     * Account from the first step; null when the extra is absent.
     */
    String account;

    /**
     * Password the user entered in the first step.
     */
    String password;

    private ImageView backButton;

    EditText passwordInput;

    Button submitButton;

    /**
     * Running submit task; while non-null, further submit taps do nothing.
     */
    ChangePasswordCompleteTask changePasswordTask;

    private ImageView visibilityToggle;
    /**
     * True while the password shows as plain text; starts false to match the masked input set in
     * onCreate.
     */
    private boolean passwordVisible;

    private boolean pendingFlag = false;

    /**
     * Nulls the task field so a later tap can submit again; always returns null.
     */
    static ChangePasswordCompleteTask clearChangePasswordTask(ChangePasswordCompleteActivity activity) {
        activity.changePasswordTask = null;
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.findResource(this, "layout", "common_layout"));

        Intent intent = getIntent();
        account = intent.getStringExtra("changePwdAccount");
        password = intent.getStringExtra("changePwdPassword");

        titleView = (TextView) this.findViewById(getIdRes("tv_title"));
        subtitleView = (TextView) this.findViewById(getIdRes("tv_subtitle"));
        backButton = (ImageView) this.findViewById(getIdRes("iv_back"));
        backButton.setOnClickListener(this);
        passwordInput = (EditText) this.findViewById(getIdRes("et_common_input"));
        submitButton = (Button) this.findViewById(getIdRes("bt_common_button"));
        submitButton.setOnClickListener(ChangePasswordCompleteActivity.this);
        visibilityToggle = (ImageView) this.findViewById(getIdRes("iv_common_img"));
        visibilityToggle.setVisibility(View.VISIBLE);
        visibilityToggle.setOnClickListener(this);

        titleView.setText(getStringRes("modify_password_title"));
        subtitleView.setText(getStringRes("string_setting_new_password_is"));
        submitButton.setText(getStringRes("change_string_changepassword"));

        passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // Limits the field to 20 characters, pasted text included.
        passwordInput.setFilters(new InputFilter[] {
                new InputFilter.LengthFilter(20)
        });
        passwordInput.addTextChangedListener(new ChangePasswordCompleteWatcher(this));

    }

    @Override
    public void onClick(View arg0) {
        int viewId = arg0.getId();
        if (viewId == getIdRes("bt_common_button")) {
            // Network is checked first, so an empty field while offline shows the network error,
            // not the empty-password message.
            if (!NetworkUtil.isNetworkAvailable(this)) {
                ToastUtil2.showNetworkError(this);
            } else if (TextUtils.isEmpty(passwordInput.getText().toString())) {
                ToastUtil2.showToast(this, ResourceUtil.findResourceId(this, "string",
                        "com_lenovo_lsf_string_password_is_empty"));
            } else if (!PatternUtil.isPasswordValid(passwordInput.getText().toString())) {
                ToastUtil2.showToast(this, ResourceUtil.findResourceId(this, "string",
                        "com_lenovo_lsf_string_password_pattern_is_wrong"));

            } else {
                if (changePasswordTask == null) {
                    changePasswordTask = new ChangePasswordCompleteTask(this);
                    changePasswordTask.execute();

                }

            }

        } else if (viewId == getIdRes("iv_common_img")) {
            // The transformation is picked from the old flag before the flag flips, so the icon
            // below matches the new state: plain text gets the "invisible" icon and masked text
            // gets the "visible" one.
            if (!passwordVisible) {
                passwordInput.setTransformationMethod(HideReturnsTransformationMethod
                        .getInstance());
            } else {
                passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            passwordVisible = !passwordVisible;

            if (passwordVisible) {
                visibilityToggle.setBackgroundResource(ResourceUtil.findResourceId(this,
                        "drawable", "com_lenovo_lsf_password_invisible_icon"));
            } else {
                visibilityToggle.setBackgroundResource(ResourceUtil.findResourceId(this,
                        "drawable", "com_lenovo_lsf_password_visible_icon"));
            }
            // Puts the cursor back at the end of the text after the transformation changes.
            passwordInput.setSelection(passwordInput.length());
        } else if (viewId == getIdRes("iv_back")) {
            finish();
        }

    }

    @Override
    public final void showMessage(final int msgID) {
        ToastUtil2.showToast(ChangePasswordCompleteActivity.this, msgID);
    }

    @Override
    protected void onDestroy() {
        // super first unregisters the close receiver, then any running submit task is cancelled.
        super.onDestroy();
        if (changePasswordTask != null) {
            changePasswordTask.cancel(true);
            changePasswordTask = null;
        }
    }
}
