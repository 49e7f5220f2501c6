/*
 * Drives a verification-code entry step for an account passed in by the launching screen. onCreate
 * reads the account extras, builds a numeric input limited to six characters, and starts a
 * countdown on the resend view. Resend clicks run an IdAuthSecondImgCodeTask. Package-visible
 * static helpers let other classes start an IdAuthSecondVoiceCodeTask, show a captcha, open
 * SafeQuestionActivity or clear a finished task. Each task field doubles as a busy flag: a task is
 * created only while its field is null, and the clear helpers reset it. When the countdown ends a
 * voice-code link may appear, and a RESULT_OK from a child screen closes this one with the same
 * result.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lenovo.lsf.lenovoid.utility.ColorLinkSpan;
import com.lenovo.lsf.lenovoid.utility.ConnectivityUtils;
import com.lenovo.lsf.lenovoid.utility.CountdownCallback;
import com.lenovo.lsf.lenovoid.utility.CountdownTask;
import com.lenovo.lsf.lenovoid.utility.DeviceUtil;
import com.lenovo.lsf.lenovoid.utility.LogUtil2;
import com.lenovo.lsf.lenovoid.utility.NetworkUtil;
import com.lenovo.lsf.lenovoid.utility.ResourceUtil;
import com.lenovo.lsf.lenovoid.utility.ToastUtil2;
import com.lenovo.lsf.lenovoid.utility.VerifyHelper;

public class IdAuthActivtySecond extends BaseActivity
        implements View.OnClickListener, CountdownCallback {
    private TextView titleView;
    private TextView subtitleView;
    private ImageView backButton;
    private TextView resendView;
    TextView voiceCodeView;
    private Button confirmButton;

    EditText codeInput;

    IdAuthSecondImgCodeTask resendTask;
    IdAuthSecondVoiceCodeTask submitTask;
    CountdownTask countdownTimer;
    VerifyHelper verifyHelper;

    String account;
    String currentAccount;
    String subUserName;
    boolean isSubuser;
    String pendingSecret;
    String pendingSecretKey;
    private long lastClickTime;

    /**
     * Forwards every identity extra this screen received plus the given code. Request code 1 is
     * not checked on return, because onActivityResult reacts to any RESULT_OK.
     */
    static void startSafeQuestion(IdAuthActivtySecond activity, String verifyCode) {
        Intent intent = new Intent(activity, SafeQuestionActivity.class);
        intent.putExtra("current_account", activity.currentAccount);
        intent.putExtra("subUname", activity.subUserName);
        intent.putExtra("account", activity.account);
        intent.putExtra("verifyCode", verifyCode);
        intent.putExtra("isSubuser", activity.isSubuser);
        activity.startActivityForResult(intent, 1);
    }

    /**
     * Starts a submit task only when none is pending, so a second call before clearSubmitTask runs
     * is ignored. The two strings are passed in order as the task's arguments.
     */
    static void startSubmitTask(IdAuthActivtySecond activity, String firstArg, String secondArg) {
        if (activity.submitTask == null) {
            activity.submitTask = new IdAuthSecondVoiceCodeTask(activity, (byte) 0);
            activity.submitTask.execute(new String[]{firstArg, secondArg});
        }
    }

    /**
     * Calls dismiss on the helper first, then shows the captcha with a callback that holds this
     * activity.
     */
    static void showCaptcha(IdAuthActivtySecond activity) {
        activity.verifyHelper.dismiss();
        activity.verifyHelper.showCaptcha(new IdAuthSecondCallback(activity));
    }

    // Drops the finished task so a new one can be started.
    static IdAuthSecondImgCodeTask clearResendTask(IdAuthActivtySecond activity) {
        activity.resendTask = null;
        return null;
    }

    // Drops the finished task so a new one can be started.
    static IdAuthSecondVoiceCodeTask clearSubmitTask(IdAuthActivtySecond activity) {
        activity.submitTask = null;
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getResId(this, "layout", "common_layout"));

        // Extras are read before any view work. A missing account ends the screen before listeners
        // or the countdown exist, and onCountdownFinished relies on that because it calls
        // account.contains.
        currentAccount = getIntent().getStringExtra("current_account");
        subUserName = getIntent().getStringExtra("subUname");
        account = getIntent().getStringExtra("account");
        isSubuser = getIntent().getBooleanExtra("isSubuser", false);
        LogUtil2.debug("IdAuthActivtySecond", "account:" + account);
        if (account == null) {
            finish();
            return;
        }
        titleView = (TextView) findViewById(this.getIdRes("tv_title"));
        subtitleView = (TextView) findViewById(this.getIdRes("tv_subtitle"));
        backButton = (ImageView) findViewById(this.getIdRes("iv_back"));
        backButton.setOnClickListener(this);
        resendView = (TextView) findViewById(this.getIdRes("tv_resend"));
        resendView.setOnClickListener(this);
        voiceCodeView = (TextView) findViewById(this.getIdRes("tv_voice_code"));

        codeInput = (EditText) findViewById(this.getIdRes("et_common_input"));
        confirmButton = (Button) findViewById(this.getIdRes("bt_common_button"));
        // 8 is View.GONE, so the shared layout's button is hidden, and it gets no listener here.
        confirmButton.setVisibility(8);

        titleView.setText(this.getStringRes("idauth_title"));
        // An account containing "@" gets the mail subtitle and any other account gets the phone
        // subtitle; in both cases the account itself is appended after the prefix text.
        if (account.contains("@")) {
            subtitleView.setText(this.getString(this.getStringRes("modify_verifycode_mail")) + account);
        } else {
            subtitleView.setText(this.getString(this.getStringRes("modify_verifycode_phone")) + account);
        }
        codeInput.setHint(this.getStringRes("login_smscode_hint"));
        // 2 is InputType.TYPE_CLASS_NUMBER, and the length filter caps entry at six characters.
        codeInput.setInputType(2);
        codeInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});

        resendView.setVisibility(0);
        this.verifyHelper = new VerifyHelper(this);
        // The countdown starts as soon as the screen is created, and this activity's
        // onCountdownFinished is the callback that runs when it ends.
        countdownTimer = new CountdownTask(resendView, this);
        countdownTimer.setCallback(this);
        countdownTimer.start();

        codeInput.addTextChangedListener(new IdAuthSecondTextWatcher(this));
    }

    @Override
    public void onClick(View v) {
        // Any accepted click, on whatever view, resets the one-second window. Clicks arriving
        // while the screen is finishing are dropped.
        if (isRapidClick() || isFinishing()) {
            return;
        }
        int id = v.getId();
        if (id == this.getIdRes("iv_back")) {
            onBackPressed();
            return;
        }
        // Resend needs a connection; without one, only a network-error toast is shown.
        if (id == this.getIdRes("tv_resend")) {
            if (!NetworkUtil.isNetworkConnected(this)) {
                ToastUtil2.showNetworkError(this);
                return;
            } else
                requestVerifyCode();
            return;
        }
    }

    /**
     * A new image-code task is created only after the previous one has been cleared, so repeated
     * taps while it runs do nothing.
     */
    final void requestVerifyCode() {
        if (resendTask == null) {
            resendTask = new IdAuthSecondImgCodeTask(this, (byte) 0);
            resendTask.execute(new String[0]);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is RESULT_OK. The success is passed up to this screen's caller and the screen closes,
        // whatever the requestCode.
        if (resultCode == -1) {
            setResult(-1);
            finish();
        }
    }

    @Override
    public final void onCountdownFinished() {
        // The voice-code link is offered only when the account has no "@", the device is not
        // overseas and the country code is "+86"; in every other case the view is left as it is.
        if ((!account.contains("@"))
                && (!ConnectivityUtils.isOverseas(this))
                && (DeviceUtil.getCountryCode().equals("+86"))) {
            voiceCodeView.setVisibility(0);
            // LinkMovementMethod is needed for the clickable span to receive taps.
            voiceCodeView.setMovementMethod(LinkMovementMethod.getInstance());
            TextView localTextView = voiceCodeView;

            IdAuthSecondClickListener listener = new IdAuthSecondClickListener(this);
            String noCodeText = getString(this.getStringRes("no_getverifycode"));
            String voiceCodeText = getString(this.getStringRes("common_msg_voicecode"));
            SpannableString localSpannableString = new SpannableString(noCodeText + voiceCodeText);
            // The span covers only the appended voice-code text. For example, with a 10-character
            // prefix and 4-character voice text, it runs from 10 to 14. Flag 33 is
            // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
            int start = noCodeText.length();
            int end = localSpannableString.length();
            localSpannableString.setSpan(new ColorLinkSpan(listener, "#2196F3"), start, end, 33);
            localTextView.setText(localSpannableString);
        }
    }

    /**
     * Returns true when less than 1000 ms has passed since the last accepted click, and
     * lastClickTime moves only on acceptance. With a last click at 4500, a click at 5000 is
     * rejected and one at 5600 is accepted. Math.abs also rejects clicks after the clock has moved
     * back by under a second.
     */
    final boolean isRapidClick() {
        long now = System.currentTimeMillis();
        if (Math.abs(now - this.lastClickTime) < 1000L) {
            return true;
        }
        this.lastClickTime = now;
        return false;
    }

    @Override
    protected void onDestroy() {
        // cancel(true) asks each pending task to stop, interrupting it if it is running, and the
        // field is then nulled.
        super.onDestroy();
        if (this.submitTask != null) {
            this.submitTask.cancel(true);
            this.submitTask = null;
        }
        if (this.resendTask != null) {
            this.resendTask.cancel(true);
            this.resendTask = null;
        }
    }
}
