/*
 * Listens to the alert shown by the mail activation task and finishes that task's activity whether
 * the user cancels, dismisses or confirms.
 */
package com.lenovo.lsf.lenovoid.ui;

import com.lenovo.lsf.lenovoid.utility.AccountInfoListener;

final class ActivationByMailDialogCallback implements AccountInfoListener {

    final ActivationByMailTask task;

    ActivationByMailDialogCallback(ActivationByMailTask activationByMailTask) {
        this.task = activationByMailTask;
    }

    @Override
    public final void onCancel() {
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
