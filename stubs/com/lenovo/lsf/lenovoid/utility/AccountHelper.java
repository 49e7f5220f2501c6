// Stands in for the sign-in SDK's image-captcha dialog under the name AccountHelper (see
// CaptchaDialogHelper, which does the work).
package com.lenovo.lsf.lenovoid.utility;

import android.app.Activity;

public class AccountHelper extends CaptchaDialogHelper {
    public AccountHelper(Activity activity) {
        super(activity);
    }
}
