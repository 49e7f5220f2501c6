/*
 * Final registration step: takes the number and SMS code from the intent, asks for a password and,
 * on a valid tap, runs RegisterTask. account, userName, verifyCode, accountType, realm and appInfo
 * are filled once in onCreate and kept package-visible. registerTask allows one registration at a
 * time: it is cleared by access$3300 when the task ends and cancelled in onDestroy. access$3400
 * shows or closes the shared progress dialog for the task.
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

import com.lenovo.lsf.lenovoid.utility.DeviceUtil;
import com.lenovo.lsf.lenovoid.utility.NetworkUtil;
import com.lenovo.lsf.lenovoid.utility.PatternUtil;
import com.lenovo.lsf.lenovoid.utility.ProgressDialogUtil;
import com.lenovo.lsf.lenovoid.utility.ResourceUtil;
import com.lenovo.lsf.lenovoid.utility.ToastUtil2;

/**
 * Last step of the phone registration (extras current_account, rid, captcha, pwd, appPackageName;
 * request code 1): the user sets a password and RegisterTask registers and signs in. It returns
 * RESULT_OK (ret, st, ttl), or 140 with the typed password when the SMS code was wrong.
 */
public class RegistByPhoneActivityThirdStep extends BaseActivity implements View.OnClickListener {

    String account;
    String userName;
    String verifyCode;
    /**
     * Worked out from the number by DeviceUtil.getAccountType, not read from an extra.
     */
    int accountType;
    String realm;
    String appInfo;
    EditText passwordEdit;
    Button submitButton;
    private RegisterTask registerTask;
    /**
     * Time of the last accepted submit tap, in milliseconds; 0 at first, so the first tap always
     * passes.
     */
    private long lastClickTime;

    static void access$3300(RegistByPhoneActivityThirdStep step) {
        // Clearing the field lets the next submit start a new registration.
        step.registerTask = null;
    }

    /** 0 shows the progress dialog with the named text, 1 closes it. */
    static void access$3400(RegistByPhoneActivityThirdStep step, int mode, String name) {
        // Mode 0 shows the dialog with the text named by name; any other mode closes it.
        if (mode == 0) {
            ProgressDialogUtil.show(step, step.getStringRes(name));
        } else {
            ProgressDialogUtil.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getResId(this, "layout", "common_layout"));
        account = getIntent().getStringExtra("current_account");
        // The user name starts out the same as the phone number.
        userName = account;
        verifyCode = getIntent().getStringExtra("captcha");
        accountType = DeviceUtil.getAccountType(account);
        realm = getIntent().getStringExtra("rid");
        appInfo = getIntent().getStringExtra("appPackageName");
        ImageView backView = (ImageView) findViewById(getIdRes("iv_back"));
        backView.setOnClickListener(this);
        TextView titleView = (TextView) findViewById(getIdRes("tv_title"));
        titleView.setText(getStringRes("label_register"));
        TextView subtitleView = (TextView) findViewById(getIdRes("tv_subtitle"));
        subtitleView.setText(getStringRes("string_setting_new_password_is"));
        passwordEdit = (EditText) findViewById(getIdRes("et_common_input"));
        passwordEdit.setHint(getStringRes("findpwd_pwd_hint"));
        // The password variation masks the typed characters.
        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Input stops at 20 characters, and longer pasted text is cut to that length.
        passwordEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });
        submitButton = (Button) findViewById(getIdRes("bt_common_button"));
        submitButton.setText(getStringRes("string_ok_and_login"));
        submitButton.setOnClickListener(this);
        passwordEdit.addTextChangedListener(new SubmitButtonWatcher(this));
        // Back from a wrong code, the password typed before is filled in again.
        String typed = getIntent().getStringExtra("pwd");
        if (typed != null) {
            passwordEdit.setText(typed);
            // The cursor goes to the end, so the user can keep typing after the restored password.
            passwordEdit.setSelection(typed.length());
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == getIdRes("iv_back")) {
            finish();
        } else if (id == getIdRes("bt_common_button")) {
            long now = System.currentTimeMillis();
            // Taps less than one second after the last accepted one are dropped. For example, with
            // a tap at 0, a tap at 700 is dropped and one at 1000 passes.
            if (Math.abs(now - lastClickTime) < 1000L) {
                return;
            }
            lastClickTime = now;
            if (!NetworkUtil.isNetworkAvailable(this)) {
                ToastUtil2.showNetworkError(this);
            } else if (!PatternUtil.isPasswordValid(passwordEdit.getText().toString())) {
                ToastUtil2.showToast(this, "string_password_pattern_is_wrong");
            } else if (registerTask == null) {
                registerTask = new RegisterTask(this, (byte) 0);
                registerTask.execute();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (registerTask != null) {
            registerTask.cancel(true);
            registerTask = null;
        }
        // The progress dialog is closed even when no task was running.
        ProgressDialogUtil.dismiss();
    }
}
