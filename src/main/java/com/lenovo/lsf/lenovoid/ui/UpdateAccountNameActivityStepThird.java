/*
 * Step 3 of renaming: shows where the code went and takes at most six digits. It runs at most one
 * of each of three requests: checking the code, sending it again, and a voice code behind a
 * captcha. A countdown starts at once, and when it ends the voice link appears. access$4300 passes
 * the current name, the new name and captchaCode to step 4. A RESULT_OK from step 4 is handed back
 * and ends this screen.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lenovo.lsf.lenovoid.utility.ColorClickSpan;
import com.lenovo.lsf.lenovoid.utility.CountDownHelper;
import com.lenovo.lsf.lenovoid.utility.CountDownListener;
import com.lenovo.lsf.lenovoid.utility.LoadingHelper;
import com.lenovo.lsf.lenovoid.utility.NetworkUtil;
import com.lenovo.lsf.lenovoid.utility.ProgressDialogUtil;
import com.lenovo.lsf.lenovoid.utility.ResourceUtil;
import com.lenovo.lsf.lenovoid.utility.ToastUtil2;

/**
 * Changing the account name, step 3 (extras current_account, new_account; request code 1): the
 * code sent to the current account. Six typed digits are checked (CaptchaCheckTask) and open the
 * password step. After the countdown the code can be sent again, by SMS or by voice.
 */
