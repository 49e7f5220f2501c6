// Stands in for the sign-in SDK's resend countdown under the name CountdownTask (see CodeCountdown).
package com.lenovo.lsf.lenovoid.utility;

import android.content.Context;
import android.widget.TextView;

public class CountdownTask extends CodeCountdown {
    private CountdownCallback listener;

    public CountdownTask(TextView button, Context context) {
        super(button, context);
    }

    public void setCallback(CountdownCallback listener) {
        this.listener = listener;
    }

    @Override
    protected void finished() {
        if (listener != null) {
            listener.onCountdownFinished();
        }
    }
}
