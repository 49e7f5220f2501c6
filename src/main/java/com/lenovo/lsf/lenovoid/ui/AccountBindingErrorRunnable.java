/*
 * Given an error code from AccountBindingThread, this turns the code into a message for
 * AccountBindingActivity. It first dismisses the shared progress dialog and then stops if the
 * activity is flagged as stopped. Otherwise it tests the code against a fixed chain of values and
 * resolves a string resource by name through ResourceUtil. It then either hands the resource id to
 * the activity's access$2800 or shows a short Toast itself, and a code that matches nothing falls
 * through to a generic message.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.widget.Toast;

import com.lenovo.lsf.lenovoid.utility.ProgressDialogUtil;
import com.lenovo.lsf.lenovoid.utility.ResourceUtil;

final class AccountBindingErrorRunnable
  implements Runnable
{
  /**
   * Owning thread; its activity field supplies both the Context for resource lookups and the
   * stopped flag checked in run.
   */
  final AccountBindingThread thread;
  /**
   * Error code returned by the binding request, compared case-insensitively against the codes
   * below except for one substring test.
   */
  final String result;

  AccountBindingErrorRunnable(AccountBindingThread paramAccountBindingThread, String paramString)
  {
    this.thread = paramAccountBindingThread;
    this.result = paramString;
  }

  @Override
  public final void run()
  {
    // The dialog is dismissed before the stopped check, so it closes even when no message is shown
    // afterwards.
    ProgressDialogUtil.dismiss();
    // A stopped activity gets no message of any kind, neither through access$2800 nor as a Toast.
    if (this.thread.activity.stopped) {
      return;
    }
    boolean bool = this.result.equalsIgnoreCase("USS-0100");
    int i;
    if (bool)
    {
      // Each matched branch looks up a string resource by name, passes its id to access$2800 and
      // returns, so at most one message appears per run.
      i = ResourceUtil.getResId(this.thread.activity, "string", "lenovouser_login_error7");
      AccountBindingActivity.access$2800(this.thread.activity, i);
      return;
    }
    if (this.result.equalsIgnoreCase("USS-0101"))
    {
      i = ResourceUtil.getResId(this.thread.activity, "string", "lenovouser_login_error2");
      AccountBindingActivity.access$2800(this.thread.activity, i);
      return;
    }
    if (this.result.equalsIgnoreCase("USS-0103"))
    {
      i = ResourceUtil.getResId(this.thread.activity, "string", "lenovouser_login_error1");
      AccountBindingActivity.access$2800(this.thread.activity, i);
      return;
    }
    if (this.result.equalsIgnoreCase("USS-0151"))
    {
      i = ResourceUtil.getResId(this.thread.activity, "string", "lenovouser_login_error6");
      AccountBindingActivity.access$2800(this.thread.activity, i);
      return;
    }
    if (this.result.equalsIgnoreCase("USS-0111"))
    {
      i = ResourceUtil.getResId(this.thread.activity, "string", "lenovouser_login_error8");
      AccountBindingActivity.access$2800(this.thread.activity, i);
      return;
    }
    if (this.result.equalsIgnoreCase("USS-0105"))
    {
      i = ResourceUtil.getResId(this.thread.activity, "string", "lenovouser_login_error3");
      AccountBindingActivity.access$2800(this.thread.activity, i);
      return;
    }
    if (this.result.equalsIgnoreCase("USS-0135"))
    {
      i = ResourceUtil.getResId(this.thread.activity, "string", "lenovouser_login_error10");
      AccountBindingActivity.access$2800(this.thread.activity, i);
      return;
    }
    if (this.result.equalsIgnoreCase("USS-0110"))
    {
      // This code and USS-0999 below are the only ones shown as a short Toast here; the id is
      // first turned into text with getResources().getString.
      String str6 = this.thread.activity.getResources().getString(ResourceUtil.getResId(this.thread.activity, "string", "lenovouser_onekey_imeiinvalid"));
      Toast.makeText(this.thread.activity, str6, 0).show();
      return;
    }
    if (this.result.equalsIgnoreCase("USS-0999"))
    {
      String str5 = this.thread.activity.getResources().getString(ResourceUtil.getResId(this.thread.activity, "string", "psauthen_text20"));
      Toast.makeText(this.thread.activity, str5, 0).show();
      return;
    }
    // Unlike the other tests this is a case-sensitive substring match, so a result such as "error
    // USS-0191 timeout" lands here, provided it matched none of the exact codes above.
    if (this.result.contains("USS-0191"))
    {
      i = ResourceUtil.getResId(this.thread.activity, "string", "account_link_third_accout_timeout");
      AccountBindingActivity.access$2800(this.thread.activity, i);
      return;
    }
    if (this.result.equalsIgnoreCase("USS-0193"))
    {
      i = ResourceUtil.getResId(this.thread.activity, "string", "account_binding_error");
      AccountBindingActivity.access$2800(this.thread.activity, i);
      return;
    }
    if (this.result.equalsIgnoreCase("USS-0194"))
    {
      i = ResourceUtil.getResId(this.thread.activity, "string", "account_has_binding_antheor");
      AccountBindingActivity.access$2800(this.thread.activity, i);
      return;
    }
    if (this.result.equalsIgnoreCase("USS-0195"))
    {
      i = ResourceUtil.getResId(this.thread.activity, "string", "thirdaccount_has_binding_antheor_lenovoid");
      AccountBindingActivity.access$2800(this.thread.activity, i);
      return;
    }
    if (this.result.equalsIgnoreCase("USS-0170"))
    {
      i = ResourceUtil.getResId(this.thread.activity, "string", "lenovouser_register_error3");
      AccountBindingActivity.access$2800(this.thread.activity, i);
      return;
    }
    if (this.result.equalsIgnoreCase("USS-0210"))
    {
      i = ResourceUtil.getResId(this.thread.activity, "string", "lenovouser_login_error11");
      AccountBindingActivity.access$2800(this.thread.activity, i);
      return;
    }
    if (this.result.equalsIgnoreCase("USS-0220"))
    {
      i = ResourceUtil.getResId(this.thread.activity, "string", "lenovouser_login_error12");
      AccountBindingActivity.access$2800(this.thread.activity, i);
      return;
    }
    if (this.result.equalsIgnoreCase("USS-0126"))
    {
      i = ResourceUtil.getResId(this.thread.activity, "string", "error_hadbind");
      AccountBindingActivity.access$2800(this.thread.activity, i);
      return;
    }
    if (this.result.equalsIgnoreCase("USS-0128"))
    {
      i = ResourceUtil.getResId(this.thread.activity, "string", "lenovouser_login_error23");
      AccountBindingActivity.access$2800(this.thread.activity, i);
      return;
    }
    // Any code not listed above, including an empty string, ends with the generic
    // lenovouser_login_error20 message.
    i = ResourceUtil.getResId(this.thread.activity, "string", "lenovouser_login_error20");
    AccountBindingActivity.access$2800(this.thread.activity, i);
  }
}
