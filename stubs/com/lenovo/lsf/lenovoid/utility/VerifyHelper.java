// Stands in for the sign-in SDK's image-captcha dialog under the name VerifyHelper (see
// CaptchaDialogHelper, which does the work).
package com.lenovo.lsf.lenovoid.utility;

import android.app.Activity;

public class VerifyHelper extends CaptchaDialogHelper {
    public VerifyHelper(Activity activity) {
        super(activity);
    }
}
