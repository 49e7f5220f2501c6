// Stands in for the sign-in SDK's resend countdown under the name SmsCountdown (see CodeCountdown).
package com.lenovo.lsf.lenovoid.utility;

import android.content.Context;
import android.widget.TextView;

public class SmsCountdown extends CodeCountdown {
    private CountdownListener listener;

    public SmsCountdown(TextView button, Context context) {
        super(button, context);
    }

    public void setCountdownListener(CountdownListener listener) {
        this.listener = listener;
    }

    @Override
    protected void finished() {
        if (listener != null) {
            listener.onCountdownEnd();
        }
    }
}
