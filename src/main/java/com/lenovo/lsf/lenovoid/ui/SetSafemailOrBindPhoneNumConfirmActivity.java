/*
 * Confirms a new safe e-mail or phone binding with the code already sent to it. The screen starts
 * a countdown at once and takes up to six typed characters. When the countdown ends, it shows a
 * resend button and a voice-code link. Each of the three requests (send again, voice code, bind)
 * is kept in its own field. A non-null field blocks a second start of that request, and the static
 * access$ helpers start requests or clear those fields. onDestroy cancels whatever is still
 * running and closes both dialogs.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lenovo.lsf.lenovoid.data.DataStore;
import com.lenovo.lsf.lenovoid.utility.ColorClickSpan;
import com.lenovo.lsf.lenovoid.utility.CountDownHelper;
import com.lenovo.lsf.lenovoid.utility.CountDownListener;
import com.lenovo.lsf.lenovoid.utility.NetworkUtil;
import com.lenovo.lsf.lenovoid.utility.ProgressDialogUtil;
import com.lenovo.lsf.lenovoid.utility.ResourceUtil;
import com.lenovo.lsf.lenovoid.utility.SmsCodeObserver;
import com.lenovo.lsf.lenovoid.utility.ToastUtil2;

/**
 * Takes the code sent to the new safe e-mail or phone (extras currentAccount, subAccount,
 * bindAccountName, toSet; request code 5). Six typed digits bind it (BindAccountTask), which
 * returns result 6. The code can be sent again after the countdown, by SMS or by voice.
 */
