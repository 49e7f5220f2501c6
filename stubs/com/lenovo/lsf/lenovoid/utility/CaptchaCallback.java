// Stands in for the sign-in SDK's callback of its image-captcha dialog: the captcha id and the
// text the user typed, or the dialog cancelled.
package com.lenovo.lsf.lenovoid.utility;

public interface CaptchaCallback {
    void onCaptchaEntered(String captchaId, String captchaCode);

    void onCancel();
}
