/*
 * Registers an email account for RegistByEmailActivity and then signs in with it. onPreExecute
 * shows the progress dialog and copies email, password and captcha from the form. doInBackground
 * registers, logs in and builds an STInfo, which onPostExecute passes to showEmailSentDialog. A
 * non-zero registration result becomes an error code and cancels the task, so onCancelled shows
 * the matching message and reloads the captcha instead.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.lenovo.lsf.lenovoid.STInfo;
import com.lenovo.lsf.lenovoid.api.AccountApi;
import com.lenovo.lsf.lenovoid.api.LoginResult;
import com.lenovo.lsf.lenovoid.userauth.UserAuthApi;
import com.lenovo.lsf.lenovoid.userauth.UserAuthHelper;
import com.lenovo.lsf.lenovoid.userauth.UserAuthPrefs;
import com.lenovo.lsf.lenovoid.utility.DeviceUtil;
import com.lenovo.lsf.lenovoid.utility.DialogHelper;
import com.lenovo.lsf.lenovoid.utility.ResourceUtil;
import com.lenovo.lsf.lenovoid.utility.ToastUtil2;

import java.util.Locale;

final class RegistByEmailTask extends AsyncTask
{
  /**
   * Copied from the form on the UI thread in onPreExecute; doInBackground reads only these copies.
   */
  private String email;
  /**
   * Set only when registration fails, so result 140 gives "USS-0140"; onCancelled reads it.
   */
  private String errorCode;
  private String extra;
  private String password;
  /**
   * Stays null when login fails, and onPostExecute then shows the login failure toast.
   */
  private STInfo stInfo;
  final RegistByEmailActivity activity;

  private RegistByEmailTask(RegistByEmailActivity activity)
  {
    this.activity = activity;
  }

  RegistByEmailTask(RegistByEmailActivity activity, byte marker)
  {
    this(activity);
  }

  @Override
  protected final Object doInBackground(Object[] params) {
    int result = AccountApi.registByEmail(activity, this.email, this.password, activity.extraName, this.extra, activity.countryCode);
    if (result == 0)
    {
      // Triggers onProgressUpdate, which switches the dialog to the registered-and-logging-in
      // message.
      publishProgress(new Boolean[] { true });
      int accountType = DeviceUtil.getAccountType(this.email);
      LoginResult loginResult = UserAuthApi.login(activity.getBaseContext(), this.email, this.password, accountType, activity.registId);
      if (!loginResult.failed)
        if (activity.registId != null)
        {
          String tgt = UserAuthPrefs.getTgt(activity);
          // With a registration id, an ST is requested for it using the TGT saved by login. If
          // none comes back, the ST from the login result is used.
          this.stInfo = UserAuthPrefs.getStInfoWithTgt(activity, activity.registId, tgt, true, activity.appPackageName);
          if (!this.stInfo.isStinfo())
            this.stInfo = UserAuthHelper.createStInfo(true, loginResult.getSt(), null);
        }
        else
        {
          this.stInfo = UserAuthHelper.createStInfo(true, loginResult.getSt(), null);
        }
    }
    else
    {
      this.errorCode = ("USS-0" + result);
      // cancel(false) makes AsyncTask call onCancelled instead of onPostExecute.
      cancel(false);
    }
    return this.stInfo;
  }

  @Override
  protected final void onPostExecute(Object resultObject)
  {
    STInfo result = (STInfo) resultObject;
    RegistByEmailActivity.clearCommitTask(activity);
    activity.progressDialog.dismiss();
    if (result != null)
      RegistByEmailActivity.showEmailSentDialog(activity, result);
    else
      ToastUtil2.showToast(activity, ResourceUtil.getResId(activity, "string", "string_login_failuer"));
  }

  @Override
  protected final void onCancelled() {
    activity.progressDialog.dismiss();
    // Dropping the dialog makes the next onPreExecute create a new one.
    activity.progressDialog = null;
    RegistByEmailActivity.clearCommitTask(activity);
    if (!TextUtils.isEmpty(this.errorCode))
    {
      // Error codes map to string resources such as com_lenovo_lsf_error_uss_0xxx
      String key = this.errorCode.replace("-", "_").toLowerCase(Locale.US);
      int resId = ResourceUtil.getIdentifier(activity.getBaseContext(), "string", "com_lenovo_lsf_error_" + key);
      // A code without its own string resource (id 0) falls back to the network exception message.
      int messageId = resId <= 0
          ? ResourceUtil.getIdentifier(activity.getBaseContext(), "string", "com_lenovo_lsf_error_net_exception") : resId;
      ToastUtil2.showToast(activity, messageId);
    }
    // The captcha is reloaded on every cancel, with or without an error code.
    activity.refreshVerifyCode();
  }

  @Override
  protected final void onPreExecute() {
    // A dialog kept from an earlier attempt is shown again; otherwise one is created with the
    // registering message.
    if (activity.progressDialog != null)
    {
      activity.progressDialog.show();
    }
    else
    {
      activity.progressDialog = new ProgressDialog(activity);
      DialogHelper.show(activity.getBaseContext(), activity.progressDialog, activity.getString(ResourceUtil.getIdentifier(activity, "string", "com_lenovo_lsf_string_is_registing")));
    }
    this.email = activity.accountEdit.getText().toString().trim();
    this.password = activity.passwordEdit.getText().toString();
    this.extra = activity.verifyCodeEdit.getText().toString().trim();
  }

  @Override
  protected final void onProgressUpdate(Object[] values) {
    // Skipped when no dialog is held.
    if (activity.progressDialog != null)
      DialogHelper.setMessage(activity.progressDialog, activity.getString(ResourceUtil.getIdentifier(activity, "string", "com_lenovo_lsf_string_regist_sucess_and_login")));
  }
}
