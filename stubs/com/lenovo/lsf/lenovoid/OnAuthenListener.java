// Stands in for the sign-in SDK's older ticket callback: ok, and the ticket or error code.
package com.lenovo.lsf.lenovoid;

public interface OnAuthenListener {
    void onFinished(boolean ret, String data);
}
