/*
 * Registers an account from the third phone-registration step and returns a ticket to the caller.
 * onPreExecute reads the password and shows a progress message. doInBackground calls
 * UserAuthApi.register with the step's collected values and then either records the error code and
 * cancels itself or builds an STInfo. On failure AsyncTask runs onCancelled instead of
 * onPostExecute, which shows a matching error or returns a special result; on success,
 * onPostExecute finishes the step with the ticket in the result Intent.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.lenovo.lsf.lenovoid.STInfo;
import com.lenovo.lsf.lenovoid.api.LoginResult;
import com.lenovo.lsf.lenovoid.userauth.UserAuthApi;
import com.lenovo.lsf.lenovoid.userauth.UserAuthHelper;
import com.lenovo.lsf.lenovoid.userauth.UserAuthPrefs;
import com.lenovo.lsf.lenovoid.utility.LogUtil2;
import com.lenovo.lsf.lenovoid.utility.ResourceUtil;
import com.lenovo.lsf.lenovoid.utility.ToastUtil2;

import java.util.Locale;

final class RegisterTask extends AsyncTask
{
  /**
   * Set only when registration fails; onCancelled uses it to pick the message or the special
   * result.
   */
  private String errorCode;
  private STInfo info;
  /**
   * Captured in onPreExecute, before the background work starts, and also returned to the caller
   * for the uss-0140 result.
   */
  private String password;
  private String token;
  final RegistByPhoneActivityThirdStep step;

  private RegisterTask(RegistByPhoneActivityThirdStep paramRegistByPhoneActivityThirdStep)
  {
    this.step = paramRegistByPhoneActivityThirdStep;
  }

  RegisterTask(RegistByPhoneActivityThirdStep paramRegistByPhoneActivityThirdStep, byte paramByte)
  {
    this(paramRegistByPhoneActivityThirdStep);
  }

  @Override
  protected final void onPreExecute()
  {
    this.password = this.step.passwordEdit.getText().toString();
    RegistByPhoneActivityThirdStep.access$3400(this.step, 0, "string_is_registing");
  }

  @Override
  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    LogUtil2.debug("RegistByPhoneActivityThirdStep", "regLogin" + this.step.account);
    LoginResult localLoginResult = UserAuthApi.register(this.step, this.step.userName, this.step.verifyCode, this.step.account, this.step.accountType, this.password);
    if (localLoginResult.failed)
    {
      LogUtil2.info("RegistByPhoneActivityThirdStep", "regist: fail");
      this.errorCode = localLoginResult.getData();
      // cancel(false) lets doInBackground run to its end but makes AsyncTask call onCancelled
      // instead of onPostExecute; info stays null on this path.
      cancel(false);
    }
    else
    {
      LogUtil2.info("RegistByPhoneActivityThirdStep", "regist: success");
      this.token = localLoginResult.getData();
      // With a realm, the task asks UserAuthPrefs for a realm ticket and falls back to an STInfo
      // built from the token when that is not a ticket.
      if (this.step.realm != null)
      {
        String str1 = UserAuthPrefs.getUserName(this.step);
        this.info = UserAuthPrefs.requestStInfo(this.step, this.step.realm, str1, true, this.step.appInfo);
        if (!this.info.isStinfo()) {
          this.info = UserAuthHelper.createStInfo(true, this.token, null);
        }
      }
      else
      {
        this.info = UserAuthHelper.createStInfo(true, this.token, null);
        // Only the no-realm path publishes progress, which makes onProgressUpdate switch the
        // message to the registered-and-logging-in text.
        publishProgress(new Boolean[] { Boolean.valueOf(true) });
      }
    }
    return this.info;
  }

  @Override
  protected final void onPostExecute(Object paramObject)
  {
    STInfo localSTInfo = (STInfo)paramObject;
    RegistByPhoneActivityThirdStep.access$3300(this.step);
    RegistByPhoneActivityThirdStep.access$3400(this.step, 1, "colse");
    // The caller gets RESULT_OK (-1). The st extra carries the ticket, or the error code when the
    // STInfo is not a ticket.
    if (localSTInfo != null)
    {
      String str2;
      if (localSTInfo.isStinfo()) {
        str2 = localSTInfo.getSt();
      } else {
        str2 = localSTInfo.getErrorCode();
      }
      Intent localIntent2 = new Intent();
      localIntent2.putExtra("ret", true);
      localIntent2.putExtra("st", str2);
      localIntent2.putExtra("ttl", localSTInfo.getStTTL());
      this.step.setResult(-1, localIntent2);
      this.step.finish();
    }
  }

  @Override
  protected final void onProgressUpdate(Object[] paramArrayOfObject)
  {
    RegistByPhoneActivityThirdStep.access$3400(this.step, 0, "string_regist_sucess_and_login_with_point");
  }

  @Override
  protected final void onCancelled()
  {
    RegistByPhoneActivityThirdStep.access$3300(this.step);
    RegistByPhoneActivityThirdStep.access$3400(this.step, 1, "colse");
    if (!TextUtils.isEmpty(this.errorCode))
    {
      // Builds a resource name from the code: "USS-0140" becomes "uss_0140" and then
      // "com_lenovo_lsf_error_uss_0140".
      String str1 = this.errorCode.replace("-", "_").toLowerCase(Locale.US);
      String str2 = "com_lenovo_lsf_error_" + str1;
      int i = ResourceUtil.getIdentifier(this.step.getBaseContext(), "string", str2);
      // getIdentifier returns 0 for a missing name, so unknown codes fall back to the
      // network-exception message.
      if (i <= 0)
      {
        str2 = "com_lenovo_lsf_error_net_exception";
        i = ResourceUtil.getIdentifier(this.step.getBaseContext(), "string", str2);
      }
      // For this code there is no Toast: the step finishes with result code 140 and hands the
      // typed password back in the pwd extra.
      if ("uss-0140".equalsIgnoreCase(this.errorCode))
      {
        Intent localIntent = new Intent().putExtra("pwd", this.password);
        this.step.setResult(140, localIntent);
        this.step.finish();
        return;
      }
      ToastUtil2.showById(this.step, i);
    }
  }
}
