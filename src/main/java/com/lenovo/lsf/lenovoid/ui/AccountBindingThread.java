/*
 * Sends an account binding request on a worker thread and turns the reply into a result for
 * AccountBindingActivity. When ConnectivityUtils.shouldSkipCaptcha is true it calls bindAccount;
 * otherwise it calls bindAccountWithCaptcha with the stored TGT for the account id. A reply whose
 * first part starts with "USS" goes to AccountBindingErrorRunnable on the UI thread. On other
 * replies, if the activity holds a session id, the second part is exchanged for an ST, and the
 * activity either finishes with RESULT_OK (-1) or shows the error in the toast. Without a session
 * id the activity finishes with only the user name.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.content.Intent;
import android.widget.Toast;

import com.lenovo.lsf.lenovoid.STInfo;
import com.lenovo.lsf.lenovoid.data.DataStore;
import com.lenovo.lsf.lenovoid.userauth.UserAuthApi;
import com.lenovo.lsf.lenovoid.utility.ConnectivityUtils;
import com.lenovo.lsf.lenovoid.utility.ErrorCodeUtil;
import com.lenovo.lsf.lenovoid.utility.ProgressDialogUtil;

/**
 * Runs the binding request off the UI thread. USS error codes and their messages are handed to the
 * UI thread through runOnUiThread.
 */
final class AccountBindingThread extends Thread
{
  final AccountBindingActivity activity;
  /**
   * Supplied by the caller; error text is set on it and it is shown from the UI thread.
   */
  final Toast toast;

  AccountBindingThread(AccountBindingActivity activity, Toast toast)
  {
    this.activity = activity;
    this.toast = toast;
  }

  @Override
  public final void run()
  {
    DataStore.getInstance();
    // The stored TGT for this account id; only the captcha variant of the request uses it.
    String tgt = DataStore.getValue(activity, "TgtData", activity.accountId);
    // The result has the form "<code>:<value>"; a leading "USS" code is handled as a failure
    String[] parts = (ConnectivityUtils.shouldSkipCaptcha(activity)
        ? UserAuthApi.bindAccount(activity, activity.username, activity.password, activity.deviceId, activity.clientId, activity.appId)
        : UserAuthApi.bindAccountWithCaptcha(activity, activity.username, activity.password, activity.deviceId, activity.captcha, tgt, activity.sessionId, "unknow", activity.accountId)).split(":");
    String code = parts[0];
    // Codes such as "USS-xxxx" are matched by their first three characters, ignoring case. They
    // are posted to the UI thread because this method runs on a worker thread.
    if (code.substring(0, 3).equalsIgnoreCase("USS"))
    {
      activity.runOnUiThread(new AccountBindingErrorRunnable(this, code));
    }
    else
    {
      // The dialog is dismissed only on this path; the USS branch above does not touch it here.
      ProgressDialogUtil.dismiss();
      if (activity.sessionId != null)
      {
        // parts[1] is the text after the first colon, so "0:abc" gives "abc"; it is exchanged for
        // an ST for this session id.
        STInfo stInfo = UserAuthApi.getStInfo(activity, activity.sessionId, parts[1], null, activity.extraInfo, activity.extraFlag);
        String st;
        // If no ST comes back, the error code takes its place, so the checks below see either a
        // ticket or a "USS-..." code.
        if (stInfo.isStinfo())
          st = stInfo.getSt();
        else
          st = stInfo.getErrorCode();
        // USS-0195 is handled as a success: the activity returns this code as "st", but saves no
        // user name and adds no TTL.
        if ("USS-0195".equalsIgnoreCase(st))
        {
          Intent intent = new Intent();
          intent.putExtra("username", activity.username);
          intent.putExtra("st", st);
          activity.setResult(-1, intent);
          activity.finish();
        }
        else if (st.substring(0, 3).equalsIgnoreCase("USS"))
        {
          // substring(5) drops "USS-" and the next character, so "USS-0140" gives "140", which is
          // used as the message key.
          final String message = ErrorCodeUtil.getInstance().getErrorMessage(activity, st.substring(5));
          activity.runOnUiThread(new Runnable()
          {
            @Override
            public void run()
            {
              toast.setText(message);
              toast.show();
            }
          });
        }
        else
        {
          DataStore.getInstance();
          // The user name is saved only when binding and the ST request both succeed.
          DataStore.putValue(activity, "UserName", activity.username);
          Intent intent = new Intent();
          intent.putExtra("username", activity.username);
          intent.putExtra("st", st);
          intent.putExtra("ttl", stInfo.getStTTL());
          activity.setResult(-1, intent);
          activity.finish();
        }
      }
      else
      {
        // With no session id no ST is requested, and only the user name is saved and returned.
        DataStore.getInstance();
        DataStore.putValue(activity, "UserName", activity.username);
        Intent intent = new Intent();
        intent.putExtra("username", activity.username);
        activity.setResult(-1, intent);
        activity.finish();
      }
    }
  }
}