public class SetSafemailOrBindPhoneNumConfirmActivity extends BaseActivity implements View.OnClickListener,
        CountDownListener {

    // The name being bound, which the code went to.
    String accountName;
    // TgtData key: the signed-in account.
    String accountKey;
    /**
     * Value stored under accountKey in the TgtData store, read once in onCreate.
     */
    String tgt;
    /**
     * From the toSet extra; it stays non-null until access$4300 sets it to null.
     */
    String toSet;
    String captchaId;
    String captchaCode;
    /**
     * Limited to six characters in onCreate and watched by CodeInputWatcher.
     */
    EditText codeInput;
    View resendButton;
    /**
     * Writes the countdown into countDownView and reports its end to this activity as listener.
     */
    CountDownHelper countDownTimer;
    SmsCodeObserver captchaDialog;
    private TextView countDownView;
    private TextView voiceCodeView;
    /**
     * Each start path checks its field for null, so a second request of the same kind waits until
     * access$3300, access$4000, access$4400 or onDestroy clears it.
     */
    private SendCodeTask sendTask;
    private VoiceCodeTask4 voiceTask;
    private BindAccountTask bindTask;
    /**
     * Time in ms of the last accepted button tap; it starts at 0, so a first tap passes the
     * one-second check.
     */
    private long lastClickTime;

    /** Captcha entered for the voice code: request it with the pair. */
    static void access$2900(SetSafemailOrBindPhoneNumConfirmActivity activity, String captchaId, String captchaCode) {
        // A request already running wins: the new captcha pair is dropped, not queued.
        if (activity.voiceTask == null) {
            activity.voiceTask = new VoiceCodeTask4(activity, (byte) 0);
            activity.voiceTask.execute(captchaId, captchaCode);
        }
    }

    /** Six digits typed: bind. */
    static void access$3000(SetSafemailOrBindPhoneNumConfirmActivity activity) {
        // Repeat calls while a bind runs do nothing.
        if (activity.bindTask == null) {
            activity.bindTask = new BindAccountTask(activity, (byte) 0);
            activity.bindTask.execute();
        }
    }

    static void access$3300(SetSafemailOrBindPhoneNumConfirmActivity activity) {
        // Clearing the field lets sendVerifyCode start a new send.
        activity.sendTask = null;
    }

    /** The voice-code link: ask for a captcha first. */
    static void access$3900(SetSafemailOrBindPhoneNumConfirmActivity activity) {
        // The listener is set before the dialog shows, so it is in place for whatever the user
        // enters.
        activity.captchaDialog.setCallback(new ConfirmCaptchaListener(activity));
        activity.captchaDialog.showCaptcha();
    }

    static void access$4000(SetSafemailOrBindPhoneNumConfirmActivity activity) {
        // Lets the voice link start another request.
        activity.voiceTask = null;
    }

    /**
     * The old binding has been cleared (runs in BindAccountTask's background, so it touches no
     * view): a retry binds without clearing again.
     */
    static void access$4300(SetSafemailOrBindPhoneNumConfirmActivity activity) {
        activity.toSet = null;
    }

    static void access$4400(SetSafemailOrBindPhoneNumConfirmActivity activity) {
        // Lets a new six-character entry start another bind.
        activity.bindTask = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout, ids and strings are looked up by name at run time, so resources with these exact
        // names must exist.
        setContentView(ResourceUtil.getResId(this, "layout", "activity_code_confirm"));
        accountName = getIntent().getStringExtra("bindAccountName");
        accountKey = getIntent().getStringExtra("currentAccount");
        toSet = getIntent().getStringExtra("toSet");
        // The returned instance is not kept; the value is read through the static getValue.
        DataStore.getInstance();
        tgt = DataStore.getValue(this, "TgtData", accountKey);

        ImageView backView = (ImageView) findViewById(getIdRes("iv_back"));
        backView.setOnClickListener(this);
        TextView titleView = (TextView) findViewById(getIdRes("tv_title"));
        titleView.setText(getStringRes("thirdbind_phone_email"));
        EditText nameView = (EditText) findViewById(getIdRes("et_phonenum"));
        nameView.setText(accountName);
        codeInput = (EditText) findViewById(getIdRes("et_password"));
        // Caps entry at six characters, the length that starts a bind.
        codeInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
        codeInput.addTextChangedListener(new CodeInputWatcher(this));
        resendButton = findViewById(getIdRes("bt_common_button"));
        resendButton.setOnClickListener(this);
        countDownView = (TextView) findViewById(getIdRes("tv_resend"));
        voiceCodeView = (TextView) findViewById(getIdRes("tv_voice_code"));
        countDownTimer = new CountDownHelper(countDownView, this);
        countDownTimer.setCountDownListener(this);
        captchaDialog = new SmsCodeObserver(this);
        // The code was sent before this screen opened: the countdown runs from now.
        resendButton.setVisibility(View.INVISIBLE);
        countDownTimer.start();
    }

    @Override
    public void onClick(View view) {
        // Ids come from getIdRes at run time rather than constants, so they are compared with
        // if/else; a switch would need constants.
        int id = view.getId();
        if (id == getIdRes("iv_back")) {
            finish();
        } else if (id == getIdRes("bt_common_button")) {
            // The debounce runs before the network check, so a double tap within a second does not
            // show a second toast.
            if (shouldIgnoreClick()) {
                return;
            }
            if (!NetworkUtil.isNetworkAvailable(this)) {
                ToastUtil2.showNetworkError(this);
                return;
            }
            sendVerifyCode();
        }
    }

    /** The countdown is over: the code can be sent again, by SMS or by voice. */
    @Override
    public void onCountdownFinished() {
        // Brings back the resend button that onCreate hid.
        resendButton.setVisibility(View.VISIBLE);
        String prefix = getString(getStringRes("no_getverifycode"));
        String link = getString(getStringRes("common_msg_voicecode"));
        SpannableString text = new SpannableString(prefix + link);
        // The span starts at the prefix length, so only the link part reacts to taps; e.g. a
        // 10-character prefix and a 6-character link give a span from 10 to 16.
        text.setSpan(new ColorClickSpan(new ConfirmClickListener(this), "#2196F3"), prefix.length(), text.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without this movement method a TextView does not pass taps on to spans in its text.
        voiceCodeView.setMovementMethod(LinkMovementMethod.getInstance());
        voiceCodeView.setText(text);
        voiceCodeView.setVisibility(View.VISIBLE);
    }

    // Clicks within one second of the last accepted one are ignored.
    final boolean shouldIgnoreClick() {
        long now = System.currentTimeMillis();
        // Math.abs also catches a clock that went backwards. Example: last 5000, now 5800 gives
        // 800, below 1000, so the tap is ignored; now 6000 gives 1000, so the tap is accepted and
        // stored.
        if (Math.abs(now - lastClickTime) < 1000L) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /** Sends the code again, with the captcha pair if one was entered. */
    final void sendVerifyCode() {
        if (sendTask == null) {
            // The dialog shows before the task starts; ProgressDialogUtil.dismiss, also called in
            // onDestroy, closes it.
            ProgressDialogUtil.show(this, getStringRes("string_sending_captch"));
            sendTask = new SendCodeTask(this, (byte) 0);
            sendTask.execute();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sendTask != null) {
            // cancel(true) asks the task to stop and allows its thread to be interrupted; the
            // field is cleared as well.
            sendTask.cancel(true);
            sendTask = null;
        }
        if (voiceTask != null) {
            voiceTask.cancel(true);
            voiceTask = null;
        }
        if (bindTask != null) {
            bindTask.cancel(true);
            bindTask = null;
        }
        // Both dialogs are closed so that none stays attached to the destroyed window.
        captchaDialog.dismiss();
        ProgressDialogUtil.dismiss();
    }
}
