/*
 * All three callbacks go through finishWithTicket, so the result is the same however the tip goes
 * away.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.app.Activity;
import android.content.Intent;

import com.lenovo.lsf.lenovoid.STInfo;
import com.lenovo.lsf.lenovoid.utility.AccountInfoListener;
import com.lenovo.lsf.lenovoid.utility.DialogUtil;

/**
 * Closes the "activation mail sent" tip of the e-mail registration. However the tip is closed, the
 * registration is over: the ticket goes back to the login screen (request code 7) as
 * RESULT_OK with ret, st and ttl, and the screen finishes.
 */
final class EmailSentDialogListener implements AccountInfoListener {

    final RegistByEmailActivity activity;
    final STInfo info;

    EmailSentDialogListener(RegistByEmailActivity activity, STInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public final void onConfirm() {
        finishWithTicket();
    }

    @Override
    public final void onCancel() {
        finishWithTicket();
    }

    @Override
    public final void onDismiss() {
        finishWithTicket();
    }

    private void finishWithTicket() {
        DialogUtil.dismiss();
        // Once the activity is finishing, a later callback sets no second result.
        if (activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent();
        // ret is false both when info is null and when it holds no ticket.
        intent.putExtra("ret", info != null && info.isStinfo());
        if (info != null) {
            // With a ticket, st is the ticket itself. Otherwise the same key carries the error
            // code, so the caller must read ret first.
            intent.putExtra("st", info.isStinfo() ? info.getSt() : info.getErrorCode());
            intent.putExtra("ttl", info.getStTTL());
        }
        // RESULT_OK is sent even without a ticket. Success is told by ret, not by the result code.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
