/*
 * Background account-and-password login for PsLoginCommonActivity. onPreExecute reads and formats
 * the inputs on the UI thread and shows a progress dialog. doInBackground calls UserAuthApi.login;
 * when the result is not a USS code, it fetches a service ticket for requestId and ends the
 * activity through finishWithResult. onPostExecute maps the remaining USS codes to toasts. The
 * task and the activity share activity.loginTask, which onPostExecute and every finishing path set
 * back to null.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.lenovo.lsf.lenovoid.STInfo;
import com.lenovo.lsf.lenovoid.api.LoginResult;
import com.lenovo.lsf.lenovoid.data.DataStore;
import com.lenovo.lsf.lenovoid.userauth.UserAuthApi;
import com.lenovo.lsf.lenovoid.userauth.UserAuthHelper;
import com.lenovo.lsf.lenovoid.utility.DeviceUtil;
import com.lenovo.lsf.lenovoid.utility.LogUtil2;
import com.lenovo.lsf.lenovoid.utility.ProgressDialogUtil;
import com.lenovo.lsf.lenovoid.utility.ToastUtil2;

final class CommonLoginTask extends AsyncTask {
  LoginResult loginResult;
  String password;
  String userName;
  private CommonLoginTask(PsLoginCommonActivity activity) {
    this.activity = activity;
  }
  CommonLoginTask(PsLoginCommonActivity activity, byte b) {
    this(activity);
  }
   /**
    * Set in onPreExecute and only used to log the elapsed login and ticket times.
    */
   long startTime;
  int loginType;
  final PsLoginCommonActivity activity;

  /**
   * Dismisses the progress dialog and clears activity.loginTask before choosing a toast. Codes are
   * compared ignoring case, so "uss-0101" also matches, and anything unlisted is logged and shown
   * as a network failure.
   */
  protected void onPostExecute(Object data) {
    String ret = (String) data;
    ProgressDialogUtil.dismiss();
    this.activity.loginTask = null;
    if (ret.equalsIgnoreCase("USS-0100")) {
     ToastUtil2.showToast(this.activity, "lenovouser_login_error7");
    }else if (ret.equalsIgnoreCase("USS-0101")) {
     ToastUtil2.showToast(this.activity, "lenovouser_login_error2");
    } else if (ret.equalsIgnoreCase("USS-0103")) {
     ToastUtil2.showToast(this.activity, "error_uname_psw");
    } else if (ret.equalsIgnoreCase("USS-0151")) {
     ToastUtil2.showToast(this.activity, "lenovouser_login_error6");
   } else if (ret.equalsIgnoreCase("USS-0111")) {
     ToastUtil2.showToast(this.activity, "lenovouser_login_error8");
    } else if (ret.equalsIgnoreCase("USS-0105")) {
   ToastUtil2.showToast(this.activity, "lenovouser_login_error3");
    } else if(ret.equalsIgnoreCase("USS-0110")) {
      ToastUtil2.showToast(this.activity, "lenovouser_onekey_imeiinvalid");
    } else if(ret.equalsIgnoreCase("USS-C0250")) {
	   ToastUtil2.showToast(this.activity, "webview_ssl_invalid");
    }else {
   LogUtil2.debug("PsLoginCommonActivity", "data:" + ret);
    	ToastUtil2.showToast(this.activity, "lenovouser_login_networkfailure");
    }
  }

  protected void onPreExecute() {
	  startTime = System.currentTimeMillis();
    // The name is trimmed and passed through formatAccount, and loginType is derived from that
    // formatted name, so both match the name stored in DataStore on success. The password is taken
    // untrimmed.
    this.userName = DeviceUtil.formatAccount(this.activity.accountInput.getText().toString().trim());
    this.password = this.activity.passwordInput.getText().toString();
    this.loginType = DeviceUtil.getAccountType(this.userName);
    ProgressDialogUtil.show(this.activity, this.activity.getStringRes("lenovouser_login_progess"));
  }

   protected String doInBackground(Object[] params) {
  this.loginResult = UserAuthApi.login(this.activity, this.userName, this.password, this.loginType, this.activity.requestId);
    // Success is recognised by the data not starting with USS; data shorter than three characters
    // makes substring throw.
    String ret = this.loginResult.getData();
    // On success the task cancels itself, so onPostExecute only handles error codes.
    if (!ret.substring(0, 3).equalsIgnoreCase("USS")) {
		LogUtil2.info("PsLoginCommonActivity", "Login success !");
		 LogUtil2.verbose("PsLoginCommonActivity","loginTime:"+(System.currentTimeMillis() - startTime));
     // With a requestId, the TGT from the login result is exchanged for a service ticket via
     // getStInfo, and the user is saved under LenovoUser only when that ticket is valid. Without a
     // requestId, the login alone counts as success and an StInfo from createStInfo(true, null,
     // null) is returned.
     if (!TextUtils.isEmpty(this.activity.requestId)) {
       DataStore.getInstance();
        DataStore.putValue(this.activity, "UserName", this.userName);
        STInfo stInfo = UserAuthApi.getStInfo(this.activity, this.activity.requestId, this.loginResult.getTgtData(), this.activity.callPackageName, this.activity.appPackage, this.activity.appSign);
       ProgressDialogUtil.dismiss();
    if (stInfo.isStinfo()) {
    	LogUtil2.verbose("PsLoginCommonActivity","stTime:"+(System.currentTimeMillis() - startTime));
         DataStore.getInstance();
         DataStore.saveUser(this.activity, "LenovoUser", "UserName", this.userName, UserAuthHelper.getUserData(this.activity, this.userName));
         this.activity.loginTask.cancel(true);
         this.activity.loginTask = null;
         this.activity.finishWithResult(true, stInfo);
     } else {
    	 LogUtil2.debug("PsLoginCommonActivity", "st failed:"+ stInfo.getErrorCode());	 
        this.activity.loginTask.cancel(true);
        this.activity.loginTask = null;
        this.activity.finishWithResult(false, stInfo);
     }
     } else {
       ProgressDialogUtil.dismiss();
        this.activity.loginTask.cancel(true);
      this.activity.loginTask = null;
        this.activity.finishWithResult(true, UserAuthHelper.createStInfo(true, null, null));
      }
   }
    return ret;
    }

}
