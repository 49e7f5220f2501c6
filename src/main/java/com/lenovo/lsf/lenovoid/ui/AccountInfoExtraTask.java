/*
 * Fetches extra user info with the stored ST. On success it may show a security info prompt and
 * records the user's area code. onPreExecute does nothing, and a null result or a set error string
 * skips all UI work.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.os.AsyncTask;

import com.lenovo.lsf.lenovoid.STInfo;
import com.lenovo.lsf.lenovoid.UserExtraInfo;
import com.lenovo.lsf.lenovoid.api.AccountApi;
import com.lenovo.lsf.lenovoid.userauth.UserAuthPrefs;
import com.lenovo.lsf.lenovoid.utility.ConnectivityUtils;
import com.lenovo.lsf.lenovoid.utility.DeviceUtil;
import com.lenovo.lsf.lenovoid.utility.LogUtil2;

final class AccountInfoExtraTask extends AsyncTask {
  final AccountInfoActivity activity;

  private AccountInfoExtraTask(AccountInfoActivity activity) {
    super();
    this.activity = activity;
  }

  AccountInfoExtraTask(AccountInfoActivity activity, byte marker){
    this(activity);
  }

  @Override
  protected final Object doInBackground(Object[] params) {
    // The ST lookup runs in the background alongside the network call.
    STInfo info = UserAuthPrefs.getStInfo(activity, "lenovoid_example.lenovo.com", true);
    return AccountApi.getUserExtraInfo(activity, "lenovoid_example.lenovo.com", info.getSt());
  }

  @Override
  protected final void onPostExecute(Object result) {
    UserExtraInfo extraInfo = (UserExtraInfo)result;
    AccountInfoActivity.dismissWaitDialog(activity);
    if (extraInfo != null) {
      LogUtil2.info("AccountInfoActivity", (new StringBuilder("userExtraInfo:")).append(extraInfo.toString()).toString());
      // A non-null error string skips both the prompt and the area code update.
      if (extraInfo.getErrorString() == null) {
        // The prompt needs both "not yet prompted" and isHalf equal to "2"; with isHalf "1", for
        // example, no prompt appears but the area code below is still set.
        if (!ConnectivityUtils.hasPrompted(activity) && "2".equals(extraInfo.getIsHalf())){

              AccountInfoActivity.showSecurityInfo(activity, extraInfo.getThirdPartyName(), extraInfo.getUserName(), extraInfo.getAppkey());
        }
        DeviceUtil.setAreaCode(extraInfo.getAreacode());
      }
    }
  }

  @Override
  protected final void onPreExecute() {
  }
}
