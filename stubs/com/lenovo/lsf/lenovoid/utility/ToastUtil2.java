// Stands in for the sign-in SDK's toasts: a message by string id or by string name (bare or with
// the com_lenovo_lsf_ prefix, see ResourceUtil), and the SDK's standard error toasts.
package com.lenovo.lsf.lenovoid.utility;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtil2 {
    private ToastUtil2() {
    }

    public static void showToast(Context context, int resId) {
        if (resId != 0) {
            Toast.makeText(context, context.getString(resId), Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToast(Context context, String name) {
        Toast.makeText(context, ResourceUtil.getString(context, "string", name), Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        showToast(context, resId);
    }

    public static void show(Context context, String name) {
        showToast(context, name);
    }

    public static void showById(Context context, int resId) {
        showToast(context, resId);
    }

    public static void showRes(Context context, int resId) {
        showToast(context, resId);
    }

    public static void showByName(Context context, String name) {
        showToast(context, name);
    }

    public static void showToastByName(Context context, String name) {
        showToast(context, name);
    }

    public static void showToastByResName(Context context, String name) {
        showToast(context, name);
    }

    public static void showMessage(Context context, String name) {
        showToast(context, name);
    }

    public static void showError(Context context, String name) {
        showToast(context, name);
    }

    public static void showErrorMessage(Context context, String name) {
        showToast(context, name);
    }

    public static void showErrorMessage(Context context, int resId) {
        showToast(context, resId);
    }

    public static void showSuccessToast(Context context, String name) {
        showToast(context, name);
    }

    public static void showError(Context context) {
        showToast(context, "error_net_exception");
    }

    public static void showErrorToast(Context context) {
        showError(context);
    }

    public static void showDefaultError(Context context) {
        showError(context);
    }

    public static void showNetworkError(Context context) {
        showToast(context, "string_no_net_work");
    }

    public static void showNoNetwork(Context context) {
        showNetworkError(context);
    }

    public static void showInvalidEmail(Context context) {
        showToast(context, "string_account_pattern_is_wrong");
    }

    public static void showInvalidPhone(Context context) {
        showToast(context, "string_account_pattern_is_wrong");
    }

    public static void showInvalidPassword(Context context) {
        showToast(context, "string_password_pattern_is_wrong");
    }
}
