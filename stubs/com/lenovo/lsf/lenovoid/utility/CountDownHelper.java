// Stands in for the sign-in SDK's resend countdown under the name CountDownHelper (see CodeCountdown).
package com.lenovo.lsf.lenovoid.utility;

import android.content.Context;
import android.widget.TextView;

public class CountDownHelper extends CodeCountdown {
    private CountDownListener listener;

    public CountDownHelper(TextView button, Context context) {
        super(button, context);
    }

    public void setCountDownListener(CountDownListener listener) {
        this.listener = listener;
    }

    @Override
    protected void finished() {
        if (listener != null) {
            listener.onCountdownFinished();
        }
    }
}
