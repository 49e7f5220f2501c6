/*
 * Signs a user in with a phone number and a one-time code, reusing the password-login layout with
 * the password row turned into a 6-digit numeric code field. Tapping the code link validates the
 * number and runs a SendSmsTask held in voiceTask. SmsCountdown drives that link and calls
 * onCountdownEnd, which with country code +86 offers a clickable voice-code line. The login button
 * validates number and code and runs a PhoneCodeLoginTask. finishWithResult returns the ticket and
 * account to the caller, and onDestroy releases the receiver, observer and tasks.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lenovo.lsf.lenovoid.STInfo;
import com.lenovo.lsf.lenovoid.receiver.CloseSdkReceiver;
import com.lenovo.lsf.lenovoid.userauth.UserAuthHelper;
import com.lenovo.lsf.lenovoid.utility.ColorClickableSpan;
import com.lenovo.lsf.lenovoid.utility.CountdownListener;
import com.lenovo.lsf.lenovoid.utility.InputValidator;
import com.lenovo.lsf.lenovoid.utility.LogUtil;
import com.lenovo.lsf.lenovoid.utility.NetworkUtil;
import com.lenovo.lsf.lenovoid.utility.PhoneUtil;
import com.lenovo.lsf.lenovoid.utility.RegionUtil;
import com.lenovo.lsf.lenovoid.utility.ResourceUtil;
import com.lenovo.lsf.lenovoid.utility.SmsCodeObserver;
import com.lenovo.lsf.lenovoid.utility.SmsCountdown;
import com.lenovo.lsf.lenovoid.utility.ToastUtil;

public class PsLoginPhoneCodeActivity extends BaseActivity implements View.OnClickListener,
        CountdownListener {
    EditText accountInput;
    EditText passwordInput;
    TextView voiceCodeView;
    /** 短信验证码旁边发送短信的按钮 **/
    private TextView smsCodeButton;
    SmsCountdown smsCountdown;
    Button loginButton;
    private Button clearAccountButton;
    // 短信验证码提示
    private TextView smsTipsView;
    private Button showPasswordButton;
    /**
     * Login task; onClick starts one only while this is null.
     */
    PhoneCodeLoginTask loginTask;
    /**
     * Holds the SendSmsTask started by startVoiceCode; a new one runs only while this is null.
     */
    SendSmsTask voiceTask;
    /**
     * Holds the VoiceCodeTask started by startSmsAutoLogin, which passes it the phone and code as
     * arguments.
     */
    VoiceCodeTask smsTask;
    /**
     * Created in onCreate. restartSmsObserver stops and restarts it, and onDestroy stops and
     * clears it.
     */
    SmsCodeObserver smsObserver;
    private RelativeLayout titleLayout, passwordLayout;
    private RelativeLayout accountLayout;
    private long lastClickTime;
    /**
     * Set by the last send or login click. After a send it is the number without country code;
     * after a login it is the full trimmed field text. It is returned as "name".
     */
    private String account;
    private String smsCode;
    private ImageView backButton;
    /**
     * Number handed over as "current_account"; when non-empty it is shown and locked.
     */
    String currentAccount;
    String rid, appPackage, appSign;
    private TextView passwordLabel;
    private TextView titleText;
    private TextView accountLabel;
    private TextView findPasswordView;
    private CloseSdkReceiver closeReceiver4;
    String pendingAccount;
    String pendingCode;
    String callPackageName = null;
    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same layout as the password login screen; the lines below relabel and restrict it for
        // code entry.
        this.setContentView(ResourceUtil.getResId(this, "layout", "activity_ps_login_common"));
        titleLayout = (RelativeLayout) findViewById(getIdRes("title_layout"));
        Intent intent = this.getIntent();
        rid = intent.getStringExtra("rid");
        callPackageName = intent.getStringExtra("CallPackageName");
        appPackage = intent.getStringExtra("appPackageName");
        appSign = intent.getStringExtra("appSign");
        currentAccount = intent.getStringExtra("current_account");

        titleText = (TextView) this.findViewById(getIdRes("tv_title"));
        backButton = (ImageView) this.findViewById(getIdRes("title_back"));
        backButton.setOnClickListener(this);

        accountLayout = (RelativeLayout) this.findViewById(getIdRes("re_accountname"));
        accountLabel = (TextView) this.findViewById(getIdRes("tv_account"));
        accountInput = (EditText) this.findViewById(getIdRes("et_account"));
        clearAccountButton = (Button) this.findViewById(getIdRes("b_clearAccountName"));
        clearAccountButton.setOnClickListener(this);

        passwordLayout = (RelativeLayout) this.findViewById(getIdRes("re_password"));
        passwordLabel = (TextView) this.findViewById(getIdRes("tv_psw"));
        passwordInput = (EditText) this.findViewById(getIdRes("et_password"));
        showPasswordButton = (Button) this.findViewById(getIdRes("b_showPW"));

        showPasswordButton.setOnClickListener(this);
        smsCodeButton = (TextView) this.findViewById(getIdRes("tv_login_phonecode"));
        smsCodeButton.setOnClickListener(this);
        findPasswordView = (TextView) this.findViewById(getIdRes("b_findPW"));
        findPasswordView.setVisibility(View.INVISIBLE);
        loginButton = (Button) this.findViewById(getIdRes("b_login"));
        loginButton.setOnClickListener(this);

        smsTipsView = (TextView) this.findViewById(getIdRes("tv_smscode_tips"));
        voiceCodeView = (TextView)this.findViewById(getIdRes("tv_voice_code"));

        //注册短信监听观察者
        smsObserver = new SmsCodeObserver(this);
        // The countdown updates smsCodeButton and reports its end to onCountdownEnd, with this
        // activity as listener.
        smsCountdown = new SmsCountdown(smsCodeButton, this);
        smsCountdown.setCountdownListener(this);

        titleText.setText(ResourceUtil.getResId(this, "string",
                "login_entrance_phonelogin_text"));

        findPasswordView.setVisibility(View.INVISIBLE);

        smsCodeButton.setText(ResourceUtil.getResId(this, "string", "string_get_smscode"));

        smsTipsView.setVisibility(View.VISIBLE);

        showPasswordButton.setVisibility(View.GONE);

        // The password row becomes the code field, taking numbers only and at most 6 characters;
        // show-password and find-password are hidden.
        passwordInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        passwordInput.setFilters(new InputFilter[] {new InputFilter.LengthFilter(6)});

        passwordLabel.setText(ResourceUtil.getResId(this, "string", "login_smscode_text"));

        passwordInput.setHint(ResourceUtil.getResId(this, "string", "login_smscode_hint"));

        bindFocusLayout(accountInput, accountLayout);
        bindFocusLayout(passwordInput, passwordLayout);
        // With a given number, the field is filled and locked and focus goes to the code.
        // Otherwise the user types the number first. The clear button is hidden in both cases.
        if(currentAccount!=null&&!"".equals(currentAccount)){
            accountInput.setText(currentAccount);
            passwordInput.requestFocus();
            accountInput.setFocusable(false);
            accountInput.setEnabled(false);
            clearAccountButton.setVisibility(View.INVISIBLE);
       } else {
           clearAccountButton.setVisibility(View.INVISIBLE);
           accountInput.requestFocus();
       }
        // Watchers are added after the prefill above, so it does not reach them.
        accountInput.addTextChangedListener(new CaptchaInputWatcher(this));

        passwordInput.addTextChangedListener(new PhoneInputWatcher(this));
    }

    private void bindFocusLayout(final EditText editText, final RelativeLayout relativeLayout) {
        editText.setOnFocusChangeListener(new BackgroundFocusListener(this, relativeLayout));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered once per instance although onResume repeats; onDestroy unregisters it.
        if (closeReceiver4 == null) {
            closeReceiver4 = new CloseSdkReceiver(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("CLOSE_SDK_ALL_ACTIVITIES");
            LocalBroadcastManager.getInstance(this).registerReceiver(closeReceiver4, intentFilter);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels every running task and stops the observer. The countdown reference is only dropped.
        if (closeReceiver4 != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(closeReceiver4);
        }
        // 短信计时器
        if (smsCountdown != null) {
            smsCountdown = null;
        }
        if (smsObserver != null) {
            smsObserver.stop();
            smsObserver = null;
        }

        if (smsTask != null) {
            smsTask.cancel(true);
            smsTask = null;
        }

        if (voiceTask != null) {
            voiceTask.cancel(true);
            voiceTask = null;
        }

        if (loginTask != null) {
            loginTask.cancel(true);
            loginTask = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Every button here, clear included, shares the 1000 ms throttle, so a fast second tap on
        // any of them is ignored.
        if (isRepeatedClick())
            return;
        int id = v.getId();
        if (id == getIdRes("title_back")) {
            onBackPressed();
        } else if (id == getIdRes("b_clearAccountName")) {
            accountInput.setText("");
        } else if (id == getIdRes("b_login")) {
            // account keeps the full field text here; only the copy passed to the validator has
            // its country code stripped.
            account = accountInput.getText().toString().trim();
            smsCode = passwordInput.getText().toString().trim();
            // Checks run in the order network, number, code; the first failure shows its toast and
            // stops.
            if (!NetworkUtil.isNetworkAvailable(this)) {
                ToastUtil.showNetworkError(this);
                return;
            }
            if (!InputValidator.isValidPhone(PhoneUtil.stripCountryCode(account))) {
                ToastUtil.showInvalidPhone(this);
                return;
            }
            if (!InputValidator.isValidSmsCode(smsCode)) {
                ToastUtil.showToastByName(this, "error_smscode_format");
                return;
            }
            // One login at a time; a tap while loginTask is held is ignored.
            if (loginTask == null) {
                loginTask = new PhoneCodeLoginTask(this, (byte) 0);
                loginTask.execute();
            }
        } else if (id == getIdRes("tv_login_phonecode")) {
            // Here account is stored without the country code, and finishWithResult returns this
            // value unless a later login click replaces it.
            account = accountInput.getText().toString().trim();
            account = PhoneUtil.stripCountryCode(account);
            if (!NetworkUtil.isNetworkAvailable(this)) {
                ToastUtil.showNetworkError(this);
                return;
            }
            if (!InputValidator.isValidPhone(account)) {
                ToastUtil.showInvalidPhone(this);
                return;
            }
            // Sending goes through startVoiceCode, which refuses a second send while one is held.
            startVoiceCode();
        }
    }

    /**
     * Starts a SendSmsTask unless one is already held in voiceTask.
     */
    final void startVoiceCode() {
        if (voiceTask == null) {
            voiceTask = new SendSmsTask(this, (byte) 0);
            voiceTask.execute();
        }
    }

    // Logs in with the given phone and code unless such a login is already running
    void startSmsAutoLogin(String phone, String code) {
        if (smsTask == null) {
            smsTask = new VoiceCodeTask(this, (byte) 0);
            smsTask.execute(new String[]{phone, code});
        }
    }

    /**
     * Calls stop before start, so each restart begins from a stopped observer with a new
     * VoiceCodeCallback.
     */
    void restartSmsObserver() {
        smsObserver.stop();
        smsObserver.start(new VoiceCodeCallback(this));
    }

    @Override
    public final void onCountdownEnd() {
        if(!RegionUtil.isOverseas(this)){
            String countryCode = PhoneUtil.getCountryCode();
            if(countryCode.equals("+86")){
                voiceCodeView.setVisibility(View.VISIBLE);
                // LinkMovementMethod lets the clickable span receive taps.
                voiceCodeView.setMovementMethod(LinkMovementMethod.getInstance());
                GetCodeClickListener clickListener = new GetCodeClickListener(this);
                String noCodeText = getString(getStringRes("no_getverifycode"));
                String voiceCodeText = getString(getStringRes("common_msg_voicecode"));
                SpannableString spannable = new SpannableString(noCodeText + voiceCodeText);
                // The span covers only the appended voice-code text. With a 10-character prompt
                // and a 4-character link, the range is 10 to 14, and text inserted at either edge
                // stays outside it.
                spannable.setSpan(new ColorClickableSpan(clickListener, "#2196F3"), noCodeText.length(),
                        spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                voiceCodeView.setText(spannable);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.log("PsLoginPhoneCodeActivity", "requestCode = " + requestCode + ",resultCode = "
                + resultCode + ",data = " + data);
        // For request 6, RESULT_OK refills the account field and result code 8 finishes with the
        // ticket; other results only reach the base class.
        if(resultCode == Activity.RESULT_OK){

            if(6 == requestCode ){
                String username = data.getStringExtra("username");
                accountInput.setText(username);
            }
        } else {
            if(6 ==requestCode && resultCode == 8){
                String userName = data.getStringExtra("st");
                LogUtil.log("PsLoginPhoneCodeActivity", "st received = " + (userName != null));
                STInfo s = UserAuthHelper.createStInfo(true, userName, data.getStringExtra("ttl"));
                finishWithResult(true, s);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Always RESULT_OK; "ret" carries success and "name" is the current account value.
     */
    void finishWithResult(boolean ret, STInfo s) {
        String st = s.getSt();
        String st_ttl = s.getStTTL();
        Intent result = new Intent();
        result.putExtra("ret", ret);
        result.putExtra("st", st);
        result.putExtra("ttl", st_ttl);
        result.putExtra("name", account);
        this.setResult(Activity.RESULT_OK, result);
        this.finish();
    }

    /**
     * A tap is rejected only when under 1000 ms has passed since the last accepted one, and a
     * rejected tap does not move lastClickTime. For example, taps at T, T+500 and T+1000 give
     * accept, reject, accept.
     */
    final boolean isRepeatedClick() {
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
