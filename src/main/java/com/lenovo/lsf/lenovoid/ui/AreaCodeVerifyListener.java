/*
 * Routes the captcha dialog's outcome back to the area-code activity. Cancelling dismisses the
 * loading helper, and entering a captcha restarts the send-code task with the two entered strings.
 */
package com.lenovo.lsf.lenovoid.ui;

import com.lenovo.lsf.lenovoid.utility.CaptchaCallback;

final class AreaCodeVerifyListener
    implements CaptchaCallback
{

    /**
     * Only its activity field is used, so the task object itself is not rerun.
     */
    final AreaCodeVerifyTask task;

    AreaCodeVerifyListener(AreaCodeVerifyTask areacodeverifytask)
    {
        task = areacodeverifytask;
    }

    @Override
    public final void onCancel()
    {
    	task.activity.loadingHelper.dismiss();
    }

    @Override
    public final void onCaptchaEntered(String first, String second)
    {
        IncludeAreaCodeActivity.startSendCodeTask(task.activity, first, second);
    }
}
