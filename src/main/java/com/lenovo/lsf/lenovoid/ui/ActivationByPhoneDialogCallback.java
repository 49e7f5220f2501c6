/*
 * Needs the PhoneVerifyTask that showed the dialog, because it reaches the screen through that
 * task's activity field.
 */
package com.lenovo.lsf.lenovoid.ui;

import com.lenovo.lsf.lenovoid.utility.AccountInfoListener;

/**
 * Cancelling, dismissing or confirming the code 180 dialog all finish the phone activation
 * activity, like ActivationByMailDialogCallback does for the mail one.
 */
final class ActivationByPhoneDialogCallback implements AccountInfoListener {

    final PhoneVerifyTask task;

    ActivationByPhoneDialogCallback(PhoneVerifyTask phoneVerifyTask) {
        this.task = phoneVerifyTask;
    }

    @Override
    public final void onCancel() {
        // Every path finishes the screen, so no way of closing the dialog leaves the screen open.
        this.task.activity.finish();
    }

    @Override
    public final void onDismiss() {
        this.task.activity.finish();
    }

    @Override
    public final void onConfirm() {
        this.task.activity.finish();
    }
}
