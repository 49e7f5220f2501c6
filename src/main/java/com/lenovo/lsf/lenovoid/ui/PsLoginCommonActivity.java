/*
 * Signs a user in with an account and password, in mail mode by default or in phone mode when the
 * launching intent's "type" is "phone". onCreate reads the caller's extras and shapes the login
 * layout for that mode. onClick validates input and starts a CommonLoginTask, or opens
 * FindPasswordActivity (request 6) or PsLoginPhoneCodeActivity (request 9). onActivityResult turns
 * a successful child result into an STInfo, and finishWithResult returns ret, st, ttl and
 * accountName to the caller. A local broadcast receiver, registered in onResume and removed in
 * onDestroy, lets other screens close this one.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lenovo.lsf.lenovoid.STInfo;
import com.lenovo.lsf.lenovoid.receiver.CloseSdkReceiver;
import com.lenovo.lsf.lenovoid.userauth.UserAuthHelper;
import com.lenovo.lsf.lenovoid.utility.InputValidator;
import com.lenovo.lsf.lenovoid.utility.LogUtil;
import com.lenovo.lsf.lenovoid.utility.PhoneUtil;
import com.lenovo.lsf.lenovoid.utility.RegionUtil;
import com.lenovo.lsf.lenovoid.utility.ResourceUtil;
import com.lenovo.lsf.lenovoid.utility.ToastUtil;

public class PsLoginCommonActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Running login task; onClick starts a new one only while this is null, and onDestroy cancels
     * and clears it.
     */
    CommonLoginTask loginTask;
    AutoCompleteTextView accountInput;
    EditText passwordInput;
    Button loginButton;
    Button clearAccountButton;
    private Button showPasswordButton;
    private TextView findPasswordView;
    /**
     * Either "phone" or, when the intent gives none, "mail". It chooses the title, hint and
     * validation, and where the find-password and code links lead.
     */
    private String loginType;
    private TextView phoneCodeView;
    private RelativeLayout accountLayout, passwordLayout;
    String requestId;
    /**
     * Passed on unchanged to the code-login screen.
     */
    String callPackageName = null; // API包名
    String appPackage;
    String appSign;
    /**
     * Time in milliseconds of the last click that isRepeatedClick let through. It is 0 until then,
     * so the first click is accepted.
     */
    private long lastClickTime;
    /**
     * Trimmed account text captured on login or find-password clicks, or replaced from a
     * code-login result. It is returned to the caller as "name".
     */
    private String accountName;
    private String password;
    private RelativeLayout titleLayout;
    private TextView titleText;
    private ImageView backButton;
    /**
     * Flipped by each tap on b_showPW; true while the password is shown as plain text.
     */
    private boolean passwordVisible;
    protected boolean enabled = true;
    /**
     * Account name from the "uName" extra. It prefills the field and, in phone mode, is what the
     * login click validates.
     */
    private String userName;
    private TextView accountLabel;
    private Bundle extras = null;
    private CloseSdkReceiver closeReceiver3;
    private boolean dismissed = false;
    String[] emails ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(ResourceUtil.getResId(this, "layout", "activity_ps_login_common"));

        Intent intent = this.getIntent();
        requestId = intent.getStringExtra("rid");
        loginType = intent.getStringExtra("type");
        // An absent or empty "type" extra falls back to mail login.
        if(TextUtils.isEmpty(loginType))
            loginType = "mail";
        callPackageName = intent.getStringExtra("CallPackageName");
        appPackage = intent.getStringExtra("appPackageName");
        appSign = intent.getStringExtra("appSign");
        userName = intent.getStringExtra("uName");

        accountLayout = (RelativeLayout) this.findViewById(getIdRes("re_accountname"));
        titleText = (TextView) this.findViewById(getIdRes("tv_title"));
        backButton = (ImageView) this.findViewById(getIdRes("title_back"));
        backButton.setOnClickListener(this);

        showPasswordButton = (Button) this.findViewById(getIdRes("b_showPW"));
        showPasswordButton.setOnClickListener(this);

        passwordInput = (EditText) this.findViewById(getIdRes("et_password"));
        passwordLayout = (RelativeLayout) this.findViewById(getIdRes("re_password"));
        titleLayout = (RelativeLayout) this.findViewById(getIdRes("title_layout"));

        accountInput = (AutoCompleteTextView) this.findViewById(getIdRes("et_account"));

        findPasswordView = (TextView) this.findViewById(getIdRes("b_findPW"));
        findPasswordView.setOnClickListener(this);

        clearAccountButton = (Button) this.findViewById(getIdRes("b_clearAccountName"));
        clearAccountButton.setOnClickListener(this);

        loginButton = (Button) this.findViewById(getIdRes("b_login"));
        loginButton.setOnClickListener(this);
        phoneCodeView = (TextView) this.findViewById(getIdRes("tv_login_phonecode"));
        accountLabel = (TextView) this.findViewById(getIdRes("tv_account"));
        phoneCodeView.setOnClickListener(this);
        emails = getResources().getStringArray(ResourceUtil.getArrayResId(this, "array", "emails"));

        // Each input gets a focus listener built with its surrounding row layout, so that row can
        // react when the input gains or loses focus.
        bindFocusLayout(accountInput, accountLayout);
        bindFocusLayout(passwordInput, passwordLayout);

        // A known user name fills the account field and moves focus straight to the password.
        if (userName != null) {
            accountInput.setText(userName);
            clearAccountButton.setVisibility(View.VISIBLE);
            passwordInput.requestFocus();
        }

        // Phone mode shows the number as the country code followed by userName and locks the
        // field, so the user only enters a password.
        if ("phone".equalsIgnoreCase(loginType)) {
            titleText.setText(getStringRes("login_entrance_phonelogin_text"));
            accountLabel.setText(getStringRes("login_phone_number"));
            accountInput.setHint(getStringRes("login_common_et_hint_phone"));
            accountInput.setInputType(InputType.TYPE_CLASS_PHONE);
            // The secondary link depends on region. Overseas it reads as email login and a tap
            // goes back; with country code +86 it offers SMS-code login; elsewhere it is hidden.
            if (RegionUtil.isOverseas(this)) {
                phoneCodeView.setText(getStringRes("login_entrance_emaillogin_text"));
            } else {
                String countryCode = PhoneUtil.getCountryCode();
                if (countryCode.equals("+86")) {
                    phoneCodeView.setText(getStringRes("login_smscode"));
                } else {
                    phoneCodeView.setVisibility(View.INVISIBLE);
                }
            }
            // The arguments allow digits and a decimal point, with no sign.
            accountInput.setKeyListener(new DigitsKeyListener(false,
                    true));
            accountInput.setFocusable(false);
            accountInput.setEnabled(false);
            clearAccountButton.setVisibility(View.INVISIBLE);
            accountInput.setText(PhoneUtil.getCountryCode() + userName);
        } else {
            titleText.setText(getStringRes("login_entrance_emaillogin_text"));
            accountInput.setHint(getStringRes("login_common_et_hint_email"));
            accountLabel.setText(getStringRes("login_mail"));
        }
        // Watchers are added after the field values above are set, so prefilling does not reach
        // them.
        accountInput.addTextChangedListener(new PsLoginCommonAccountWatcher(this));

        passwordInput.addTextChangedListener(new PsLoginCommonInputWatcher(this));
    }
    
    @Override
    public void onBackPressed() {
        // Any exception thrown by the default back handling is caught and dropped, so back then
        // does nothing.
        try{
        super.onBackPressed();
        } catch (Exception e) {
        }
        
    }
    
    private void bindFocusLayout(final View view, final RelativeLayout relativeLayout) {
        view.setOnFocusChangeListener(new PsLoginCommonFocusListener(this, relativeLayout));
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.log("PsLoginCommonActivity", "onResume");
        // Registered once per instance even though onResume runs on every return to the screen;
        // onDestroy unregisters this same receiver.
        if (closeReceiver3 == null) {
            closeReceiver3 = new CloseSdkReceiver(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("CLOSE_SDK_ALL_ACTIVITIES");
            LocalBroadcastManager.getInstance(this).registerReceiver(closeReceiver3, intentFilter);
        }
    }

    @Override
    protected void onDestroy() {
        LogUtil.log("PsLoginCommonActivity", "onDestroy");
        // Any running login is cancelled before teardown, and the reference is cleared.
        if (loginTask != null) {
            loginTask.cancel(true);
            loginTask = null;
        }
        if (closeReceiver3 != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(closeReceiver3);
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Views are matched against ids looked up by name at run time, which are not constants, so
        // a chain of ifs is used rather than a switch.
        int id = v.getId();
        if (id == getIdRes("title_back")) {
            // Back is throttled and skipped once the activity is finishing. The show-password and
            // clear buttons are not throttled.
            if (!isRepeatedClick() && !isFinishing()){
                onBackPressed();
            }
        } else if (id == getIdRes("b_showPW")) {
            // Hiding restores text-plus-password masking and showing uses the visible-password
            // variation; passwordVisible records which state is current.
            if (passwordVisible) {
                passwordInput.setInputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                showPasswordButton.setBackgroundResource(ResourceUtil.getResId(this, "drawable",
                        "password_visible_icon"));
                passwordVisible = false;
            } else {
                passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                showPasswordButton.setBackgroundResource(ResourceUtil.getResId(
                        this, "drawable", "password_invisible_icon"));
                passwordVisible = true;
            }
            // Changing the input type can reset the cursor, so it is moved back to the end of the
            // text.
            passwordInput.setSelection(passwordInput.getText().length());
        } else if (id == getIdRes("b_clearAccountName")) {
            accountInput.setText("");
        } else if (id == getIdRes("b_findPW")) {
            if (!isRepeatedClick()) {
                Intent findPwdIntent = new Intent(this, FindPasswordActivity.class);
                // Phone mode passes the number without its country code, because the field holds
                // the prefix added in onCreate.
                accountName = accountInput.getText().toString().trim();
                if (loginType.equals("phone")) {
                    findPwdIntent.putExtra("current_account", PhoneUtil.stripCountryCode(accountName));
                } else {
                    findPwdIntent.putExtra("current_account", accountName);
                }
                findPwdIntent.putExtra("rid", requestId);
                findPwdIntent.putExtra("appPackageName", appPackage);
                // For request 6, a RESULT_OK reply refills the account field, and result code 8
                // carries a ticket that ends this screen.
                startActivityForResult(findPwdIntent, 6);
            }
        } else if (id == getIdRes("tv_login_phonecode")) {
            if (RegionUtil.isOverseas(this)) {
                onBackPressed();
            } else if(loginType.equals("phone")){ // 手机登录
                Intent smsIntent = new Intent(this, PsLoginPhoneCodeActivity.class);
                smsIntent.putExtra("current_account", accountInput.getText().toString().trim());
                smsIntent.putExtra("rid", requestId);
                smsIntent.putExtra("CallPackageName", callPackageName);
                smsIntent.putExtra("appPackageName", appPackage);
                smsIntent.putExtra("appSign", appSign);
                startActivityForResult(smsIntent,9);
            } else {
                // In mail mode the link just goes back.
                onBackPressed();
            }
        } else if (id == getIdRes("b_login")) {
            if (!isRepeatedClick()) {
                accountName = accountInput.getText().toString().trim();
                password = passwordInput.getText().toString();
                // Phone mode validates userName, the number without the country-code prefix the
                // field shows. Mail mode validates the trimmed field text.
                if ("phone".equals(loginType)) {
                    if (!InputValidator.isValidPhone(userName)) {
                        ToastUtil.showInvalidPhone(this);
                        return;
                    }
                } else {
                    if (!InputValidator.isValidEmail(accountName)){
                        ToastUtil.showInvalidEmail(this);
                        return;
                    }
                }
                // The password is checked untrimmed in both modes.
                if (!InputValidator.isValidPassword(password)) {
                    ToastUtil.showToast(this, getStringRes("error_uname_psw"));
                    return;
                }
                // Only one login runs at a time; a tap while loginTask is held is ignored.
                if (loginTask == null) {
                    loginTask = new CommonLoginTask(this, (byte) 0);
                    loginTask.execute();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.log("PsLoginCommonActivity", "requestCode = " + requestCode + ",resultCode = " + resultCode
                + ",data = " + data);
        // Only RESULT_OK, and result code 8 for request 6, are acted on. Every result still
        // reaches the base class at the end.
        if(resultCode == Activity.RESULT_OK){
            if(9 == requestCode) {
                if (data == null)
                    return;
                String st = data.getStringExtra("st");
                String st_ttl = data.getStringExtra("ttl");
                // The returned "name" replaces accountName when the ticket starts with this prefix
                // or when no name was captured yet. For example, tapping the code link straight
                // away leaves accountName unset, so the code screen's name is used.
                if ((st != null && st.startsWith("USS-0701")) || TextUtils.isEmpty(accountName)) {
                    accountName = data.getStringExtra("name");
                }
                // The child's "ret" sets the STInfo flag, while this screen reports ret true to
                // its own caller.
                STInfo s = UserAuthHelper.createStInfo(data.getBooleanExtra("ret", false), st, st_ttl);
                finishWithResult(true, s);
            } else if(6 == requestCode){
                // The find-password screen hands back a user name to prefill.
                String username = data.getStringExtra("username");
                accountInput.setText(username);
            }
        } else {
            if(6 ==requestCode && resultCode == 8){
                // Result code 8 is taken as a successful login with the ticket in "st"; the log
                // records only whether it is present.
                String userName = data.getStringExtra("st");
                LogUtil.log("PsLoginCommonActivity", "st received = " + (userName != null));
                STInfo s = UserAuthHelper.createStInfo(true, userName, data.getStringExtra("ttl"));
                finishWithResult(true, s);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Always finishes with RESULT_OK. Success or failure travels in the "ret" extra, and "name" is
     * whatever accountName holds at this point.
     */
    void finishWithResult(boolean ret, STInfo s) {
        String st = s.getSt();
        String st_ttl = s.getStTTL();
        Intent result = new Intent();
        result.putExtra("ret", ret);
        result.putExtra("st", st);
        result.putExtra("ttl", st_ttl);
        result.putExtra("name", accountName);
        this.setResult(Activity.RESULT_OK, result);
        this.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Returns true when the last accepted click was under 1000 ms ago, and a rejected click does
     * not move lastClickTime. For example, accepted at 5000 ms, a tap at 5600 is rejected, while
     * one at 6100 is accepted and becomes the new reference.
     */
    private boolean isRepeatedClick() {
        boolean isRepeated = true;
        long time = System.currentTimeMillis();
        if (Math.abs(time - lastClickTime) < 1000) {
            isRepeated = true;
        } else {
            lastClickTime = time;
            isRepeated = false;
        }
        return isRepeated;
    }
}
