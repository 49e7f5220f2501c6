/*
 * Takes an e-mail address or phone number to bind to currentAccount. A valid name starts
 * AccountNameCheckTask, and access$3800 then starts SafemailCaptchaTask to request the code. Each
 * task runs alone: its field is set when it starts, cleared by access$3900 or access$3300, and
 * cancelled in onDestroy. A result of 6 from the confirm screen (request code 5) closes this
 * screen and passes the same code on to its caller.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lenovo.lsf.lenovoid.data.DataStore;
import com.lenovo.lsf.lenovoid.utility.AccountValidator;
import com.lenovo.lsf.lenovoid.utility.NetworkUtil;
import com.lenovo.lsf.lenovoid.utility.ProgressDialogUtil;
import com.lenovo.lsf.lenovoid.utility.ResourceUtil;
import com.lenovo.lsf.lenovoid.utility.ToastUtil2;
import com.lenovo.lsf.lenovoid.utility.VerifyHelper;

/**
 * Binds a safe e-mail or phone number to the signed-in account (extras currentAccount and, when it
 * replaces one already bound, toSet). A free name gets a code (SafemailCaptchaTask) and the
 * confirm screen (request code 5), whose result 6 (bound) is passed back.
 */
public class SetSafemailOrBindPhoneNumActivity extends BaseActivity implements View.OnClickListener {

    String currentAccount;
    /**
     * subAccount and bindAccountName both take the same trimmed name on every valid tap.
     */
    String subAccount;
    String bindAccountName;
    /**
     * From the "toSet" extra; null when the caller did not put it.
     */
    String toSet;
    // The signed-in account's TGT, sent with the code request.
    String password;
    String captchaId;
    String captchaCode;
    /**
     * Loaded once in onCreate from the string array named "emails".
     */
    String[] emailSuffixes;
    AutoCompleteTextView accountEdit;
    Button nextButton;
    View clearButton;
    /**
     * Captcha dialog; onDestroy dismisses it.
     */
    VerifyHelper captchaDialog;
    private SafemailCaptchaTask captchaTask;
    private AccountNameCheckTask checkTask;
    /**
     * Time of the last accepted tap on the button, in milliseconds.
     */
    private long lastClickTime;

    static void access$3300(SetSafemailOrBindPhoneNumActivity activity) {
        // Clearing the field lets a later code request start.
        activity.captchaTask = null;
    }

    /** The name is free (or a captcha was entered): ask for the code. */
    static void access$3800(SetSafemailOrBindPhoneNumActivity activity) {
        // A request already running makes this call do nothing, so one code request runs at a
        // time.
        if (activity.captchaTask == null) {
            activity.captchaTask = new SafemailCaptchaTask(activity, (byte) 0);
            activity.captchaTask.execute();
        }
    }

    static void access$3900(SetSafemailOrBindPhoneNumActivity activity) {
        // Clearing the field lets the next name check start.
        activity.checkTask = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getResId(this, "layout", "common_layout"));
        currentAccount = getIntent().getStringExtra("currentAccount");
        toSet = getIntent().getStringExtra("toSet");
        DataStore.getInstance();
        // DataStore.getInstance() is called before the stored value is read under "TgtData", keyed
        // by currentAccount.
        password = DataStore.getValue(this, "TgtData", currentAccount);
        emailSuffixes = getResources().getStringArray(ResourceUtil.getArrayId(this, "array", "emails"));

        ImageView backView = (ImageView) findViewById(getIdRes("iv_back"));
        backView.setOnClickListener(this);
        TextView titleView = (TextView) findViewById(getIdRes("tv_title"));
        titleView.setText(getStringByName("thirdbind_phone_email"));
        TextView subtitleView = (TextView) findViewById(getIdRes("tv_subtitle"));
        subtitleView.setText(currentAccount);
        accountEdit = (AutoCompleteTextView) findViewById(getIdRes("et_common_input"));
        accountEdit.setHint(getStringByName("string_account_hint"));
        nextButton = (Button) findViewById(getIdRes("bt_common_button"));
        nextButton.setText(getStringByName("login_get_smscode"));
        nextButton.setOnClickListener(this);
        clearButton = findViewById(getIdRes("iv_common_img"));
        // The shared common_layout gets its clear icon set here at run time.
        clearButton.setBackgroundResource(getDrawableRes("clear_edittext"));
        clearButton.setOnClickListener(this);
        accountEdit.addTextChangedListener(new EmailSuggestWatcher(this));
        captchaDialog = new VerifyHelper(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == getIdRes("iv_back")) {
            finish();
        } else if (id == getIdRes("iv_common_img")) {
            accountEdit.setText("");
        } else if (id == getIdRes("bt_common_button")) {
            long now = System.currentTimeMillis();
            // Taps less than one second after the last accepted one are dropped, before any other
            // check runs.
            if (Math.abs(now - lastClickTime) < 1000L) {
                return;
            }
            lastClickTime = now;
            // The name is trimmed, so spaces around it affect neither the validator choice nor the
            // value sent.
            String name = accountEdit.getText().toString().trim();
            if (!NetworkUtil.isNetworkAvailable(this)) {
                ToastUtil2.showNetworkError(this);
                return;
            }
            // "@" picks the validator, as on the binding screen.
            boolean valid = name.contains("@") ? AccountValidator.isValidEmail(name) : AccountValidator.isValidPhone(name);
            if (!valid) {
                ToastUtil2.showToast(this, "lenovouser_login_error7");
                return;
            }
            // Both fields take the name even when a check is already running and this tap starts
            // nothing.
            subAccount = name;
            bindAccountName = name;
            if (checkTask == null) {
                checkTask = new AccountNameCheckTask(this, (byte) 0);
                // The trimmed name is the task's only argument.
                checkTask.execute(new String[] { name });
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 6: bound. The caller learns it with the same code.
        if (requestCode == 5 && resultCode == 6) {
            // Any other result, or a result from another request code, leaves this screen open.
            setResult(6);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (checkTask != null) {
            checkTask.cancel(true);
            checkTask = null;
        }
        if (captchaTask != null) {
            captchaTask.cancel(true);
            captchaTask = null;
        }
        // The captcha dialog and the progress dialog are closed so that neither stays attached to
        // the destroyed activity.
        captchaDialog.dismiss();
        ProgressDialogUtil.dismiss();
    }
}
