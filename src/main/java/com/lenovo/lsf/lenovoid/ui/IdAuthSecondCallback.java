/*
 * Returns the captcha dialog's outcome on the second ID-check screen. Cancelling dismisses the
 * verify helper, and entering starts the submit task with the two entered strings.
 */
package com.lenovo.lsf.lenovoid.ui;

import com.lenovo.lsf.lenovoid.utility.CaptchaCallback;

final class IdAuthSecondCallback
    implements CaptchaCallback
{

    final IdAuthActivtySecond activity;

    IdAuthSecondCallback(IdAuthActivtySecond idauthactivtysecond)
    {
        activity = idauthactivtysecond;
    }

    @Override
    public final void onCancel()
    {
        activity.verifyHelper.dismiss();
    }

    @Override
    public final void onCaptchaEntered(String first, String second)
    {
        IdAuthActivtySecond.startSubmitTask(activity, first, second);
    }
}
