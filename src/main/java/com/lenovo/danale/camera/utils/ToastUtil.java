/*
 * Shows toasts on the given context. The String and resource overloads use the long duration, and
 * showToastShort uses the short one. Each call makes a new Toast, so quick calls queue rather than
 * replace one another.
 */
package com.lenovo.danale.camera.utils;

import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.Toast;

public class ToastUtil {

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void showToast(Context context, @StringRes int resId) {
        showToast(context, context.getString(resId));
    }

    public static void showToastShort(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
