/*
 * Activates a phone number with a captcha off the UI thread while the activity's progress dialog
 * is shown. On completion it dismisses the dialog, clears the activity's task reference and maps
 * the code: 0 toasts success and finishes the activity, 181 shows the wrong-captcha message, and
 * anything else shows the default error.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.os.AsyncTask;

import com.lenovo.lsf.lenovoid.api.AccountApi;
import com.lenovo.lsf.lenovoid.utility.DialogUtil;
import com.lenovo.lsf.lenovoid.utility.LogUtil2;
import com.lenovo.lsf.lenovoid.utility.ResourceUtil;
import com.lenovo.lsf.lenovoid.utility.ToastUtil2;

final class ActivationByPhoneTask extends AsyncTask {
	final ActivationbyPhoneActivity activity;

	ActivationByPhoneTask(ActivationbyPhoneActivity activity) {
        this.activity = activity;
	}

	protected final void onPreExecute() {
        DialogUtil.showProgressDialog(activity, activity.progressDialog, activity
                .getString(ResourceUtil.getResId(activity, "string", "activing")));
    }

	protected final Object doInBackground(Object[] paramArrayOfObject) {
		// execute must receive a String[] of at least two elements, passed in order to
		// activatePhone; a shorter array throws.
		String[] arrayOfString = (String[]) paramArrayOfObject;
		return AccountApi.activatePhone(this.activity, arrayOfString[0],
				arrayOfString[1]);
	}

	protected final void onPostExecute(Object paramObject) {
		Integer localInteger = (Integer) paramObject;
		activity.progressDialog.dismiss();
		LogUtil2.info("ActivationbyPhoneActivity", "result_activePhone:"
				+ localInteger);
		ActivationbyPhoneActivity.clearVerifyTask(activity);
		int i = localInteger.intValue();
		if (i == 0) {
			ToastUtil2.showToast(this.activity, "activing_success");
			this.activity.finish();
		} else if (i == 181) {
            ToastUtil2.showErrorMessage(this.activity, "string_wrong_captcha");
		} else {
            ToastUtil2.showDefaultError(this.activity);
        }
	}
}
