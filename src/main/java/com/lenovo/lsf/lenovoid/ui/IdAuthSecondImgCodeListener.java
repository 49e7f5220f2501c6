/*
 * Returns captcha input on the second ID-check screen. Cancelling clears the pending pair and
 * dismisses the helper. Entering stores the pair in pendingSecret and pendingSecretKey and then
 * calls requestVerifyCode.
 */
package com.lenovo.lsf.lenovoid.ui;

import com.lenovo.lsf.lenovoid.utility.CaptchaCallback;

final class IdAuthSecondImgCodeListener
    implements CaptchaCallback
{

    final IdAuthSecondImgCodeTask task;

    IdAuthSecondImgCodeListener(IdAuthSecondImgCodeTask idauthsecondimgcodetask)
    {
        task = idauthsecondimgcodetask;
    }

    @Override
    public final void onCancel()
    {
        task.activity.pendingSecret = null;
        task.activity.pendingSecretKey = null;
        task.activity.verifyHelper.dismiss();
    }

    @Override
    public final void onCaptchaEntered(String first, String second)
    {
        // The pair must be stored before requestVerifyCode, because the image-code task reads
        // these fields in its background step.
        task.activity.pendingSecret = first;
        task.activity.pendingSecretKey = second;
        task.activity.requestVerifyCode();
    }
}
