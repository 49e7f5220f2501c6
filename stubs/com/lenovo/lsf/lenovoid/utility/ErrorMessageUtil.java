// Stands in for the sign-in SDK's second error-text helper; same texts as ErrorCodeUtil.
package com.lenovo.lsf.lenovoid.utility;

import android.content.Context;

public final class ErrorMessageUtil {
    private static final ErrorMessageUtil instance = new ErrorMessageUtil();

    private ErrorMessageUtil() {
    }

    public static ErrorMessageUtil getInstance() {
        return instance;
    }

    public String getMessage(Context context, String code) {
        return ErrorCodeUtil.getInstance().getErrorMessage(context, code);
    }
}
