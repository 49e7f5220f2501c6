/*
 * Collects an account and password, starts AccountBindingTask to check the account, and proceed
 * later shows progress and starts AccountBindingThread to bind. onCreate copies the intent extras
 * into package-visible fields. It falls back from name to thirdPartyName and from halfName to the
 * stored account name. onClick fills the input fields before the task starts. Only one task runs
 * at a time: bindingTask is cleared by access$3400 or in onDestroy.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lenovo.lsf.lenovoid.userauth.UserAuthPrefs;
import com.lenovo.lsf.lenovoid.utility.DeviceUtil;
import com.lenovo.lsf.lenovoid.utility.NetworkUtil;
import com.lenovo.lsf.lenovoid.utility.ProgressDialogUtil;
import com.lenovo.lsf.lenovoid.utility.ResourceUtil;
import com.lenovo.lsf.lenovoid.utility.ToastUtil2;

/**
 * Links a third-party sign-in to an existing ID: the user signs in with account and password, and
 * AccountBindingThread binds. Opened by the login screen for Facebook and by ThirdPartyLoginTask
 * (extras appkey, accesstoken, email, name, rid, appPackageName, appSign) and by
 * PreAccountBindingActivity (rid, thirdPartyName, halfName, appkey), all with request code 8. It
 * returns RESULT_OK with username and, with a rid, st and ttl.
 */
