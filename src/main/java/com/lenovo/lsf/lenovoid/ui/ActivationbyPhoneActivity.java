/*
 * Runs the SMS-code activation screen for the account passed in the "current_account" extra.
 * onCreate disables the resend button, starts the resend countdown and sends the first code
 * request through PhoneVerifyTask. The code the user types goes to ActivationByPhoneTask together
 * with the account. Each task is kept in a field that stays non-null while it runs, so repeated
 * taps start no second request, and the static helpers let other code clear those fields or
 * re-enable resending. Leaving the foreground finishes the screen, and onDestroy cancels the timer
 * and any running task.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lenovo.lsf.lenovoid.CallbackRegistry;
import com.lenovo.lsf.lenovoid.OnVerifyListener;
import com.lenovo.lsf.lenovoid.utility.NetworkUtil;
import com.lenovo.lsf.lenovoid.utility.PatternUtil;
import com.lenovo.lsf.lenovoid.utility.ResourceUtil;
import com.lenovo.lsf.lenovoid.utility.ToastUtil2;

/**
 * Screen where the user enters the SMS code sent for accountName. It requests a code on creation
 * and checks the entered code with ActivationByPhoneTask.
 */
public class ActivationbyPhoneActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Account name to be verified
     */
    private String accountName;

    /**
     * User entered verify code
     */
    private String verifyCode;

    /**
     * Verify code input view
     */
    private EditText verifyCodeInput;

    /**
     * Resend verify code button
     */
    Button resendButton;

    /**
     * API call when user entered the verify code
     */
    ActivationByPhoneTask verifyTask;


    /**
     * Running code request; while it is non-null, requestSmsCode starts no other one.
     */
    PhoneVerifyTask sendCodeTask;

    /**
     * Verify listener will be trigged after get result
     */
    OnVerifyListener verifyListener;

    /**
     * Tapping this view validates the typed code and starts verification.
     */
    private TextView activeView;

    /**
     * Loaded once in onCreate from the resend string resource.
     */
    String resendLabel = null;

    Dialog progressDialog;

    /**
     * Countdown started in onCreate and restarted on every resend tap.
     */
    CaptchaCountDownTimer resendTimer;

    private final int countdownSeconds = 110;

    /**
     * Nulls sendCodeTask so the next requestSmsCode call can send again; always returns null.
     */
    static PhoneVerifyTask clearSendCodeTask(ActivationbyPhoneActivity activity) {
        activity.sendCodeTask = null;
        return null;
    }

    /**
     * Lets the user request a new code again.
     */
    static void resetResendButton(ActivationbyPhoneActivity activity) {
        // Restores the "send again" text, enables the button and clears sendCodeTask, so the next
        // resend tap really sends a request.
        activity.resendButton.setText(activity.getString(ResourceUtil.findResourceId(activity, "string",
                "com_lenovo_lsf_string_send_again")));
        activity.resendButton.setEnabled(true);
        activity.sendCodeTask = null;
    }

    /**
     * Nulls verifyTask so a later tap on the activate view can start a new check; always returns
     * null.
     */
    static ActivationByPhoneTask clearVerifyTask(ActivationbyPhoneActivity activity) {
        activity.verifyTask = null;
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(ResourceUtil.findResource(this, "layout", "activity_ac_phone"));
        Intent in = getIntent();
        accountName = in.getStringExtra("current_account");
        resendLabel = this.getString(ResourceUtil.findResourceId(this, "string",
                "com_lenovo_lsf_string_resend"));
        progressDialog = new ProgressDialog(this);
        TextView title = (TextView) findViewById(getIdRes("ac_name_phone"));
        title.setText(accountName);

        verifyCodeInput = (EditText) findViewById(getIdRes("ac_verify_code_etext"));

        resendButton = (Button) findViewById(getIdRes("ac_resend_btn"));
        // Stays disabled until resetResendButton enables it, so no resend is possible while the
        // first code is pending.
        resendButton.setEnabled(false);
        resendButton.setOnClickListener(this);

        TextView cancel_btn = (TextView) findViewById(getIdRes("ac_cancel"));

        cancel_btn.setOnClickListener(this);

        activeView = (TextView) findViewById(getIdRes("ac_active"));
        activeView.setOnClickListener(this);

        // Read once from the shared registry; a listener set there later does not reach this
        // screen.
        verifyListener = CallbackRegistry.getInstance().verifyListener;

        resendTimer = new CaptchaCountDownTimer(this);

        resendTimer.start();

        // The first code is requested at once, without any tap.
        requestSmsCode();

    }

    private void requestSmsCode() {
        // Skips the request while one is still running, so double taps send only one SMS request.
        if (sendCodeTask == null) {

            sendCodeTask = new PhoneVerifyTask(this, this);

            sendCodeTask.execute(new String[] {
                    accountName
            });
        }
    }



    @Override
    protected void onDestroy() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog.cancel();
        }
        // Stops the countdown so it no longer runs after the screen is gone.
        if (resendTimer != null) {
            resendTimer.cancel();
            resendTimer = null;
        }

        // Cancels running requests so their results do not arrive at a destroyed screen.
        if (sendCodeTask != null) {
            sendCodeTask.cancel(true);
            sendCodeTask = null;
        }

        if (verifyTask != null) {
            verifyTask.cancel(true);
            verifyTask = null;
        }

        super.onDestroy();
    }



    @Override
    protected void onStop() {
        super.onStop();
        // Any stop, such as pressing Home or opening another app, ends this screen, so the user
        // must start the flow again from the caller.
        finish();
    }


    @Override
    public void onClick(View v) {

        int i = v.getId();

        if (i == getIdRes("ac_resend_btn")) {

            resendTimer.start();

            requestSmsCode();

        } else if (i == getIdRes("ac_cancel")) {
            finish();
        } else if (i == getIdRes("ac_active")) {

            boolean isOK = true;
            verifyCode = verifyCodeInput.getText().toString();
            // Checks run in order: empty, then pattern, then network; only the first failing check
            // shows its toast.
            if (TextUtils.isEmpty(verifyCode)) {
                ToastUtil2.showToastByResName(this, "login_smscode_hint");
                isOK = false;
            } else if (!PatternUtil.isCaptchaValid(verifyCode)) {
                ToastUtil2.showToastByResName(this, "string_captcha_pattern_is_wrong2");
                isOK = false;
            } else if (!NetworkUtil.isNetworkAvailable(this)) {
                ToastUtil2.showNetworkError(this);
                isOK = false;
            }
            if (isOK) {

                verifyCode = verifyCodeInput.getText().toString();
                // While a verification is running, further taps are ignored until clearVerifyTask
                // nulls the field.
                if (verifyTask == null) {
                    verifyTask = new ActivationByPhoneTask(this);

                    verifyTask.execute(new String[] {
                            accountName, verifyCode
                    });
                }

            }
        }

    }

}
