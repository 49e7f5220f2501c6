/*
 * Runs a third-party account bind-and-register request off the UI thread and turns the server's
 * reply into an outcome on the owning activity. onPreExecute reads the stored TGT data for the
 * activity's account and shows a progress dialog. doInBackground loads the ST info and calls the
 * bind-register API with the activity's credentials and third-party fields. onPostExecute
 * dismisses both dialogs and branches on the code before the first colon of the reply: codes
 * starting with "USS" lead to an error message, a toast or a result of 140. Any other reply is a
 * success that stores the username and finishes the activity with RESULT_OK.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lenovo.lsf.lenovoid.STInfo;
import com.lenovo.lsf.lenovoid.data.DataStore;
import com.lenovo.lsf.lenovoid.userauth.UserAuthApi;
import com.lenovo.lsf.lenovoid.userauth.UserAuthPrefs;
import com.lenovo.lsf.lenovoid.utility.ErrorMessageUtil;
import com.lenovo.lsf.lenovoid.utility.LogUtil2;
import com.lenovo.lsf.lenovoid.utility.ProgressDialogUtil;
import com.lenovo.lsf.lenovoid.utility.ResourceUtil;

/**
 * The raw AsyncTask type makes params and result plain Object, so onPostExecute must cast the
 * result back to the String that bindRegister returns.
 */
final class AccountBindingRegistTask extends AsyncTask {
    /**
     * Set in doInBackground and read only in onPostExecute's third-party branch; AsyncTask runs
     * the background step before onPostExecute, so it is filled by then.
     */
    private STInfo stInfo;
    /**
     * Filled in onPreExecute on the UI thread, which AsyncTask runs before doInBackground passes
     * it to bindRegister.
     */
    private String tgtData;
    final AccountBindingRegistFinalActivity activity;

