// Stands in for the sign-in SDK's callback run after a sign-out.
package com.lenovo.lsf.lenovoid;

public interface OnLogoutFinishListener {
    void onLogoutFinish();
}
