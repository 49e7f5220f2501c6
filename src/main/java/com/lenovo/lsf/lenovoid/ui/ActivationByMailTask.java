/*
 * Reacts to the result of a mail activation request, with the request itself run by ApiAsyncTask.
 * onPostExecute reports the integer code to the activity's callback, shows an error for non-zero
 * codes, and ends by calling the activity's onVerifyFinished.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.content.Context;

import com.lenovo.lsf.lenovoid.userauth.task.ApiAsyncTask;
import com.lenovo.lsf.lenovoid.utility.DialogUtil;
import com.lenovo.lsf.lenovoid.utility.LogUtil2;
import com.lenovo.lsf.lenovoid.utility.ResourceUtil;
import com.lenovo.lsf.lenovoid.utility.ToastUtil2;

final class ActivationByMailTask extends ApiAsyncTask {

    final ActivationbyMailActivity activity;

    protected final void onPostExecute(Object paramObject) {
        Integer localInteger = (Integer)paramObject;
        LogUtil2.info("ActivationbyMailActivity", "result:" + localInteger);
        // The callback gets the code as a string, zero included, before any error UI is chosen.
        if (this.activity.callback != null)
            this.activity.callback.OnVerify(String.valueOf(localInteger));
        if (localInteger != 0) {
            int i = localInteger.intValue();
            Context localContext = this.activity.getBaseContext();
            // Only codes with an existing "com_lenovo_lsf_error_uss_0"+code string count as known,
            // and all others get the default error. Example: 180 is looked up as
            // "com_lenovo_lsf_error_uss_0180".
            if (ResourceUtil.findResId(localContext, "string", "com_lenovo_lsf_error_uss_0" + i) <= 0) {
                ToastUtil2.showDefaultError(this.activity);
            } else if(i == 180){
                // Known code 180 gets an alert whose callback finishes the activity on any button
                // or dismissal; other known codes get a toast.
                DialogUtil.showAlertDialog(this.activity, null,
                        ResourceUtil.getResId(this.activity, "string", "error_uss_0" + i), null, -1,
                        ResourceUtil.getResId(this.activity, "string", "lenovouser_btn_ok"),
                        true, new ActivationByMailDialogCallback(this), false);
            }else {
                ToastUtil2.showErrorMessage(this.activity, "error_uss_" + "0" + i);
            }
        }
        ActivationbyMailActivity.onVerifyFinished(this.activity);
    }

    public ActivationByMailTask(ActivationbyMailActivity paramActivationbyMailActivity, Context paramContext)
    {
        super(paramContext);
        this.activity = paramActivationbyMailActivity;
    }

    protected final void onPreExecute() {
        super.onPreExecute();
    }
}
