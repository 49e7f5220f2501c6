/*
 * Handles the callbacks of a dialog on the account info screen. Cancel and dismiss only close the
 * dialog. Confirm closes it and, when the network is connected, starts a logout task.
 */
package com.lenovo.lsf.lenovoid.ui;

import com.lenovo.lsf.lenovoid.utility.AccountInfoListener;
import com.lenovo.lsf.lenovoid.utility.DialogUtil;
import com.lenovo.lsf.lenovoid.utility.NetworkUtil;
import com.lenovo.lsf.lenovoid.utility.ToastUtil2;

final class AccountInfoActionListener implements AccountInfoListener {
    final AccountInfoActivity activity;

    AccountInfoActionListener(AccountInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel() {
        DialogUtil.dismiss();
    }

    @Override
    public final void onConfirm() {
        // Offline: a toast is shown and no task is started.
        if (!NetworkUtil.isConnected(activity)) {
            ToastUtil2.show(activity, "string_no_net_work");
            DialogUtil.dismiss();
        } else{

            DialogUtil.dismiss();
            // The null check keeps at most one logout task running; AccountLogoutTask sets the
            // field back to null when it finishes.
            if (activity.logoutTask == null) {
                activity.logoutTask = new AccountLogoutTask(activity, (byte)0);
                activity.logoutTask.execute(new Void[0]);
            }
        }
    }

    @Override
    public final void onDismiss() {
        DialogUtil.dismiss();
    }
}
