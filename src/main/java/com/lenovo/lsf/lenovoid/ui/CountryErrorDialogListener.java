/*
 * All three callbacks do the same single thing, DialogUtil.dismiss.
 */
package com.lenovo.lsf.lenovoid.ui;

import com.lenovo.lsf.lenovoid.utility.AccountInfoListener;
import com.lenovo.lsf.lenovoid.utility.DialogUtil;

/**
 * Closes the "incomplete country" error dialog of the country page. The page stays open, so the
 * user can pick again.
 */
final class CountryErrorDialogListener implements AccountInfoListener {

    final CountryCodeH5Activity activity;

    CountryErrorDialogListener(CountryCodeH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        // Only the dialog is closed. No result is set and the activity is not finished.
        DialogUtil.dismiss();
    }

    @Override
    public final void onCancel() {
        DialogUtil.dismiss();
    }

    @Override
    public final void onDismiss() {
        DialogUtil.dismiss();
    }
}
