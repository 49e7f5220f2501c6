// Stands in for the sign-in SDK's callback of CountdownTask.
package com.lenovo.lsf.lenovoid.utility;

public interface CountdownCallback {
    void onCountdownFinished();
}
