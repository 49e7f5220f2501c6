// Stands in for the sign-in SDK's sign-in state of the app.
package com.lenovo.lsf.lenovoid;

public enum LOGIN_STATUS {
    ONLINE,
    OFFLINE
}
