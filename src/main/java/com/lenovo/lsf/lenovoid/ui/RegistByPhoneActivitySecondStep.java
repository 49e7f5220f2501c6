/*
 * Second registration step: shows the number from the first step, sends an SMS code to it, and
 * takes the code the user types. sendTask and voiceTask each allow one request at a time: the
 * static helpers start them only while they are null, clear them when they end, and onDestroy
 * cancels whatever is left. CountDownHelper runs the resend timer in countDownView and then calls
 * onCountdownFinished. That brings back the get-code button and, on non-overseas builds with area
 * code +86, a voice-code link that first asks for an image captcha through captchaHelper. The
 * password step's outcome comes back through onActivityResult.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lenovo.lsf.lenovoid.utility.AccountHelper;
import com.lenovo.lsf.lenovoid.utility.ColorClickSpan;
import com.lenovo.lsf.lenovoid.utility.ConnectivityUtils;
import com.lenovo.lsf.lenovoid.utility.CountDownHelper;
import com.lenovo.lsf.lenovoid.utility.CountDownListener;
import com.lenovo.lsf.lenovoid.utility.DeviceUtil;
import com.lenovo.lsf.lenovoid.utility.NetworkUtil;
import com.lenovo.lsf.lenovoid.utility.ProgressDialogUtil;
import com.lenovo.lsf.lenovoid.utility.ResourceUtil;
import com.lenovo.lsf.lenovoid.utility.ToastUtil2;

/**
 * Second step of the phone registration (extras rid, appPackageName, current_account; request
 * code 1): "get code" sends the SMS code (SendCaptchaTask, with an image captcha when the server
 * asks), and six typed digits open the password step. Its RESULT_OK goes back up; its result 140
 * (wrong code) brings back the typed password and asks for the code again.
 */