public class UpdateAccountNameActivityStepThird extends BaseActivity implements View.OnClickListener,
        CountDownListener {

    String accountName;
    // TgtData key: the signed-in account.
    String realmId;
    String captchaChallenge;
    String captchaResponse;
    /**
     * Passed to step 4 as the captcha extra by access$4300.
     */
    String captchaCode;
    EditText captchaEdit;
    /**
     * Filled and made visible by onCountdownFinished.
     */
    TextView voiceCodeView;
    CountDownHelper timer;
    /**
     * Shows the captcha for the voice code; dismissed in onDestroy.
     */
    LoadingHelper captchaHelper;
    /**
     * The new name from step 2, only passed on to step 4.
     */
    private String newName;
    /**
     * Each field is non-null while its request is in flight and blocks a second start;
     * access$3500, access$3900 and access$4200 clear them.
     */
    private VoiceCodeTask5 voiceTask;
    private CaptchaFetchTask fetchTask;
    private CaptchaCheckTask checkTask;
    private long lastClickTime;

    /** Captcha entered for the voice code: request it with the pair. */
    static void access$2900(UpdateAccountNameActivityStepThird activity, String challenge, String response) {
        if (activity.voiceTask == null) {
            activity.voiceTask = new VoiceCodeTask5(activity, (byte) 0);
            // Challenge and response go to the task as two string arguments, in that order.
            activity.voiceTask.execute(new String[] { challenge, response });
        }
    }

    /** Six digits typed: check the code. */
    static void access$3000(UpdateAccountNameActivityStepThird activity) {
        // Repeat calls while a check runs do nothing.
        if (activity.checkTask == null) {
            activity.checkTask = new CaptchaCheckTask(activity, (byte) 0);
            activity.checkTask.execute();
        }
    }

    /** The voice-code link: ask for a captcha first. */
    static void access$3200(UpdateAccountNameActivityStepThird activity) {
        // A new UpdateNameResultCallback is made on each tap and handed to showCaptcha.
        activity.captchaHelper.showCaptcha(new UpdateNameResultCallback(activity));
    }

    static void access$3500(UpdateAccountNameActivityStepThird activity) {
        // Lets the voice link start another request.
        activity.voiceTask = null;
    }

    static void access$3900(UpdateAccountNameActivityStepThird activity) {
        // Lets the resend link start another send.
        activity.fetchTask = null;
    }

    /**
     * Clearing this field lets a new six-digit entry start another check.
     */
    static void access$4200(UpdateAccountNameActivityStepThird activity) {
        activity.checkTask = null;
    }

    /** The code is right: on to the password step. */
    static void access$4300(UpdateAccountNameActivityStepThird activity) {
        // The extra keys match the ones step 4 reads: current_account, new_account and captcha.
        Intent intent = new Intent(activity, UpdateAccountNameActivityStepForth.class);
        intent.putExtra("current_account", activity.accountName);
        intent.putExtra("new_account", activity.newName);
        intent.putExtra("captcha", activity.captchaCode);
        // Request code 1 lets onActivityResult react only to step 4.
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getResId(this, "layout", "common_layout"));
        accountName = getIntent().getStringExtra("current_account");
        // realmId starts as the current account.
        realmId = accountName;
        newName = getIntent().getStringExtra("new_account");
        ImageView backView = (ImageView) findViewById(getIdRes("iv_back"));
        backView.setOnClickListener(this);
        TextView titleView = (TextView) findViewById(getIdRes("tv_title"));
        titleView.setText(getStringRes("label_change_account_name"));
        TextView subtitleView = (TextView) findViewById(getIdRes("tv_subtitle"));
        subtitleView.setText(getString(getStringRes(accountName != null && accountName.contains("@")
                ? "modify_verifycode_mail" : "modify_verifycode_phone")) + accountName);
        captchaEdit = (EditText) findViewById(getIdRes("et_common_input"));
        captchaEdit.setHint(getStringRes("login_smscode_hint"));
        // Digits only and at most six, the length that starts a check.
        captchaEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        captchaEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
        captchaEdit.addTextChangedListener(new UpdateNameCodeWatcher(this));
        // The shared layout's main button is hidden; here tv_resend sends the code again.
        findViewById(getIdRes("bt_common_button")).setVisibility(View.GONE);
        TextView resendView = (TextView) findViewById(getIdRes("tv_resend"));
        resendView.setVisibility(View.VISIBLE);
        // The resend text shows the countdown and also takes taps.
        resendView.setOnClickListener(this);
        voiceCodeView = (TextView) findViewById(getIdRes("tv_voice_code"));
        // The countdown is written into the resend text, and its end is reported to
        // onCountdownFinished.
        timer = new CountDownHelper(resendView, this);
        timer.setCountDownListener(this);
        captchaHelper = new LoadingHelper(this);
        // The code was sent by the previous step: the countdown runs from now.
        timer.start();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == getIdRes("iv_back")) {
            finish();
        } else if (id == getIdRes("tv_resend")) {
            // A resend tap goes through the debounce, the network check and the fetchTask guard,
            // in that order.
            if (isRepeatClick()) {
                return;
            }
            if (!NetworkUtil.isNetworkAvailable(this)) {
                ToastUtil2.showNetworkError(this);
                return;
            }
            requestCaptcha();
        }
    }

    /** The countdown is over: the voice-code link shows next to the resend link. */
    @Override
    public void onCountdownFinished() {
        String prefix = getString(getStringRes("no_getverifycode"));
        String link = getString(getStringRes("common_msg_voicecode"));
        // Unlike the bind screen, no button is revealed here; only the voice-link text is built.
        // The span starts at the prefix length, so only the appended link part reacts to taps.
        SpannableString text = new SpannableString(prefix + link);
        text.setSpan(new ColorClickSpan(new UpdateNameClickListener(this), "#2196F3"), prefix.length(), text.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without this movement method a TextView does not pass taps on to spans in its text.
        voiceCodeView.setMovementMethod(LinkMovementMethod.getInstance());
        voiceCodeView.setText(text);
        voiceCodeView.setVisibility(View.VISIBLE);
    }

    // Clicks within one second of the last accepted one are ignored.
    final boolean isRepeatClick() {
        long now = System.currentTimeMillis();
        // Example: last 3000, now 3400 gives 400, below 1000, so the tap is ignored; now 4100
        // gives 1100, so the tap is accepted and stored.
        if (Math.abs(now - lastClickTime) < 1000L) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /** Sends the code again, with the captcha pair if one was entered. */
    final void requestCaptcha() {
        if (fetchTask == null) {
            // The dialog shows before the task starts; ProgressDialogUtil.dismiss in onDestroy
            // closes it if it is still up.
            ProgressDialogUtil.show(this, getStringRes("string_sending_captch"));
            fetchTask = new CaptchaFetchTask(this, (byte) 0);
            fetchTask.execute();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A success from step 4 closes this step as well and passes RESULT_OK up to step 2.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (voiceTask != null) {
            // cancel(true) allows the running task's thread to be interrupted; each field is also
            // cleared.
            voiceTask.cancel(true);
            voiceTask = null;
        }
        if (fetchTask != null) {
            fetchTask.cancel(true);
            fetchTask = null;
        }
        if (checkTask != null) {
            checkTask.cancel(true);
            checkTask = null;
        }
        // Both helpers are closed so that no dialog stays attached to the destroyed window.
        captchaHelper.dismiss();
        ProgressDialogUtil.dismiss();
    }
}
