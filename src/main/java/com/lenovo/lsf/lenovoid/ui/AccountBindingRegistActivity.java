/*
 * Drives the code-entry step of binding a new name. onCreate reads the extras, builds a six-digit
 * field, and calls requestCaptcha right away, so a code is sent before the user does anything.
 * Each network step runs as a single task held in a field (codeTask, voiceTask or bindTask). While
 * a field is non-null, a second start is refused; the static access$ helpers clear the field when
 * its task ends. When the resend countdown runs out, onCountdownFinished offers a voice code,
 * which goes through captchaHelper's captcha before access$3100 sends the request.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lenovo.lsf.lenovoid.STInfo;
import com.lenovo.lsf.lenovoid.userauth.UserAuthPrefs;
import com.lenovo.lsf.lenovoid.utility.ColorClickSpan;
import com.lenovo.lsf.lenovoid.utility.CountDownHelper;
import com.lenovo.lsf.lenovoid.utility.CountDownListener;
import com.lenovo.lsf.lenovoid.utility.LoadingHelper;
import com.lenovo.lsf.lenovoid.utility.NetworkUtil;
import com.lenovo.lsf.lenovoid.utility.ProgressDialogUtil;
import com.lenovo.lsf.lenovoid.utility.ResourceUtil;
import com.lenovo.lsf.lenovoid.utility.ToastUtil2;

/**
 * Binds a new phone number or e-mail to a third-party (half) account, opened by ThirdPartyBindTask
 * when the typed name is free (extras current_account, rid, thirdPartyName, halfName, appkey;
 * request code 8). A code is sent to the name at once; six typed digits bind it (BindingLoginTask),
 * which returns RESULT_OK with username and, with a rid, st and ttl.
 */
