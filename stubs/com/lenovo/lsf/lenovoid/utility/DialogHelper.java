// Stands in for the sign-in SDK's helper that shows a screen's own progress dialog with a message.
package com.lenovo.lsf.lenovoid.utility;

import android.app.ProgressDialog;
import android.content.Context;

public final class DialogHelper {
    private DialogHelper() {
    }

    public static void show(Context context, ProgressDialog dialog, String message) {
        if (dialog == null) {
            return;
        }
        dialog.setMessage(message);
        dialog.setCancelable(false);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void setMessage(ProgressDialog dialog, String message) {
        dialog.setMessage(message);
    }
}
