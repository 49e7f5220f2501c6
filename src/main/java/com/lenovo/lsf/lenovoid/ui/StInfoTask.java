/*
 * Fetches ST info for a PsLoginActivity user in the background and finishes the activity with it.
 * It dismisses a progress dialog shown elsewhere and reports success as the info's own isStinfo
 * flag.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.os.AsyncTask;

import com.lenovo.lsf.lenovoid.STInfo;
import com.lenovo.lsf.lenovoid.userauth.UserAuthApi;
import com.lenovo.lsf.lenovoid.utility.ProgressDialogUtil;

final class StInfoTask extends AsyncTask<String, Object, Object> {

    final String name;
    final PsLoginActivity activity;

    StInfoTask(PsLoginActivity psloginactivity, String value) {
        super();
        activity = psloginactivity;
        name = value;
    }

    @Override
    protected final Object doInBackground(String params[]) {
        // The first execute argument goes where LoginTask passes the request id, with name as the
        // user name and no calling package.
        String s = params[0];
        return UserAuthApi.getStInfo(activity, s, name, null, activity.appPackageName, activity.appSign);
    }

    @Override
    protected final void onPostExecute(Object value) {
        STInfo stinfo = (STInfo) value;
        ProgressDialogUtil.dismiss();
        boolean flag = stinfo.isStinfo();
        activity.finishWithInfo(flag, stinfo);
    }
}
