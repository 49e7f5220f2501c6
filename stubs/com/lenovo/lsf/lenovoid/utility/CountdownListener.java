// Stands in for the sign-in SDK's callback of SmsCountdown.
package com.lenovo.lsf.lenovoid.utility;

public interface CountdownListener {
    void onCountdownEnd();
}
