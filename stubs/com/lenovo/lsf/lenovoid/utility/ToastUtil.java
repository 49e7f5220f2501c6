// Stands in for the sign-in SDK's other toast helper; it shows the same toasts as ToastUtil2.
package com.lenovo.lsf.lenovoid.utility;

import android.content.Context;

public final class ToastUtil {
    private ToastUtil() {
    }

    public static void showToast(Context context, int resId) {
        ToastUtil2.showToast(context, resId);
    }

    public static void showToastByName(Context context, String name) {
        ToastUtil2.showToast(context, name);
    }

    public static void showByKey(Context context, String name) {
        ToastUtil2.showToast(context, name);
    }

    public static void showNetworkError(Context context) {
        ToastUtil2.showNetworkError(context);
    }

    public static void showInvalidPhone(Context context) {
        ToastUtil2.showInvalidPhone(context);
    }

    public static void showInvalidEmail(Context context) {
        ToastUtil2.showInvalidEmail(context);
    }

    public static void showInvalidPassword(Context context) {
        ToastUtil2.showInvalidPassword(context);
    }

    public static void showInvalidAuthName(Context context) {
        ToastUtil2.showToast(context, "realname_input_hint");
    }
}
