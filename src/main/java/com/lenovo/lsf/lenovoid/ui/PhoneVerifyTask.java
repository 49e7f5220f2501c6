/*
 * Handles the result of sending a phone verification code, with the request itself run by
 * ApiAsyncTask. onPreExecute disables the resend button while the request runs. onPostExecute
 * passes the code as a string to the activity's verify listener, shows an error for some non-zero
 * codes, and clears the activity's send-code task.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.content.Context;

import com.lenovo.lsf.lenovoid.userauth.task.ApiAsyncTask;
import com.lenovo.lsf.lenovoid.utility.DialogUtil;
import com.lenovo.lsf.lenovoid.utility.LogUtil2;
import com.lenovo.lsf.lenovoid.utility.ResourceUtil;
import com.lenovo.lsf.lenovoid.utility.ToastUtil2;

final class PhoneVerifyTask extends ApiAsyncTask {

    final ActivationbyPhoneActivity activity;

    public PhoneVerifyTask(ActivationbyPhoneActivity paramActivationbyPhoneActivity, Context paramContext)
    {
        super(paramContext);
        this.activity = paramActivationbyPhoneActivity;
    }

    protected final void onPostExecute(Object paramObject) {
        Integer localInteger = (Integer)paramObject;
        LogUtil2.info("ActivationbyPhoneActivity", "result:" + localInteger);
        if (this.activity.verifyListener != null)
            this.activity.verifyListener.OnVerify(String.valueOf(localInteger));
        if (localInteger != 0) {
            int i = localInteger.intValue();
            Context localContext = this.activity.getBaseContext();
            // Codes without a matching "com_lenovo_lsf_error_uss_0"+code string get the default
            // error, and code 180 with a matching string gets an alert. Other known codes show
            // nothing here.
            if (ResourceUtil.findResId(localContext, "string", "com_lenovo_lsf_error_uss_0" + i) <= 0) {
            	ToastUtil2.showDefaultError(this.activity);
            } else if(i == 180){
                DialogUtil.showAlertDialog(this.activity, null,
                        ResourceUtil.getResId(this.activity, "string", "error_uss_0" + i), null, -1,
                        ResourceUtil.getResId(this.activity, "string", "lenovouser_btn_ok"),
                        true, new ActivationByPhoneDialogCallback(this), false);
            }
        }
        ActivationbyPhoneActivity.clearSendCodeTask(this.activity);
    }

    protected final void onPreExecute() {

        super.onPreExecute();
        // The button is disabled here and is not re-enabled anywhere in this class.
        this.activity.resendButton.setEnabled(false);
    }

}
