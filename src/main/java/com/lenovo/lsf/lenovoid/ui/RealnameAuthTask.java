/*
 * Submits a real-name authentication for RealnameAuthSecondActivity and reports the outcome. A
 * progress dialog is shown while doInBackground fetches an ST for the fixed realm and passes it,
 * with the first two arguments, to submitRealname. onPostExecute handles the result: "1" shows
 * success and finishes with RESULT_OK, "-1" shows realname_already, and "USS-0140" shows the
 * wrong-captcha text. Anything else, including null, shows the failure text.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.os.AsyncTask;

import com.lenovo.lsf.lenovoid.STInfo;
import com.lenovo.lsf.lenovoid.api.AccountApi;
import com.lenovo.lsf.lenovoid.userauth.UserAuthPrefs;
import com.lenovo.lsf.lenovoid.utility.LogUtil2;
import com.lenovo.lsf.lenovoid.utility.ProgressDialogUtil;
import com.lenovo.lsf.lenovoid.utility.SdkConfig;
import com.lenovo.lsf.lenovoid.utility.ToastUtil2;

final class RealnameAuthTask extends AsyncTask
{
  final RealnameAuthSecondActivity activity;

  private RealnameAuthTask(RealnameAuthSecondActivity activity)
  {
    this.activity = activity;
  }

  RealnameAuthTask(RealnameAuthSecondActivity activity, byte marker)
  {
    this(activity);
  }

  @Override
  protected final Object doInBackground(Object[] params) {
    String[] args = (String[]) params;
    String result;
    // With fewer than two arguments, or none, no request is made and null is returned, which
    // onPostExecute reports as a failure.
    if ((args != null) && (args.length >= 2))
    {
      STInfo stInfo = UserAuthPrefs.getStInfo(activity, "realm.accounts.example", true);
      result = AccountApi.submitRealname(activity, "realm.accounts.example", stInfo.getSt(), args[0], args[1], SdkConfig.sdkVersion);
    }
    else
    {
      result = null;
    }
    return result;
  }

  @Override
  protected final void onPreExecute()
  {
    ProgressDialogUtil.show(activity, activity.getStringRes("realname_authorizing"));
  }

  @Override
  protected final void onPostExecute(Object resultObject) {
    String result = (String) resultObject;
    // This runs before the outcome is handled, so the reference is cleared on every result.
    RealnameAuthSecondActivity.clearSmsCodeTask(activity);
    LogUtil2.log("RealnameAuthSecondActivity", "RealNameTask:" + result);
    ProgressDialogUtil.dismiss();
    if ("1".equals(result)) {
      ToastUtil2.showSuccessToast(activity, "realname_authenticate_success");
      activity.setResult(-1);
      activity.finish();
    }
    else if ("-1".equals(result)) {
      ToastUtil2.showToastByName(activity, "realname_already");
    }
    else if ("USS-0140".equals(result)) {
      ToastUtil2.showToastByName(activity, "string_wrong_captcha");
    }
    else {
      LogUtil2.log("RealnameAuthSecondActivity", result);
      ToastUtil2.showToastByName(activity, "realname_authenticate_fail");
    }
  }
}
