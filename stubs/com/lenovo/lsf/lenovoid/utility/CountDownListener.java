// Stands in for the sign-in SDK's callback of CountDownHelper and ResendCountDownTimer.
package com.lenovo.lsf.lenovoid.utility;

public interface CountDownListener {
    void onCountdownFinished();
}
