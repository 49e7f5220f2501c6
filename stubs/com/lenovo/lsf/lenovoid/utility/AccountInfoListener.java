// Stands in for the sign-in SDK's callback of its message dialogs (DialogUtil): the positive
// button, the negative button, and the dialog closed otherwise (back key, outside touch).
package com.lenovo.lsf.lenovoid.utility;

public interface AccountInfoListener {
    void onConfirm();

    void onCancel();

    void onDismiss();
}
