/*
 * Background login with a phone number and SMS code for PsLoginPhoneCodeActivity. onPreExecute
 * reads and formats the inputs and shows progress. doInBackground calls
 * UserAuthApi.loginByPhoneCode with the activity's rid and, on success, fetches a service ticket
 * and finishes the activity. onPostExecute turns failure strings into toasts. Like
 * CommonLoginTask, it shares activity.loginTask with the activity and clears it on each finishing
 * path.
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

final class PhoneCodeLoginTask extends AsyncTask {
  String userName;
  String captcha;
  LoginResult loginResult;
   long startTime;
  final PsLoginPhoneCodeActivity activity;
  private PhoneCodeLoginTask(PsLoginPhoneCodeActivity activity) {
    this.activity = activity;
  }
  PhoneCodeLoginTask(PsLoginPhoneCodeActivity activity, byte b) {
    this(activity);
  }
  /**
   * A result starting with USS is a server error code and maps to its own toast, with USS-0103
   * shown as lenovouser_login_error1. Unknown USS codes get the network error toast, and a result
   * shorter than three characters makes substring throw.
   */
  protected void onPostExecute(Object data) {
    String ret = (String) data;
    ProgressDialogUtil.dismiss();
    this.activity.loginTask = null;
    if (ret.substring(0, 3).equalsIgnoreCase("USS")) {
      if (ret.equalsIgnoreCase("USS-0100")) {
       ToastUtil2.showToast(this.activity, "lenovouser_login_error7");
      }
      else if (ret.equalsIgnoreCase("USS-0101")) {
       ToastUtil2.showToast(this.activity, "lenovouser_login_error2");
      } else if (ret.equalsIgnoreCase("USS-0103")) {
       ToastUtil2.showToast(this.activity, "lenovouser_login_error1");
      } else if (ret.equalsIgnoreCase("USS-0151")) {
       ToastUtil2.showToast(this.activity, "lenovouser_login_error6");
      } else if (ret.equalsIgnoreCase("USS-0111")) {
       ToastUtil2.showToast(this.activity, "lenovouser_login_error8");
      } else if (ret.equalsIgnoreCase("USS-0105")) {
       ToastUtil2.showToast(this.activity, "lenovouser_login_error3");
      }else if(ret.equalsIgnoreCase("USS-0110")){
    	  ToastUtil2.showToast(this.activity, "lenovouser_onekey_imeiinvalid");
    	  }else if(ret.equalsIgnoreCase("USS-C0250")){
    		  ToastUtil2.showToast(this.activity, "webview_ssl_invalid");
    	  }	else {
    	  ToastUtil2.showNetworkError(this.activity);
      }
    } else {
      // Other results are split on underscores and only the first part is matched; for example,
      // "110002_abc" gives index "110002" and the wrong-captcha toast.
      String index = ret.split("_")[0];
      // The matched case is checked again with equals. A hash match that fails equals falls
      // through into default, as does any other index.
      switch (index.hashCode()) {
      case 1449558562:
        if (index.equals("110002")) {
          ToastUtil2.showToast(this.activity, "string_wrong_captcha");
          break;
        }
      default:
        LogUtil2.debug("PsLoginPhoneCodeActivity", "data:" + ret);
        ToastUtil2.showToast(this.activity, "lenovouser_login_error20");
        break; 
      } 
    }
  }

  protected void onPreExecute()
  {    
	startTime = System.currentTimeMillis();
	this.userName = DeviceUtil.formatAccount(this.activity.accountInput.getText().toString().trim());
    // Unlike the password login, the code is trimmed.
    this.captcha = this.activity.passwordInput.getText().toString().trim();
    ProgressDialogUtil.show(this.activity, this.activity.getStringRes("lenovouser_login_progess"));
  }

  protected String doInBackground(Object[] params) {

   this.loginResult = UserAuthApi.loginByPhoneCode(this.activity, this.userName, this.activity.rid, this.captcha);
    String ret = this.loginResult.getData();
    LogUtil2.debug("PsLoginPhoneCodeActivity", "ret data:" + ret);
    // On success the task cancels itself, so onPostExecute only handles error codes.
    if (!this.loginResult.failed) {
    // Success is judged by loginResult.failed, not by the USS prefix. The success steps are
    // skipped if activity.loginTask was already cancelled.
    if (!this.activity.loginTask.isCancelled()) {
	  LogUtil2.info("PsLoginPhoneCodeActivity", "Login success !");
	  LogUtil2.verbose("PsLoginPhoneCodeActivity","loginTime:"+(System.currentTimeMillis() - startTime));
      // With rid set, the TGT is exchanged for a service ticket and the user is saved only if the
      // ticket is valid. Without rid, the login alone succeeds with createStInfo(true, null,
      // null).
      if (!TextUtils.isEmpty(this.activity.rid)) {
       DataStore.getInstance();
       DataStore.putValue(this.activity, "UserName", this.userName);
       STInfo stInfo = UserAuthApi.getStInfo(this.activity, this.activity.rid, this.loginResult.getTgtData(), this.activity.callPackageName, this.activity.appPackage, this.activity.appSign);
       ProgressDialogUtil.dismiss();
       if (stInfo.isStinfo()) {
    	   LogUtil2.verbose("PsLoginPhoneCodeActivity","stTime:"+(System.currentTimeMillis() - startTime));
      DataStore.getInstance();
      DataStore.saveUser(this.activity, "LenovoUser", "UserName", this.userName, UserAuthHelper.getUserData(this.activity, this.userName));
       this.activity.loginTask.cancel(true);
	    this.activity.loginTask = null;
	    this.activity.finishWithResult(true, stInfo);
      } else {
      LogUtil2.debug("PsLoginPhoneCodeActivity", "st failed:"+ stInfo.getErrorCode());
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
     // Any success returns an empty string, whether or not the task was cancelled.
     ret = "";
  }
   return ret;
   }

}
