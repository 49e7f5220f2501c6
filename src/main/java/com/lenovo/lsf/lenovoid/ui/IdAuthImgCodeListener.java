/*
 * Returns the captcha dialog's result to the ID-check activity. Cancelling clears the stored
 * captcha pair and dismisses the helper. Entering stores the pair and asks again for a code for
 * the user name the task recorded.
 */
package com.lenovo.lsf.lenovoid.ui;

import com.lenovo.lsf.lenovoid.utility.CaptchaCallback;

final class IdAuthImgCodeListener implements CaptchaCallback {
    final IdAuthImgCodeTask task;

    IdAuthImgCodeListener(IdAuthImgCodeTask idauthimgcodetask)
    {
        task = idauthimgcodetask;
    }

    @Override
    public final void onCancel()
    {
        task.activity.subAccountName = null;
        task.activity.mailAccountName = null;
        task.activity.accountHelper.dismiss();
    }

    @Override
    public final void onCaptchaEntered(String first, String second)
    {
        task.activity.subAccountName = first;
        task.activity.mailAccountName = second;
        // task.userName was set in the task's doInBackground, so the retry reuses the same
        // account.
        IdAuthActivty.requestSendCode(task.activity, task.userName);
    }
}
