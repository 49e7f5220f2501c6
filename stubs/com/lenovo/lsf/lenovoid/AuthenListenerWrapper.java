// Stands in for the sign-in SDK's adapter that hands a service ticket to an OnAuthenListener:
// (true, ticket) or (false, error code).
package com.lenovo.lsf.lenovoid;

public class AuthenListenerWrapper implements OnSTInfoListener {
    private final OnAuthenListener listener;

    public AuthenListenerWrapper(OnAuthenListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFinished(STInfo stInfo) {
        if (listener != null) {
            listener.onFinished(stInfo.isStinfo(), stInfo.isStinfo() ? stInfo.getSt() : stInfo.getErrorCode());
        }
    }
}
