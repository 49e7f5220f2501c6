/*
 * Step 2 of renaming: the new name is checked locally, then two requests run in order. onClick
 * locks the box and the button, shows the dialog and starts CheckUsernameTask. access$3800 then
 * starts SecondStepTask with the typed name, after resetting accountName to the current account.
 * access$3700 opens step 3. A RESULT_OK coming back on request code 1 is passed up and closes this
 * screen as well.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lenovo.lsf.lenovoid.utility.AccountValidator;
import com.lenovo.lsf.lenovoid.utility.NetworkUtil;
import com.lenovo.lsf.lenovoid.utility.ResourceUtil;
import com.lenovo.lsf.lenovoid.utility.ToastUtil2;
import com.lenovo.lsf.lenovoid.utility.VerifyHelper;

/**
 * Changing the account name, step 2 (extra current_account): the user types the new name. A free
 * name (CheckUsernameTask) gets a code sent to the current account (SecondStepTask, type 4), and
 * the code step opens with both names (request code 1).
 */
public class UpdateAccountNameActivityStepSecond extends BaseActivity implements View.OnClickListener {

    // The account the code is sent to; SecondStepTask replaces it with the new name on success.
    String accountName;
    // TgtData key: the signed-in account.
    String accountKey;
    String captchaId;
    String captchaCode;
    /**
     * Read from the emails array resource in onCreate.
     */
    String[] emailSuffixes;
    AutoCompleteTextView usernameInput;
    Button confirmButton;
    View clearButton;
    ProgressDialog progressDialog;
    /**
     * Dismissed in onDestroy.
     */
    VerifyHelper captchaDialog;
    private SecondStepTask secondStepTask;
    private CheckUsernameTask checkTask;
    private long lastClickTime;

    static void access$3300(UpdateAccountNameActivityStepSecond activity) {
        // Lets access$3800 start another send.
        activity.secondStepTask = null;
    }

    /** A request is over: the name can be edited and sent again. */
    static void access$3500(UpdateAccountNameActivityStepSecond activity) {
        // Undoes the lock that onClick sets before the check starts.
        activity.usernameInput.setEnabled(true);
        activity.confirmButton.setClickable(true);
    }

    /** The code has been sent: on to the code step with the old and the new name. */
    static void access$3700(UpdateAccountNameActivityStepSecond activity) {
        Intent intent = new Intent(activity, UpdateAccountNameActivityStepThird.class);
        intent.putExtra("current_account", activity.accountKey);
        // current_account gets the unchanged key and new_account gets accountName, so this must
        // run after SecondStepTask has put the new name there.
        intent.putExtra("new_account", activity.accountName);
        // Request code 1 ties the answer to onActivityResult.
        activity.startActivityForResult(intent, 1);
    }

    /** The name is free (or a captcha was entered): send the code to the current account. */
    static void access$3800(UpdateAccountNameActivityStepSecond activity) {
        if (activity.secondStepTask == null) {
            // Reset first, so that a retry after an earlier success sends to the current account
            // again and not to the new name.
            activity.accountName = activity.accountKey;
            activity.secondStepTask = new SecondStepTask(activity, (byte) 0);
            // The new name goes to the task as its argument, trimmed as in onClick.
            activity.secondStepTask.execute(activity.usernameInput.getText().toString().trim());
        }
    }

    static void access$3900(UpdateAccountNameActivityStepSecond activity) {
        // Lets the next tap run the name check again.
        activity.checkTask = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getResId(this, "layout", "common_layout"));
        accountKey = getIntent().getStringExtra("current_account");
        // Both fields start as the current account; only accountName changes later.
        accountName = accountKey;
        emailSuffixes = getResources().getStringArray(ResourceUtil.getArrayId(this, "array", "emails"));
        ImageView backView = (ImageView) findViewById(getIdRes("iv_back"));
        backView.setOnClickListener(this);
        TextView titleView = (TextView) findViewById(getIdRes("tv_title"));
        titleView.setText(getStringRes("label_change_account_name"));
        TextView subtitleView = (TextView) findViewById(getIdRes("tv_subtitle"));
        subtitleView.setText(accountKey);
        usernameInput = (AutoCompleteTextView) findViewById(getIdRes("et_common_input"));
        usernameInput.setHint(getStringRes("string_account_hint"));
        confirmButton = (Button) findViewById(getIdRes("bt_common_button"));
        confirmButton.setText(getStringRes("login_get_smscode"));
        confirmButton.setOnClickListener(this);
        clearButton = findViewById(getIdRes("iv_common_img"));
        clearButton.setBackgroundResource(getDrawableRes("clear_edittext"));
        clearButton.setOnClickListener(this);
        usernameInput.addTextChangedListener(new EmailSuggestWatcher(this));
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(getStringRes("string_sending_captch")));
        captchaDialog = new VerifyHelper(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == getIdRes("iv_back")) {
            finish();
        } else if (id == getIdRes("iv_common_img")) {
            // Only empties the box; running requests are not touched.
            usernameInput.setText("");
        } else if (id == getIdRes("bt_common_button")) {
            long now = System.currentTimeMillis();
            if (Math.abs(now - lastClickTime) < 1000L) {
                return;
            }
            lastClickTime = now;
            // Trimmed so that surrounding spaces never reach validation or the task.
            String name = usernameInput.getText().toString().trim();
            if (!NetworkUtil.isNetworkAvailable(this)) {
                ToastUtil2.showNetworkError(this);
                return;
            }
            boolean valid = name.contains("@") ? AccountValidator.isValidEmail(name) : AccountValidator.isValidPhone(name);
            if (!valid) {
                ToastUtil2.showToast(this, "lenovouser_login_error7");
                return;
            }
            if (checkTask == null) {
                // The box and button stay locked until access$3500 unlocks them.
                usernameInput.setEnabled(false);
                confirmButton.setClickable(false);
                progressDialog.show();
                checkTask = new CheckUsernameTask(this, (byte) 0);
                checkTask.execute();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a success from step 3 closes this step; any other result leaves this screen open
        // for another try.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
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
        if (secondStepTask != null) {
            secondStepTask.cancel(true);
            secondStepTask = null;
        }
        // The dialog is dismissed only if it is showing, and the captcha helper is closed too, so
        // neither stays on a destroyed screen.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        captchaDialog.dismiss();
    }
}
