/*
 * Fetches user info with the stored TGT data and fills the account info screen's verification
 * marker, binding flag and phone and email rows. The TGT is read once when the task is built.
 * doInBackground logs out when the server answers USS-0120 for a non-empty TGT. Unless the
 * activity is finishing, onPostExecute fills the rows or, for that same code, shows a toast, calls
 * onTgtInvalid and finishes; it then always updates the logout state.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.lenovo.lsf.lenovoid.api.AccountApi;
import com.lenovo.lsf.lenovoid.api.UserInfo;
import com.lenovo.lsf.lenovoid.data.DataStore;
import com.lenovo.lsf.lenovoid.userauth.UserAuthApi;
import com.lenovo.lsf.lenovoid.utility.LogUtil2;
import com.lenovo.lsf.lenovoid.utility.ResourceUtil;

final class AccountInfoTgtTask extends AsyncTask
{
  final AccountInfoActivity activity;
  private String tgtData;

  private AccountInfoTgtTask(AccountInfoActivity activity)
  {
    this.activity = activity;
    DataStore.getInstance();
    // Read in the constructor, so the TGT used is the one stored when the task was created.
    this.tgtData = DataStore.getValue(activity, "TgtData", activity.accountName);
  }

  AccountInfoTgtTask(AccountInfoActivity activity, byte marker)
  {
    this(activity);
  }

  @Override
  protected final Object doInBackground(Object[] params)
  {
    UserInfo userInfo = AccountApi.getUserInfo(activity.getBaseContext(), activity.accountName, this.tgtData);
    // Logout needs all three conditions; with an empty TGT a USS-0120 answer is simply returned.
    if ((userInfo != null) && (!TextUtils.isEmpty(this.tgtData)) && ("USS-0120".equals(userInfo.getErrorCode())))
    {
      LogUtil2.info("AccountInfoActivity", "userinfo USS-0120 logout");
      UserAuthApi.logout(activity, activity.accountName, false);
    }
    return userInfo;
  }

  @Override
  protected final void onPostExecute(Object result)
  {
    UserInfo userInfo = (UserInfo) result;
    AccountInfoActivity.refreshAfterUserInfo(activity);
    // refreshAfterUserInfo above runs even for a finishing activity, but no views are touched once
    // it is finishing.
    if (!activity.isFinishing())
    {
      // Success means a non-null result with no error code.
      if ((userInfo != null) && (userInfo.getErrorCode() == null))
      {
        activity.userInfo = userInfo;
        // INVISIBLE (4) when verified, VISIBLE (0) otherwise.
        if (userInfo.isVerified())
          activity.verifyView.setVisibility(4);
        else
          activity.verifyView.setVisibility(0);
        // The account counts as bound only when bind info exists with a non-empty account.
        if ((userInfo.getBindInfo() != null) && (!TextUtils.isEmpty(userInfo.getBindInfo().getAccount())))
        {
          activity.isBound = true;
          // The server's username replaces the stored account name, and this new value picks the
          // layout below.
          activity.accountName = userInfo.getUserName();
          if (activity.accountName.contains("@"))
          {
            activity.emailText.setText(activity.accountName);
            activity.emailAction.setText(activity.getStringId("info_modify"));
            activity.phoneText.setText(AccountInfoActivity.maskAccount(userInfo.getBindInfo().getAccount()));
            activity.phoneAction.setText(activity.getStringId("info_modify"));
          }
          else
          {
            activity.phoneText.setText(AccountInfoActivity.maskAccount(activity.accountName));
            activity.phoneAction.setText(activity.getStringId("info_modify"));
            activity.emailText.setText(userInfo.getBindInfo().getAccount());
            activity.emailAction.setText(activity.getStringId("info_modify"));
          }
        }
        else
        {
          activity.isBound = false;
          // Unbound: the row matching the name's kind shows it, and the other row shows a bind
          // tip.
          if (activity.accountName.contains("@"))
          {
            activity.emailText.setText(activity.accountName);
            activity.emailAction.setText(activity.getStringId("info_modify"));
            activity.phoneText.setText(activity.getStringId("info_subtitle_bind_tip"));
            activity.phoneAction.setText(activity.getStringId("info_unbind"));
          }
          else
          {
            activity.phoneText.setText(AccountInfoActivity.maskAccount(activity.accountName));
            activity.phoneAction.setText(activity.getStringId("info_modify"));
            activity.emailText.setText(activity.getStringId("info_subtitle_bind_tip"));
            activity.emailAction.setText(activity.getStringId("info_unbind"));
          }
        }
      }
      else
      {
        // Any failure hides the verification marker and clears the bound flag.
        activity.verifyView.setVisibility(4);
        activity.isBound = false;
        // Same three conditions as the background logout, so the screen closes only after that
        // logout ran.
        if ((userInfo != null) && ("USS-0120".equals(userInfo.getErrorCode())) && (!TextUtils.isEmpty(this.tgtData)))
        {
          Toast.makeText(activity, ResourceUtil.getString(activity, "string", "com_lenovo_lsf_tgt_error"), 0).show();
          AccountInfoActivity.onTgtInvalid(activity);
          activity.finish();
        }
      }
      // Runs after both success and failure while the activity is not finishing.
      AccountInfoActivity.updateLogoutState(activity);
    }
  }
}
