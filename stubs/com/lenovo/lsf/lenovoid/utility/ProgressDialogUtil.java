// Stands in for the sign-in SDK's single progress dialog: one shown at a time, closed from any
// thread.
package com.lenovo.lsf.lenovoid.utility;

import android.app.ProgressDialog;
import android.content.Context;

public final class ProgressDialogUtil {
    private static ProgressDialog dialog;

    private ProgressDialogUtil() {
    }

    public static synchronized void show(Context context, String message) {
        dismiss();
        try {
            dialog = new ProgressDialog(context);
            dialog.setMessage(message);
            dialog.setCancelable(false);
            dialog.show();
        } catch (RuntimeException e) {
            LogUtil2.error("ProgressDialogUtil", e.toString());
            dialog = null;
        }
    }

    public static void show(Context context, int resId) {
        show(context, resId != 0 ? context.getString(resId) : "");
    }

    public static void showProgress(Context context, String message) {
        show(context, message);
    }

    public static void showProgress(Context context, int resId) {
        show(context, resId);
    }

    public static synchronized void dismiss() {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (RuntimeException e) {
                LogUtil2.error("ProgressDialogUtil", e.toString());
            }
            dialog = null;
        }
    }

    public static void dismissProgress() {
        dismiss();
    }
}
