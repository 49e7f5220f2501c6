// Stands in for the sign-in SDK's adapter that hands a service ticket asked with isExt to an
// OnAuthenListener: (true, ticket) or (false, error code).
package com.lenovo.lsf.lenovoid;

public class AuthenListenerWrapperEx extends AuthenListenerWrapper {
    public AuthenListenerWrapperEx(OnAuthenListener listener) {
        super(listener);
    }
}
