/*
 * Checks on a background thread whether an account name can be used, for
 * SetSafemailOrBindPhoneNumActivity. onPreExecute shows the shared progress dialog, and
 * doInBackground passes the first string argument to AccountApi.checkAccountName. onPostExecute
 * maps the integer result either to the activity's next step or to a Toast.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.os.AsyncTask;

import com.lenovo.lsf.lenovoid.api.AccountApi;
import com.lenovo.lsf.lenovoid.utility.ProgressDialogUtil;
import com.lenovo.lsf.lenovoid.utility.ToastUtil2;

final class AccountNameCheckTask extends AsyncTask
{
  final SetSafemailOrBindPhoneNumActivity activity;

  private AccountNameCheckTask(SetSafemailOrBindPhoneNumActivity paramSetSafemailOrBindPhoneNumActivity)
  {
    this.activity = paramSetSafemailOrBindPhoneNumActivity;
  }

  /**
   * The byte argument is ignored; it only selects this package-visible constructor.
   */
  AccountNameCheckTask(SetSafemailOrBindPhoneNumActivity paramSetSafemailOrBindPhoneNumActivity, byte paramByte)
  {
    this(paramSetSafemailOrBindPhoneNumActivity);
  }

  @Override
  protected final void onPreExecute()
  {
    ProgressDialogUtil.show(this.activity, this.activity.getStringByName("string_sending_captch"));
  }

  @Override
  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    String[] arrayOfString = (String[])paramArrayOfObject;
    // execute must be called with at least one String, the name to check.
    return AccountApi.checkAccountName(this.activity, arrayOfString[0]);
  }

  @Override
  protected final void onPostExecute(Object paramObject)
  {
    Integer localInteger = (Integer)paramObject;
    // access$3900 runs for every result before the branching below.
    SetSafemailOrBindPhoneNumActivity.access$3900(this.activity);
    int i = localInteger.intValue();
    // On 103 the progress dialog is left showing and control passes to access$3800. Every other
    // result dismisses the dialog and shows a Toast: 0 gives the name-exists text, 100 the
    // bad-pattern text, and anything else the generic error.
    if (i == 103)
    {
      SetSafemailOrBindPhoneNumActivity.access$3800(this.activity);
      return;
    }
    ProgressDialogUtil.dismiss();
    if (i == 0)
    {
      ToastUtil2.showByName(this.activity, "string_username_has_exist");
      return;
    }
    if (i == 100)
    {
      ToastUtil2.showByName(this.activity, "string_account_pattern_is_wrong");
      return;
    }
    ToastUtil2.showByName(this.activity, "lenovouser_login_error23");
  }
}
