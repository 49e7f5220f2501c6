// Stands in for the sign-in SDK's image-captcha dialog under the name SmsCodeObserver (see
// CaptchaDialogHelper, which does the work).
package com.lenovo.lsf.lenovoid.utility;

import android.app.Activity;

public class SmsCodeObserver extends CaptchaDialogHelper {
    public SmsCodeObserver(Activity activity) {
        super(activity);
    }
}
