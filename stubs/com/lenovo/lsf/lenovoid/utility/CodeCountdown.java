// Stands in for the sign-in SDK's resend countdown, which it uses under several names
// (SmsCountdown, CountDownHelper, ResendCountDownTimer, CountdownTask): start() disables the
// resend button for 60 seconds, showing the seconds left after its text, then restores it and
// tells the screen.
package com.lenovo.lsf.lenovoid.utility;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

public abstract class CodeCountdown {
    public static final long SECONDS = 60;
    protected final TextView button;
    protected final Context context;
    private CharSequence label;
    private CountDownTimer timer;

    protected CodeCountdown(TextView button, Context context) {
        this.button = button;
        this.context = context;
    }

    public void start() {
        if (timer != null) {
            timer.cancel();
        } else {
            label = button.getText();
        }
        button.setEnabled(false);
        button.setText(label + " (" + SECONDS + "s)");
        timer = new CountDownTimer(SECONDS * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                button.setText(label + " (" + ((millisUntilFinished + 999) / 1000) + "s)");
            }

            @Override
            public void onFinish() {
                timer = null;
                button.setText(label);
                button.setEnabled(true);
                finished();
            }
        };
        timer.start();
    }

    /** Runs when the countdown has ended. */
    protected abstract void finished();
}