public class AccountBindingRegistActivity extends BaseActivity implements View.OnClickListener,
        CountDownListener {

    /**
     * The new phone or e-mail being bound. An "@" in it selects the mail wording of the subtitle,
     * otherwise the phone wording.
     */
    String accountName;
    /**
     * Filled from the trimmed input only just before the bind task starts, so it holds the text
     * that onClick checked.
     */
    String verifyCode;
    String thirdName;
    String thirdToken;
    // TgtData keys: the signed-in half account.
    String bindRealmId;
    /**
     * Copied from bindRealmId in onCreate, after the fallback to the stored account name, so both
     * fields hold the same value.
     */
    String realmId;
    // With a caller rid the bind returns a ticket too.
    String callerPackage;
    String captchaChallenge;
    String captchaResponse;
    STInfo stInfo;
    EditText codeEdit;
    Button nextButton;
    TextView voiceCodeView;
    /**
     * Counts down on resendView and reports the end to this activity through onCountdownFinished.
     */
    CountDownHelper timer;
    LoadingHelper captchaHelper;
    private TextView resendView;
    /**
     * Each task field is non-null only from its start until its clearing helper runs. The start
     * code checks for null, so repeated taps cannot run two requests of one kind at once.
     */
    private BindingLoginTask bindTask;
    private ImgCodeCheckTask codeTask;
    private BindingVoiceCodeTask voiceTask;
    /**
     * Time of the last accepted click. The resend link and the next button share it, so a tap on
     * one blocks the other for a second.
     */
    private long lastClickTime;

    static void access$3000(AccountBindingRegistActivity activity, int resId) {
        ToastUtil2.showToast(activity, resId);
    }

    /** Captcha entered for the voice code: request it with the pair. */
    static void access$3100(AccountBindingRegistActivity activity, String challenge, String response) {
        // While a voice request is held, a further captcha answer is dropped rather than queued.
        if (activity.voiceTask == null) {
            activity.voiceTask = new BindingVoiceCodeTask(activity, (byte) 0);
            activity.voiceTask.execute(new String[] { challenge, response });
        }
    }

    /** The code is typed: bind the name with it. */
    static void access$3400(AccountBindingRegistActivity activity) {
        if (activity.bindTask == null) {
            // The code is read here, at the moment of binding, so later edits to the field do not
            // reach the running task.
            activity.verifyCode = activity.codeEdit.getText().toString().trim();
            activity.bindTask = new BindingLoginTask(activity, (byte) 0);
            activity.bindTask.execute();
        }
    }

    static void access$4000(AccountBindingRegistActivity activity) {
        // Clears the bind task so the next tap on the button can bind again, for example after a
        // wrong code.
        activity.bindTask = null;
    }

    static void access$4600(AccountBindingRegistActivity activity) {
        // Clears the send task so the resend link can send another code.
        activity.codeTask = null;
    }

    static void access$5300(AccountBindingRegistActivity activity) {
        // Clears the voice task so the voice link can ask again.
        activity.voiceTask = null;
    }

    /** The voice-code link: ask for a captcha first. */
    static void access$5200(AccountBindingRegistActivity activity) {
        // Nothing is sent here. The voice request waits for the captcha callback.
        activity.captchaHelper.showCaptcha(new AccountBindingRegistResultCallback(activity));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getResId(this, "layout", "common_layout"));
        accountName = getIntent().getStringExtra("current_account");
        callerPackage = getIntent().getStringExtra("rid");
        thirdName = getIntent().getStringExtra("thirdPartyName");
        thirdToken = getIntent().getStringExtra("appkey");
        bindRealmId = getIntent().getStringExtra("halfName");
        // With no halfName extra, the account stored by UserAuthPrefs is used as the half account.
        if (bindRealmId == null) {
            bindRealmId = UserAuthPrefs.getAccountName(this);
        }
        realmId = bindRealmId;

        ImageView backView = (ImageView) findViewById(getIdRes("iv_back"));
        backView.setOnClickListener(this);
        TextView titleView = (TextView) findViewById(getIdRes("tv_title"));
        titleView.setText(getStringByName("thirdbind_phone_email"));
        TextView subtitleView = (TextView) findViewById(getIdRes("tv_subtitle"));
        subtitleView.setText(getString(getStringByName(accountName != null && accountName.contains("@")
                ? "modify_verifycode_mail" : "modify_verifycode_phone")) + accountName);
        codeEdit = (EditText) findViewById(getIdRes("et_common_input"));
        codeEdit.setHint(getStringByName("login_smscode_hint"));
        codeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The filter caps the field at six characters. onClick refuses anything shorter, so
        // exactly six digits go to the bind.
        codeEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
        nextButton = (Button) findViewById(getIdRes("bt_common_button"));
        nextButton.setOnClickListener(this);
        resendView = (TextView) findViewById(getIdRes("tv_resend"));
        resendView.setVisibility(View.VISIBLE);
        resendView.setOnClickListener(this);
        voiceCodeView = (TextView) findViewById(getIdRes("tv_voice_code"));
        codeEdit.addTextChangedListener(new AccountBindingRegistWatcher(this));
        codeEdit.addTextChangedListener(new AccountBindingRegistCodeWatcher(this));
        timer = new CountDownHelper(resendView, this);
        timer.setCountDownListener(this);
        captchaHelper = new LoadingHelper(this);
        // The code is sent as soon as the screen opens; success starts the countdown.
        requestCaptcha();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == getIdRes("iv_back")) {
            finish();
        } else if (id == getIdRes("tv_resend")) {
            // The debounce runs before the network check, so a quick double tap neither sends
            // twice nor toasts twice.
            if (isRepeatClick()) {
                return;
            }
            if (!NetworkUtil.isNetworkAvailable(this)) {
                ToastUtil2.showNetworkError(this);
                return;
            }
            requestCaptcha();
        } else if (id == getIdRes("bt_common_button")) {
            if (isRepeatClick()) {
                return;
            }
            // The length is counted after trimming. Five digits get the pattern toast and start
            // nothing.
            if (codeEdit.getText().toString().trim().length() != 6) {
                ToastUtil2.showToast(this, "string_captcha_pattern_is_wrong2");
            } else if (!NetworkUtil.isNetworkAvailable(this)) {
                ToastUtil2.showNetworkError(this);
            } else {
                // access$3400 itself skips the bind if one is already running.
                access$3400(this);
            }
        }
    }

    /** The countdown is over: a new code can be asked for, or a voice code. */
    @Override
    public void onCountdownFinished() {
        String prefix = getString(getStringByName("no_getverifycode"));
        String link = getString(getStringByName("common_msg_voicecode"));
        SpannableString text = new SpannableString(prefix + link);
        // The span runs from prefix.length() to the end of the joined text, so only the voice-code
        // words are tappable and the prefix stays plain.
        text.setSpan(new ColorClickSpan(new AccountBindingRegistClickListener(this), "#2196F3"), prefix.length(),
                text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what passes taps on the text to clickable spans inside it.
        voiceCodeView.setMovementMethod(LinkMovementMethod.getInstance());
        voiceCodeView.setText(text);
        voiceCodeView.setVisibility(View.VISIBLE);
    }

    // Clicks within one second of the last accepted one are ignored.
    final boolean isRepeatClick() {
        long now = System.currentTimeMillis();
        // Example: after a click accepted at 1000 ms, a click at 1500 ms is ignored (500 < 1000)
        // and one at 2000 ms is accepted. Because of abs, a clock set back by less than a second
        // also counts as a repeat.
        if (Math.abs(now - lastClickTime) < 1000L) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /** Sends the code to the new name, with the captcha pair if one was entered. */
    final void requestCaptcha() {
        // While a send is running, a call does nothing. access$4600 clears the field when the send
        // ends.
        if (codeTask == null) {
            codeTask = new ImgCodeCheckTask(this, (byte) 0);
            codeTask.execute();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel(true) may interrupt the task's background work. The fields are nulled so no later
        // code sees a dead task.
        if (bindTask != null) {
            bindTask.cancel(true);
            bindTask = null;
        }
        if (codeTask != null) {
            codeTask.cancel(true);
            codeTask = null;
        }
        if (voiceTask != null) {
            voiceTask.cancel(true);
            voiceTask = null;
        }
        // Both dialogs are closed so none outlives the activity's window.
        captchaHelper.dismiss();
        ProgressDialogUtil.dismiss();
    }
}