public class RegistByPhoneActivitySecondStep extends BaseActivity implements View.OnClickListener,
        CountDownListener {

    String registId;
    String appPackageName;
    /**
     * Set only from the pwd extra of a 140 result from the password step; null until then.
     */
    String password;
    String captchaCode;
    String captchaId;
    EditText phoneEdit;
    EditText codeEdit;
    View getCodeButton;
    View countDownView;
    TextView voiceCodeView;
    /**
     * Draws the resend countdown in countDownView and reports its end through onCountdownFinished.
     */
    CountDownHelper countDownTimer;
    /**
     * Shows the image captcha that must be entered before a voice code is requested.
     */
    AccountHelper captchaHelper;
    private SendCaptchaTask sendTask;
    private VoiceCodeTask3 voiceTask;
    private long lastClickTime;

    /** Captcha entered for the voice code: request it with the pair. */
    static void access$2800(RegistByPhoneActivitySecondStep step, String captchaId, String captchaCode) {
        // Ignored while a voice request runs, so submitting the captcha again does not send a
        // second request.
        if (step.voiceTask == null) {
            step.voiceTask = new VoiceCodeTask3(step, (byte) 0);
            // The array order is the captcha id first, then the typed code.
            step.voiceTask.execute(new String[] { captchaId, captchaCode });
        }
    }

    /** "Get code" was tapped with a network. */
    static void access$3400(RegistByPhoneActivitySecondStep step) {
        // sendCaptcha guards on its own, so repeated taps start one SMS request at most.
        step.sendCaptcha();
    }

    static void access$3600(RegistByPhoneActivitySecondStep step) {
        // Clearing the field lets the next voice request start.
        step.voiceTask = null;
    }

    static void access$3900(RegistByPhoneActivitySecondStep step) {
        step.sendTask = null;
    }

    /** 0 shows the progress dialog with the named text, 1 closes it. */
    static void access$4300(RegistByPhoneActivitySecondStep step, int mode, String name) {
        // Any mode other than 0 closes the dialog; the text is looked up by resource name.
        if (mode == 0) {
            ProgressDialogUtil.show(step, step.getStringRes(name));
        } else {
            ProgressDialogUtil.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getResId(this, "layout", "activity_code_confirm"));
        registId = getIntent().getStringExtra("rid");
        appPackageName = getIntent().getStringExtra("appPackageName");
        ImageView backView = (ImageView) findViewById(getIdRes("iv_back"));
        backView.setOnClickListener(this);
        phoneEdit = (EditText) findViewById(getIdRes("et_phonenum"));
        phoneEdit.setText(getIntent().getStringExtra("current_account"));
        codeEdit = (EditText) findViewById(getIdRes("et_password"));
        // LengthFilter(6) stops input after six characters, the length of the SMS code.
        codeEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
        RelativeLayout codeLayout = (RelativeLayout) findViewById(getIdRes("re_password"));
        // The listener changes codeLayout's background as the code field gains or loses focus.
        codeEdit.setOnFocusChangeListener(new FocusBackgroundListener(this, codeLayout));
        codeEdit.addTextChangedListener(new RegistByPhoneSecondStepTextWatcher(this));
        getCodeButton = findViewById(getIdRes("bt_common_button"));
        getCodeButton.setOnClickListener(new NextStepClickListener(this));
        countDownView = findViewById(getIdRes("tv_resend"));
        voiceCodeView = (TextView) findViewById(getIdRes("tv_voice_code"));
        // The helper writes into countDownView, so tv_resend in the layout must be a TextView for
        // this cast to work.
        countDownTimer = new CountDownHelper((TextView) countDownView, this);
        countDownTimer.setCountDownListener(this);
        captchaHelper = new AccountHelper(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == getIdRes("iv_back")) {
            finish();
        }
    }

    /** The countdown is over: the code can be asked for again, by SMS or, for +86 numbers, by voice. */
    @Override
    public void onCountdownFinished() {
        // INVISIBLE, not GONE, keeps the countdown's space, so the layout does not shift when the
        // button comes back.
        countDownView.setVisibility(View.INVISIBLE);
        getCodeButton.setVisibility(View.VISIBLE);
        // "+86".equals(...) is false for a null area code instead of throwing, so the voice link
        // then stays hidden.
        if (!ConnectivityUtils.isOverseasVersion(this) && "+86".equals(DeviceUtil.getAreaCode())) {
            String prefix = getString(getStringRes("no_getverifycode"));
            String link = getString(getStringRes("common_msg_voicecode"));
            SpannableString text = new SpannableString(prefix + link);
            // The clickable span covers only the link text. For example, with a 12-character
            // prefix and a 4-character link, it spans 12 to 16.
            text.setSpan(new ColorClickSpan(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The same one-second debounce as the other taps; the time is only updated
                    // when the tap is accepted.
                    if (isBusy()) {
                        return;
                    }
                    if (!NetworkUtil.isNetworkAvailable(RegistByPhoneActivitySecondStep.this)) {
                        ToastUtil2.showNetworkError(RegistByPhoneActivitySecondStep.this);
                        return;
                    }
                    // No voice request is sent here; the captcha dialog's callback passes the
                    // entered pair to access$2800.
                    captchaHelper.showCaptcha(new DialogCallback(RegistByPhoneActivitySecondStep.this));
                }
            }, "#2196F3"), prefix.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without this movement method, taps on the span would not reach its listener.
            voiceCodeView.setMovementMethod(LinkMovementMethod.getInstance());
            voiceCodeView.setText(text);
            voiceCodeView.setVisibility(View.VISIBLE);
        }
    }

    // Clicks within one second of the last accepted one are ignored.
    final boolean isBusy() {
        long now = System.currentTimeMillis();
        if (Math.abs(now - lastClickTime) < 1000L) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /** Sends the SMS code to the number, with the captcha pair if one was entered. */
    final void sendCaptcha() {
        if (sendTask == null) {
            sendTask = new SendCaptchaTask(this, (byte) 0);
            // The number is trimmed, then formatted by DeviceUtil, and passed as the task's only
            // argument.
            sendTask.execute(new String[] { DeviceUtil.formatPhoneNumber(phoneEdit.getText().toString().trim()) });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the password step (request code 1) are handled.
        if (requestCode != 1) {
            return;
        }
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        } else if (resultCode == 140) {
            // The code was wrong: keep the password for the next try and ask for the code again.
            if (data != null) {
                // When data is null, the password kept from an earlier try stays as it was.
                password = data.getStringExtra("pwd");
            }
            // The old code is cleared so that a fresh code has to be typed.
            codeEdit.setText("");
            ToastUtil2.showToast(this, "string_wrong_captcha");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sendTask != null) {
            sendTask.cancel(true);
            sendTask = null;
        }
        if (voiceTask != null) {
            voiceTask.cancel(true);
            voiceTask = null;
        }
        // Both dialogs are closed so that none stays attached to the destroyed activity's window.
        captchaHelper.dismiss();
        ProgressDialogUtil.dismiss();
    }
}
