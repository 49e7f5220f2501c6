// Stands in for the sign-in SDK's text for a server error number ("101" or "0101"): the string
// com_lenovo_lsf_error_uss_0<n> when the app has it, else the network-error text.
package com.lenovo.lsf.lenovoid.utility;

import android.content.Context;

public final class ErrorCodeUtil {
    private static final ErrorCodeUtil instance = new ErrorCodeUtil();

    private ErrorCodeUtil() {
    }

    public static ErrorCodeUtil getInstance() {
        return instance;
    }

    public String getErrorMessage(Context context, String code) {
        String number = code == null ? "" : code.trim();
        try {
            number = String.format(java.util.Locale.US, "%04d", Integer.parseInt(number));
        } catch (NumberFormatException e) {
            // kept as given
        }
        int id = ResourceUtil.getIdentifier(context, "string", "com_lenovo_lsf_error_uss_" + number);
        if (id == 0) {
            id = ResourceUtil.getIdentifier(context, "string", "com_lenovo_lsf_error_net_exception");
        }
        return id != 0 ? context.getString(id) : "USS-" + number;
    }

    public String getMessage(Context context, String code) {
        return getErrorMessage(context, code);
    }
}
