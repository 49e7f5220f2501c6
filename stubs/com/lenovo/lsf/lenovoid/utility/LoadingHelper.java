// Stands in for the sign-in SDK's image-captcha dialog under the name LoadingHelper (see
// CaptchaDialogHelper, which does the work).
package com.lenovo.lsf.lenovoid.utility;

import android.app.Activity;

public class LoadingHelper extends CaptchaDialogHelper {
    public LoadingHelper(Activity activity) {
        super(activity);
    }
}
