// Stands in for the sign-in SDK's base task that sends an account's activation message: an
// SMS code to a phone number, a mail to an address. It answers 0 sent, 180 already active,
// 103 unknown account.
package com.lenovo.lsf.lenovoid.userauth.task;

import android.content.Context;
import android.os.AsyncTask;

import com.lenovo.lsf.lenovoid.api.SignInServer;

public abstract class ApiAsyncTask extends AsyncTask<Object, Void, Object> {
    protected final Context context;

    public ApiAsyncTask(Context context) {
        this.context = context;
    }

    /** params[0] is the account to activate. */
    @Override
    protected Object doInBackground(Object... params) {
        String account = params.length > 0 ? (String) params[0] : null;
        return Integer.valueOf(SignInServer.sendActivation(account));
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected void onPostExecute(Object result) {
    }
}
