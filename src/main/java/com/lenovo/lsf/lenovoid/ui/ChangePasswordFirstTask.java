/*
 * Verifies the user's current password before the change-password flow continues. onPreExecute
 * shows progress and copies the typed password into the activity's newPassword field, which
 * doInBackground sends with the stored ST. onPostExecute clears the activity's task reference and
 * either opens the completion screen or shows the wrong-password message.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.os.AsyncTask;

import com.lenovo.lsf.lenovoid.STInfo;
import com.lenovo.lsf.lenovoid.api.AccountApi;
import com.lenovo.lsf.lenovoid.userauth.UserAuthPrefs;
import com.lenovo.lsf.lenovoid.utility.ProgressDialogUtil;
import com.lenovo.lsf.lenovoid.utility.ResourceUtil;

/**
 * verify password
 * 
 */
final class ChangePasswordFirstTask extends AsyncTask {

    final ChangePasswordFirstActivity activity;

    ChangePasswordFirstTask(ChangePasswordFirstActivity activity) {
        this.activity = activity;
    }

    protected final Object doInBackground(Object[] arrayOfObject) {
    	String verifyResult = null;
    	final STInfo stInfo = UserAuthPrefs.getStInfo(activity, "realm_example.vendor.example", true);
    	// Without a valid ST the check is skipped and the ST error code becomes the result, which
    	// the UI then reports as a wrong password.
    	if (stInfo.isStinfo()) {
    		String stToken = stInfo.getSt();
    		
        	verifyResult = AccountApi.verifyOldPassword(activity,
        			activity.accountName,
        			activity.newPassword,
                    "realm_example.vendor.example",
                    stToken);
    	}else {
    		verifyResult = stInfo.getErrorCode();
    	}    	
        return verifyResult;
    }

    protected final void onPostExecute(Object paramObject) {
        String verifyResult = (String)paramObject;
        ProgressDialogUtil.dismissProgress();
        activity.changePasswordTask = null;
        // A null result means success; any non-null string, whether from the server or from the ST
        // lookup, is treated as failure.
        if (verifyResult == null) {
            activity.startCompleteActivity();
            return;
        }
        activity.showMessage(ResourceUtil.findResId(activity, "string", "com_lenovo_lsf_string_wrong_password"));
    }

    protected final void onPreExecute() {
        ProgressDialogUtil.showProgress(activity, com.lenovo.lsf.lenovoid.utility.ResourceUtil.findResId(activity,
                "string",
                "com_lenovo_lsf_realname_authing"));
        activity.newPassword = activity.passwordInput.getText().toString();
    }

}
