// Stands in for the sign-in SDK's callback with the result code of an account activation.
package com.lenovo.lsf.lenovoid;

public interface OnVerifyListener {
    void OnVerify(String code);
}