    private AccountBindingRegistTask(AccountBindingRegistFinalActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; this only delegates to the private constructor.
     */
    AccountBindingRegistTask(AccountBindingRegistFinalActivity activity, byte marker) {
        this(activity);
    }

    @Override
    protected final Object doInBackground(Object params[]) {
        stInfo = UserAuthPrefs.getStInfo(activity, "lenovoid_example.lenovo.com", false);
        // Returns the raw reply string; onPostExecute treats its part before the first colon as a
        // result code.
        return UserAuthApi.bindRegister(activity, activity.username, activity.password, activity.accessToken, activity.thirdPartyName, tgtData, "lenovoid_example.lenovo.com", activity.appKey, activity.accountName);
    }

    @Override
    protected final void onPostExecute(Object result) {
        String str = (String) result;
        AccountBindingRegistFinalActivity.dismissWaitDialog(activity);
        ProgressDialogUtil.dismiss();
        // Keeps only the text before the first colon, e.g. "USS-0100:detail" gives "USS-0100"; a
        // reply with no colon is kept whole.
        String s1 = str.split(":")[0];
        LogUtil2.debug("AccountBindingRegistFinalActivity", (new StringBuilder("data :")).append(s1).toString());
        // The case-insensitive three-character prefix decides between the error chain below and
        // the success branch.
        if (s1.substring(0, 3).equalsIgnoreCase("USS"))
            //---如果是"USS"开头的错误情况
            if (s1.equalsIgnoreCase("USS-0100"))
            {
                AccountBindingRegistFinalActivity.showError(activity, ResourceUtil.getId(activity, "string", "lenovouser_login_error7"));
            } else

            if (s1.equalsIgnoreCase("USS-0101"))
            {
                AccountBindingRegistFinalActivity.showError(activity, ResourceUtil.getId(activity, "string", "lenovouser_login_error2"));
            } else if(s1.equalsIgnoreCase("USS-0103")){
              AccountBindingRegistFinalActivity.showError(activity, ResourceUtil.getId(activity, "string", "lenovouser_login_error1"));
            }
            else

            if (s1.equalsIgnoreCase("USS-0151"))
            {
                AccountBindingRegistFinalActivity.showError(activity, ResourceUtil.getId(activity, "string", "lenovouser_login_error6"));
            } else

            if (s1.equalsIgnoreCase("USS-0111"))
            {
                AccountBindingRegistFinalActivity.showError(activity, ResourceUtil.getId(activity, "string", "lenovouser_login_error8"));
            } else

            if (s1.equalsIgnoreCase("USS-0105"))
            {
                AccountBindingRegistFinalActivity.showError(activity, ResourceUtil.getId(activity, "string", "lenovouser_login_error3"));
            } else

            if (s1.equalsIgnoreCase("USS-0135"))
            {
                AccountBindingRegistFinalActivity.showError(activity, ResourceUtil.getId(activity, "string", "lenovouser_login_error10"));
            } else

            if (s1.equalsIgnoreCase("USS-0110"))
            {
                Toast.makeText(activity, activity.getResources().getString(ResourceUtil.getId(activity, "string", "lenovouser_onekey_imeiinvalid")), 0).show();
            } else

            if (s1.equalsIgnoreCase("USS-0999"))
            {
                Toast.makeText(activity, activity.getResources().getString(ResourceUtil.getId(activity, "string", "psauthen_text20")), 0).show();
            } else

            if (s1.contains("USS-0191"))
            {
                // Unlike its neighbours this code is matched with contains rather than an exact
                // case-insensitive comparison, so any code holding "USS-0191" lands here.
                AccountBindingRegistFinalActivity.showError(activity, ResourceUtil.getId(activity, "string", "account_link_third_accout_timeout"));
            } else

            if (s1.equalsIgnoreCase("USS-0193"))
            {
                AccountBindingRegistFinalActivity.showError(activity, ResourceUtil.getId(activity, "string", "account_binding_error"));
            } else

            if (s1.equalsIgnoreCase("USS-0194"))
            {
                AccountBindingRegistFinalActivity.showError(activity, ResourceUtil.getId(activity, "string", "account_has_binding_antheor"));
            } else

            if (s1.equalsIgnoreCase("USS-0195"))
            {
                AccountBindingRegistFinalActivity.showError(activity, ResourceUtil.getId(activity, "string", "thirdaccount_has_binding_antheor_lenovoid"));
            } else

            if (s1.equalsIgnoreCase("USS-0170"))
            {
                AccountBindingRegistFinalActivity.showError(activity, ResourceUtil.getId(activity, "string", "lenovouser_register_error3"));
            } else

            if (s1.equalsIgnoreCase("USS-0210"))
            {
                AccountBindingRegistFinalActivity.showError(activity, ResourceUtil.getId(activity, "string", "lenovouser_login_error11"));
            } else

            if (s1.equalsIgnoreCase("USS-0220"))
            {
                AccountBindingRegistFinalActivity.showError(activity, ResourceUtil.getId(activity, "string", "lenovouser_login_error12"));
            } else

            if (s1.equalsIgnoreCase("USS-0140"))
            {
                Intent intent = new Intent();
                intent.putExtra("pwd", activity.password);
                // USS-0140 shows no message; the activity finishes with result code 140 and the
                // entered password in the "pwd" extra, leaving the caller to act on it.
                activity.setResult(140, intent);
                activity.finish();
            } else

            if (s1.equalsIgnoreCase("USS-0126"))
            {
                AccountBindingRegistFinalActivity.showError(activity, ResourceUtil.getId(activity, "string", "error_hadbind"));
            } else

            if (s1.equalsIgnoreCase("USS-0128"))
            {
                AccountBindingRegistFinalActivity.showError(activity, ResourceUtil.getId(activity, "string", "lenovouser_login_error23"));
            } else
            {
                // Any USS code not listed above gets this generic message.
                AccountBindingRegistFinalActivity.showError(activity, ResourceUtil.getId(activity, "string", "lenovouser_login_error20"));
            }
        //----------结束错误情况---------

        else
        //------注册成功情况-----------
            if (activity.thirdPartyAccount != null)
            {
                String st;
              // If no ST was obtained, its error code stands in for st, so the checks below run on
              // either a ticket or a code.
              if(stInfo.isStinfo())
                st = stInfo.getSt();
              else
                st = stInfo.getErrorCode();
              // A USS-0195 code from the ST lookup still returns RESULT_OK, with the username and
              // the code itself in the "st" extra.
              if("USS-0195".equalsIgnoreCase(st)){
            	  Intent intent = new Intent();
            	  intent.putExtra("username", activity.username);
                intent.putExtra("st", st);
                activity.setResult(-1, intent);
                activity.finish();
              }
              else if (st.substring(0, 3).equalsIgnoreCase("USS")){
                // substring(5) drops the first five characters, e.g. "USS-0128" becomes "128",
                // which is the key passed to the message lookup; the activity then returns
                // RESULT_OK with no data.
                String str1 = ErrorMessageUtil.getInstance().getMessage(activity, st.substring(5));
                  Toast.makeText(activity, str1, 0).show();
                activity.setResult(-1);
                activity.finish();
              }
              else
              {
                DataStore.getInstance();
                // Saves the username under "UserName" before returning the ST and its TTL to the
                // caller.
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
            DataStore.getInstance();
            // Without a third-party account there is no ST step: the username is saved and
            // returned with RESULT_OK, and a "success" toast is shown.
            DataStore.putValue(activity, "UserName", activity.username);
            Intent intent = new Intent();
            intent.putExtra("username", activity.username);
            activity.setResult(-1, intent);
            Toast.makeText(activity, "success", 0).show();
            activity.finish();
          }
    }

    @Override
    protected final void onPreExecute() {
        DataStore.getInstance();
        // Reads the "TgtData" value keyed by the activity's account name for use in the background
        // request.
        tgtData = DataStore.getValue(activity, "TgtData", activity.accountName);
        ProgressDialogUtil.show(activity, ResourceUtil.getId(activity, "string", "account_binding_progress_description"));
    }
}
