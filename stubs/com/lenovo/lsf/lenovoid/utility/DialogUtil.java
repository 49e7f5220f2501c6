// Stands in for the sign-in SDK's message dialogs (one at a time) and its helpers that show a
// screen's own progress dialog.
package com.lenovo.lsf.lenovoid.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public final class DialogUtil {
    private static Dialog current;

    private DialogUtil() {
    }

    /**
     * A message dialog. Texts are string ids (-1 or 0: none); message is used when messageRes
     * is none. A button press calls onConfirm/onCancel, any other close onDismiss.
     */
    public static void showAlertDialog(Activity activity, String title, int messageRes, String message,
            int negativeRes, int positiveRes, boolean cancelable, final AccountInfoListener listener,
            boolean closeOnTouchOutside) {
        dismiss();
        final boolean[] answered = new boolean[1];
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (title != null) {
            builder.setTitle(title);
        }
        builder.setMessage(messageRes > 0 ? activity.getString(messageRes) : message);
        if (positiveRes > 0) {
            builder.setPositiveButton(positiveRes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    answered[0] = true;
                    if (listener != null) {
                        listener.onConfirm();
                    }
                }
            });
        }
        if (negativeRes > 0) {
            builder.setNegativeButton(negativeRes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    answered[0] = true;
                    if (listener != null) {
                        listener.onCancel();
                    }
                }
            });
        }
        builder.setCancelable(cancelable);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(closeOnTouchOutside);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (current == d) {
                    current = null;
                }
                if (!answered[0]) {
                    answered[0] = true;
                    if (listener != null) {
                        listener.onDismiss();
                    }
                }
            }
        });
        current = dialog;
        dialog.show();
    }

    public static void showDialog(Activity activity, String title, int messageRes, int positiveRes,
            int negativeRes, boolean cancelable, AccountInfoListener listener) {
        showAlertDialog(activity, title, messageRes, null, negativeRes, positiveRes, cancelable, listener, false);
    }

    public static void showTipDialog(Activity activity, int titleRes, String message, int positiveRes,
            AccountInfoListener listener) {
        showAlertDialog(activity, titleRes > 0 ? activity.getString(titleRes) : null, 0, message, -1, positiveRes,
                false, listener, false);
    }

    /** Closes the message dialog shown last, if any. */
    public static void dismiss() {
        Dialog dialog = current;
        current = null;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static void showProgress(Context context, ProgressDialog dialog, String message) {
        DialogHelper.show(context, dialog, message);
    }

    public static void showProgressDialog(Context context, Dialog dialog, String message) {
        if (dialog instanceof ProgressDialog) {
            ((ProgressDialog) dialog).setMessage(message);
        }
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }
}
