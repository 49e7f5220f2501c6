/*
 * Logs the account of PreAccountBindingActivity out in the background, then returns the user to
 * the login screen. onPostExecute clears the activity's change-account task, starts
 * PsLoginActivity with the resource id as "rid", and finishes the binding activity, whatever
 * logout returned.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.content.Intent;
import android.os.AsyncTask;

import com.lenovo.lsf.lenovoid.userauth.UserAuthApi;
import com.lenovo.lsf.lenovoid.utility.LogUtil2;

final class LogoutTask extends AsyncTask<Object, Object, Object> {
    final PreAccountBindingActivity activity;

    private LogoutTask(PreAccountBindingActivity preaccountbindingactivity) {
        super();
        activity = preaccountbindingactivity;
    }

    LogoutTask(PreAccountBindingActivity preaccountbindingactivity, byte unused) {
        this(preaccountbindingactivity);
    }

    @Override
    protected final Object doInBackground(Object params[]) {
        LogUtil2.debug("RealnameAuthActivity", "user choosed logout");
        // The logout result reaches onPostExecute but is not read there.
        return UserAuthApi.logout(activity, activity.account, true);
    }

    @Override
    protected final void onPostExecute(Object value) {
        PreAccountBindingActivity.clearChangeAccountTask(activity);
        Intent intent = new Intent(activity, PsLoginActivity.class);
        intent.putExtra("rid", activity.resourceId);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    protected final void onPreExecute() {
    }
}