public class AccountBindingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * After a press of the next button, accountName, inputAccount and username all hold the same
     * trimmed input.
     */
    String accountName;
    String inputAccount;
    String username;
    /**
     * Kept as typed, without trimming.
     */
    String password;
    String deviceId;
    // The third-party token and platform name, bound to the account when the server needs no
    // captcha.
    String clientId;
    String appId;
    String captcha;
    // The rid to get a ticket for; without it only the user name is returned.
    String sessionId;
    // The signed-in (half) account whose TGT goes with the bind request.
    String accountId;
    /**
     * From the appPackageName and appSign extras; null when the caller did not send them.
     */
    String extraInfo;
    String extraFlag;
    /**
     * True from onStop until the next onStart.
     */
    boolean stopped;
    EditText accountInput;
    EditText passwordInput;
    Button registButton;
    private Button showPasswordButton;
    private boolean passwordVisible;
    /**
     * Non-null while an account check is pending; further presses start nothing until it is
     * cleared.
     */
    private AccountBindingTask bindingTask;
    /**
     * The time of the last press that passed the one-second debounce.
     */
    private long lastClickTime;

    /** Shows a failure message. */
    static void access$2800(AccountBindingActivity activity, int resId) {
        ToastUtil2.showToast(activity, resId);
    }

    /** The account check is over: another may start. */
    static void access$3400(AccountBindingActivity activity) {
        activity.bindingTask = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layouts, IDs and strings are looked up by name at run time, so a renamed resource fails
        // only when this screen runs.
        setContentView(ResourceUtil.getResId(this, "layout", "activity_ps_login_common"));
        sessionId = getIntent().getStringExtra("rid");
        clientId = getIntent().getStringExtra("accesstoken");
        appId = getIntent().getStringExtra("name");
        if (appId == null) {
            // The platform name arrives under one of two keys; if neither is present, appId stays
            // null.
            appId = getIntent().getStringExtra("thirdPartyName");
        }
        extraInfo = getIntent().getStringExtra("appPackageName");
        extraFlag = getIntent().getStringExtra("appSign");
        accountId = getIntent().getStringExtra("halfName");
        if (accountId == null) {
            accountId = UserAuthPrefs.getAccountName(this);
        }
        deviceId = DeviceUtil.getDeviceId();

        ImageView backView = (ImageView) findViewById(getIdRes("title_back"));
        backView.setOnClickListener(this);
        TextView titleView = (TextView) findViewById(getIdRes("tv_title"));
        titleView.setText(getStringByName("thirdbind_had_bind"));
        RelativeLayout accountLayout = (RelativeLayout) findViewById(getIdRes("re_accountname"));
        RelativeLayout passwordLayout = (RelativeLayout) findViewById(getIdRes("re_password"));
        accountInput = (EditText) findViewById(getIdRes("et_account"));
        accountInput.setHint(getStringByName("string_account_hint"));
        passwordInput = (EditText) findViewById(getIdRes("et_password"));
        // Text beyond 20 characters is dropped as it is typed or pasted.
        passwordInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });
        showPasswordButton = (Button) findViewById(getIdRes("b_showPW"));
        showPasswordButton.setOnClickListener(this);
        registButton = (Button) findViewById(getIdRes("b_login"));
        registButton.setText(getStringByName("string_next_step"));
        registButton.setOnClickListener(this);
        // INVISIBLE rather than GONE hides these links of the shared login layout but keeps the
        // space they take.
        findViewById(getIdRes("b_findPW")).setVisibility(View.INVISIBLE);
        findViewById(getIdRes("tv_login_phonecode")).setVisibility(View.INVISIBLE);
        accountInput.setOnFocusChangeListener(new AccountBindingFocusListener(this, accountLayout));
        passwordInput.setOnFocusChangeListener(new AccountBindingFocusListener(this, passwordLayout));
        // The watcher enables the button when its field and the password both hold text, so the
        // password field gets one too, for an account typed first.
        accountInput.addTextChangedListener(new AccountBindingWatcher(this));
        passwordInput.addTextChangedListener(new AccountBindingWatcher(this));
        // A Facebook sign-in brings its e-mail, which is offered as the account.
        String email = getIntent().getStringExtra("email");
        if (email != null) {
            accountInput.setText(email);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        stopped = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopped = true;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == getIdRes("title_back")) {
            finish();
        } else if (id == getIdRes("b_showPW")) {
            passwordVisible = !passwordVisible;
            // Shows or hides the characters. While they are shown, the button uses
            // password_invisible_icon, and password_visible_icon otherwise.
            passwordInput.setTransformationMethod(passwordVisible ? HideReturnsTransformationMethod.getInstance()
                    : PasswordTransformationMethod.getInstance());
            showPasswordButton.setBackgroundResource(ResourceUtil.getResId(this, "drawable",
                    passwordVisible ? "password_invisible_icon" : "password_visible_icon"));
            // Puts the cursor back at the end of the text after the swap.
            passwordInput.setSelection(passwordInput.length());
        } else if (id == getIdRes("b_login")) {
            long now = System.currentTimeMillis();
            // abs covers a clock set back. A press under 1000 ms after the last accepted one is
            // dropped, say at 500 ms, and a dropped press does not restart the window.
            if (Math.abs(now - lastClickTime) < 1000L) {
                return;
            }
            lastClickTime = now;
            // The time is recorded before this check, so an offline press still starts the
            // one-second window.
            if (!NetworkUtil.isNetworkAvailable(this)) {
                ToastUtil2.showNetworkError(this);
                return;
            }
            accountName = accountInput.getText().toString().trim();
            inputAccount = accountName;
            username = accountName;
            password = passwordInput.getText().toString();
            // A password of only spaces is refused with a toast; otherwise the password is kept
            // with its spaces.
            if (password.trim().length() == 0) {
                ToastUtil2.showToast(this, "string_password_is_empty");
            } else if (bindingTask == null) {
                bindingTask = new AccountBindingTask(this);
                bindingTask.execute();
            }
        }
    }

    /** The account is known: bind it with the password in the background. */
    final void proceed() {
        // The dialog shows before the thread starts; onDestroy dismisses it if nothing else has.
        ProgressDialogUtil.show(this, getStringByName("account_binding_progress_description"));
        // The Toast is made here on the main thread, since Toast.makeText needs a Looper, and it
        // is handed to the thread with empty text.
        new AccountBindingThread(this, Toast.makeText(this, "", Toast.LENGTH_SHORT)).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bindingTask != null) {
            // Cancels a pending account check with interruption allowed, then drops the reference.
            bindingTask.cancel(true);
            bindingTask = null;
        }
        ProgressDialogUtil.dismiss();
    }
}
