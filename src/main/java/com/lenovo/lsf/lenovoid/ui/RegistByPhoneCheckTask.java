/*
 * Checks whether the phone number typed in RegistByPhoneActivity can be registered. The number is
 * read on the UI thread and checked in the background. A result of 103 opens
 * RegistByPhoneActivitySecondStep with request code 1, 0 shows the regist_used message, and any
 * other code shows the wrong-pattern message.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.content.Intent;
import android.os.AsyncTask;

import com.lenovo.lsf.lenovoid.api.AccountApi;
import com.lenovo.lsf.lenovoid.utility.ResourceUtil;
import com.lenovo.lsf.lenovoid.utility.ToastUtil2;

final class RegistByPhoneCheckTask extends AsyncTask
{
  private String account;
  final RegistByPhoneActivity activity;

  private RegistByPhoneCheckTask(RegistByPhoneActivity activity)
  {
    this.activity = activity;
  }

  RegistByPhoneCheckTask(RegistByPhoneActivity activity, byte marker)
  {
    this(activity);
  }

  @Override
  protected final Object doInBackground(Object[] params) {
    return AccountApi.checkAccount(activity, this.account);
  }

  @Override
  protected final void onPostExecute(Object resultObject)
  {
    Integer result = (Integer) resultObject;
    // This runs before the result is examined, so it happens on every outcome.
    RegistByPhoneActivity.onPhoneCheckEnd(activity);
    if (result.intValue() == 103)
    {
      // The registration id, package name and checked number are passed on as the extras "rid",
      // "appPackageName" and "current_account".
      Intent intent = new Intent(activity, RegistByPhoneActivitySecondStep.class);
      intent.putExtra("rid", activity.registId);
      intent.putExtra("appPackageName", activity.appPackageName);
      intent.putExtra("current_account", this.account);
      activity.startActivityForResult(intent, 1);
    }
    else if (result.intValue() == 0)
    {
      ToastUtil2.showToast(activity, ResourceUtil.getResId(activity, "string", "regist_used"));
    }
    else
    {
      result.intValue();
      ToastUtil2.showToast(activity, ResourceUtil.getResId(activity, "string", "string_account_pattern_is_wrong"));
    }
  }

  @Override
  protected final void onPreExecute()
  {
    super.onPreExecute();
    this.account = activity.phoneEdit.getText().toString().trim();
  }
}
