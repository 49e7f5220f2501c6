/*
 * First step of a password change. The user types a password for the account in the
 * "current_account" extra, and ChangePasswordFirstTask checks it. startCompleteActivity opens
 * ChangePasswordCompleteActivity with request code 3, passing on the account and the typed
 * password. A forgot-password link opens FindPasswordActivity with request code 1. When either
 * child returns its expected result, this screen sets result 4 and finishes, so the flow closes
 * together. The task field stays non-null while a check runs, so only one check runs at a time.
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
 * First step of the password change. The entered current password is checked by ChangePasswordFirstTask,
 * and startCompleteActivity then opens the second step with request code 3.
 */
public class ChangePasswordFirstActivity extends BaseActivity implements View.OnClickListener {

    /** The current account name */
    String accountName;

    /** The password entered by the user */
    String newPassword;

    private TextView titleView;

    private TextView subtitleView;

    private ImageView backButton;

    EditText passwordInput;

    Button submitButton;

    private ImageView visibilityToggle;
    private boolean passwordVisible = false;
    /**
     * Read from the "disable_account_change" extra and only passed on to FindPasswordActivity.
     */
    private boolean accountChangeDisabled = false;

    /**
     * Non-null while a check runs; submit taps start nothing during that time.
     */
    ChangePasswordFirstTask changePasswordTask = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(ResourceUtil.findResource(this, "layout", "common_layout"));

        Intent in = getIntent();
        accountChangeDisabled =
                in.getBooleanExtra("disable_account_change", false);
        accountName = in.getStringExtra("current_account");

        titleView = (TextView) this.findViewById(getIdRes("tv_title"));
        subtitleView = (TextView) this.findViewById(getIdRes("tv_subtitle"));
        backButton = (ImageView) this.findViewById(getIdRes("iv_back"));
        backButton.setOnClickListener(this);

        passwordInput = (EditText) this.findViewById(getIdRes("et_common_input"));
        submitButton = (Button) this.findViewById(getIdRes("bt_common_button"));
        submitButton.setOnClickListener(ChangePasswordFirstActivity.this);
        visibilityToggle = (ImageView) this.findViewById(getIdRes("iv_common_img"));
        visibilityToggle.setVisibility(View.VISIBLE);
        visibilityToggle.setOnClickListener(this);
        // Shows the forgot-password link and sends its taps to onClick.
        View findPasswordLink = findViewById(getIdRes("tv_change_pwd_findPW"));
        findPasswordLink.setVisibility(View.VISIBLE);
        findPasswordLink.setOnClickListener(this);

        titleView.setText(getStringRes("modify_password_title"));
        subtitleView.setText(getStringRes("modify_password_subtitle"));
        submitButton.setText(getStringRes("modify_verify_rightnow"));
        passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // Limits the field to 20 characters, pasted text included.
        passwordInput.setFilters(new InputFilter[] {
                new InputFilter.LengthFilter(20)
        });
        passwordInput.addTextChangedListener(new ChangePasswordFirstWatcher(this));
    }

    @Override
    public void onClick(final View view) {

        int viewId = view.getId();
        if (viewId == getIdRes("bt_common_button")) {

            // Stored before validation, so startCompleteActivity can later pass the same text to
            // the second step.
            newPassword = passwordInput.getText().toString();

            // The network is checked before the field, so an empty field while offline shows only
            // the network error.
            if (!NetworkUtil.isNetworkAvailable(ChangePasswordFirstActivity.this)) {
                ToastUtil2.showNetworkError(ChangePasswordFirstActivity.this);
            } else {
                if (TextUtils.isEmpty(newPassword)) {
                    showMessage(ResourceUtil.findResourceId(this, "string",
                            "com_lenovo_lsf_string_password_is_empty"));
                } else if (!PatternUtil.isPasswordValidStrict(newPassword)) {
                    // Uses the strict pattern check here, whereas the second step uses
                    // isPasswordValid.
                    showMessage(ResourceUtil.findResourceId(this, "string",
                            "com_lenovo_lsf_string_password_pattern_is_wrong"));

                } else {
                    if (changePasswordTask == null) {
                        changePasswordTask = new ChangePasswordFirstTask(this);
                        changePasswordTask.execute();
                    }
                }
            }

        } else if (viewId == getIdRes("iv_common_img")) {
            // The old flag picks the transformation, then the flag flips and the icon shows the
            // new state.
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

        } else if (viewId == getIdRes("tv_change_pwd_findPW")) {
            Intent intent = new Intent(ChangePasswordFirstActivity.this,
                    FindPasswordActivity.class);
            intent.putExtra("current_account", accountName);
            intent.putExtra("disable_account_change",
                    accountChangeDisabled);
            // Request code 1 links this child's result to the second branch of onActivityResult.
            startActivityForResult(intent, 1);
        } else if (viewId == getIdRes("iv_back")) {
            finish();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Example: the second step returning 4 for request 3, or FindPasswordActivity returning 8
        // for request 1, both make this screen return 4 and finish; any other pair, such as a back
        // press in a child, leaves it open.
        if (requestCode == 3 && resultCode == 4) {
            setResult(4);
            finish();
        } else if (requestCode == 1 && resultCode == 8) {
            setResult(4);
            finish();
        }
    }

    /**
     * Starts the second step; the extra keys match the ones ChangePasswordCompleteActivity reads
     * in onCreate.
     */
    final void startCompleteActivity() {

        Intent intent = new Intent(ChangePasswordFirstActivity.this,
                ChangePasswordCompleteActivity.class);
        intent.putExtra("changePwdAccount", accountName);
        intent.putExtra("changePwdPassword", newPassword);
        startActivityForResult(intent, 3);

    }

    @Override
    protected void onDestroy() {
        // super first unregisters the close receiver, then any running check is cancelled.
        super.onDestroy();
        if (changePasswordTask != null) {
            changePasswordTask.cancel(true);
            changePasswordTask = null;
        }

    }
}
