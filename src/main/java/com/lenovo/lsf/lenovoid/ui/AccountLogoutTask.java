/*
 * Logs the user out in the background behind a progress dialog, then clears the activity's
 * logoutTask field and finishes the activity. The dialog is created in onPreExecute and dismissed
 * in onPostExecute.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.lenovo.lsf.lenovoid.userauth.UserAuthApi;
import com.lenovo.lsf.lenovoid.utility.DialogUtil;
import com.lenovo.lsf.lenovoid.utility.LogUtil2;

final class AccountLogoutTask extends AsyncTask
{
  private ProgressDialog progressDialog;
  final AccountInfoActivity activity;

  private AccountLogoutTask(AccountInfoActivity activity)
  {
    this.activity = activity;
  }

  AccountLogoutTask(AccountInfoActivity activity, byte marker)
  {
    this(activity);
  }

  @Override
  protected final Object doInBackground(Object[] params)
  {
    LogUtil2.info("AccountInfoActivity", "user choosed logout");
    return UserAuthApi.logout(activity, activity.accountName, true);
  }

  @Override
  protected final void onPostExecute(Object result)
  {
    // Clearing the field lets AccountInfoActionListener start a new logout later.
    activity.logoutTask = null;
    try
    {
      // An exception from dismiss is only logged, so finish below still runs.
      this.progressDialog.dismiss();
    }
    catch (Exception e)
    {
      LogUtil2.info("AccountInfoActivity", e.toString());
    }
    activity.finish();
  }

  @Override
  protected final void onPreExecute()
  {
    this.progressDialog = new ProgressDialog(activity);
    DialogUtil.showProgress(activity.getBaseContext(), this.progressDialog, activity.getString(activity.getStringId("lenovouser_userinfo_logouting")));
  }
}
