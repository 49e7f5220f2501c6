/*
 * Runs the account-bind request for AccountBindingRegistActivity and turns the reply into either
 * an error message or a finished activity. onPreExecute shows a progress dialog and loads the
 * stored TgtData for bindRealmId into tgtData. doInBackground stores the activity's stInfo and
 * calls UserAuthApi.bindAccount with the account name, verify code, third-party name and token,
 * tgtData and bindRealmId. onPostExecute maps a reply starting with USS to a string resource. Any
 * other reply returns the account to the caller through setResult(-1) and finishes.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;
import com.lenovo.lsf.lenovoid.data.DataStore;
import com.lenovo.lsf.lenovoid.userauth.UserAuthApi;
import com.lenovo.lsf.lenovoid.userauth.UserAuthPrefs;
import com.lenovo.lsf.lenovoid.utility.ErrorCodeUtil;
import com.lenovo.lsf.lenovoid.utility.LogUtil2;
import com.lenovo.lsf.lenovoid.utility.ProgressDialogUtil;
import com.lenovo.lsf.lenovoid.utility.ResourceUtil;

final class BindingLoginTask extends AsyncTask {
    private BindingLoginTask(AccountBindingRegistActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; this constructor only delegates to the private one.
     */
    BindingLoginTask(AccountBindingRegistActivity activity, byte unused) {
        this(activity);
    }

    final AccountBindingRegistActivity activity;

    protected final Object doInBackground(Object[] params) {
        // stInfo is set here, off the UI thread, and is read in onPostExecute only when
        // callerPackage is non-null.
        this.activity.stInfo = UserAuthPrefs.getStInfo(this.activity,
                "realm.example", false);
        // tgtData was filled by onPreExecute, which AsyncTask always runs before this method. The
        // "unknow" argument is passed through as it stands.
        return UserAuthApi.bindAccount(this.activity, this.activity.accountName,
                this.activity.verifyCode, this.activity.thirdName,
                this.activity.thirdToken, this.tgtData, "realm.example",
                "unknow", this.activity.bindRealmId);
    }

    protected final void onPostExecute(Object obj) {
        String response = (String) obj;
        // access$4000 and the dialog dismissal run before any branch, so they happen for every
        // reply.
        AccountBindingRegistActivity.access$4000(this.activity);
        ProgressDialogUtil.dismiss();
        // Only the part before the first colon is kept: "USS-0101:detail" becomes "USS-0101", and
        // a reply with no colon is kept whole.
        Object[] param = response.split(":");
        response = (String) param[0];
        LogUtil2.debug("AccountBindingRegistActivity", "data :" + response);
        // substring(0, 3) needs at least three characters. A USS prefix in any letter case selects
        // the error mapping, where each known code passes its own string resource to access$3000.
        if (response.substring(0, 3).equalsIgnoreCase("USS")) {
            if (response.equalsIgnoreCase("USS-0100")) {
                AccountBindingRegistActivity.access$3000(this.activity,
                        ResourceUtil.getId(this.activity, "string",
                                "lenovouser_login_error7"));
            }
            else if (response.equalsIgnoreCase("USS-0101")) {
                AccountBindingRegistActivity.access$3000(this.activity,
                        ResourceUtil.getId(this.activity, "string",
                                "lenovouser_login_error2"));
            }
            else if (response.equalsIgnoreCase("USS-0103")) {
                AccountBindingRegistActivity.access$3000(this.activity,
                        ResourceUtil.getId(this.activity, "string",
                                "lenovouser_login_error1"));
            }
            else if (response.equalsIgnoreCase("USS-0151")) {
                AccountBindingRegistActivity.access$3000(this.activity,
                        ResourceUtil.getId(this.activity, "string",
                                "lenovouser_login_error6"));
            }
            else if (response.equalsIgnoreCase("USS-0111")) {
                AccountBindingRegistActivity.access$3000(this.activity,
                        ResourceUtil.getId(this.activity, "string",
                                "lenovouser_login_error8"));
            }
            else if (response.equalsIgnoreCase("USS-0105")) {
                AccountBindingRegistActivity.access$3000(this.activity,
                        ResourceUtil.getId(this.activity, "string",
                                "lenovouser_login_error3"));
            }
            else if (response.equalsIgnoreCase("USS-0135")) {
                AccountBindingRegistActivity.access$3000(this.activity,
                        ResourceUtil.getId(this.activity, "string",
                                "lenovouser_login_error10"));
            }
            else if (response.equalsIgnoreCase("USS-0110")) {
                // USS-0110 and USS-0999 show a short toast directly instead of going through
                // access$3000.
                Toast.makeText(this.activity, this.activity.getResources()
                                .getString(ResourceUtil.getId(this.activity,
                                        "string", "lenovouser_onekey_imeiinvalid")),
                        Toast.LENGTH_SHORT).show();
            }
            else if (response.equalsIgnoreCase("USS-0999")) {
                Toast.makeText(this.activity, this.activity.getResources()
                                .getString(ResourceUtil.getId(this.activity,
                                        "string", "psauthen_text20")),
                        Toast.LENGTH_SHORT).show();
            }
            else if (response.contains("USS-0191")) {
                AccountBindingRegistActivity.access$3000(this.activity,
                        ResourceUtil.getId(this.activity, "string",
                                "account_link_third_accout_timeout"));
            }
            else if (response.equalsIgnoreCase("USS-0193")) {
                AccountBindingRegistActivity.access$3000(this.activity,
                        ResourceUtil.getId(this.activity, "string",
                                "account_binding_error"));
            }
            else if (response.equalsIgnoreCase("USS-0194")) {
                AccountBindingRegistActivity.access$3000(this.activity,
                        ResourceUtil.getId(this.activity, "string",
                                "account_has_binding_antheor"));
            }
            else if (response.equalsIgnoreCase("USS-0195")) {
                AccountBindingRegistActivity.access$3000(this.activity,
                        ResourceUtil.getId(this.activity, "string",
                                "thirdaccount_has_binding_antheor_lenovoid"));
            }
            else if (response.equalsIgnoreCase("USS-0170")) {
                AccountBindingRegistActivity.access$3000(this.activity,
                        ResourceUtil.getId(this.activity, "string",
                                "lenovouser_register_error3"));
            }
            else if (response
                    .equalsIgnoreCase("USS-0210")) {
                AccountBindingRegistActivity.access$3000(this.activity,
                        ResourceUtil.getId(this.activity, "string",
                                "lenovouser_login_error11"));
            }
            else if (response
                    .equalsIgnoreCase("USS-0220")) {
                AccountBindingRegistActivity.access$3000(this.activity,
                        ResourceUtil.getId(this.activity, "string",
                                "lenovouser_login_error12"));
            } else if (response
                    .equalsIgnoreCase("USS-0126")) {
                AccountBindingRegistActivity.access$3000(this.activity,
                        ResourceUtil.getId(this.activity, "string",
                                "error_hadbind"));
            } else if (response
                    .equalsIgnoreCase("USS-0128")) {
                AccountBindingRegistActivity.access$3000(this.activity,
                        ResourceUtil.getId(this.activity, "string",
                                "lenovouser_login_error23"));
            }
            else {
                AccountBindingRegistActivity.access$3000(this.activity,
                        ResourceUtil.getId(this.activity, "string",
                                "lenovouser_login_error20"));
            }
        }
        else if (this.activity.callerPackage != null) {
            String st;
            // st holds the ticket when isStinfo() is true and the error code otherwise, so the
            // checks below test whichever value is present.
            if (this.activity.stInfo.isStinfo()) {
                st = this.activity.stInfo.getSt();
            }
            else {
                st = this.activity.stInfo.getErrorCode();
            }

            // USS-0195 still finishes with result -1 (RESULT_OK), returning username and st but no
            // ttl.
            if ("USS-0195".equalsIgnoreCase(st)) {
                Intent intent = new Intent();
                intent.putExtra("username", this.activity.accountName);
                intent.putExtra("st", st);
                this.activity.setResult(-1, intent);
                this.activity.finish();
            }
            else if (st.substring(0, 3).equalsIgnoreCase("USS")) {
                String substring = st.substring(5);
                response = ErrorCodeUtil.getInstance().getMessage(
                        this.activity, substring);
                Toast.makeText(this.activity, response, Toast.LENGTH_SHORT).show();
            }
            else {
                // On a ticket, the account name is saved under UserName and returned together with
                // st and its TTL.
                DataStore.getInstance();
                DataStore.putString(this.activity, "UserName", this.activity.accountName);
                Intent localIntent = new Intent();
                localIntent.putExtra("username", this.activity.accountName);
                localIntent.putExtra("st", st);
                localIntent.putExtra("ttl", this.activity.stInfo.getStTTL());
                this.activity.setResult(-1, localIntent);
                this.activity.finish();
            }
        }
        else {
            // Without callerPackage, the account name is saved and returned with no ticket, and a
            // literal "success" toast is shown.
            DataStore.getInstance();
            DataStore.putString(this.activity, "UserName", this.activity.accountName);
            Intent localIntent = new Intent();
            localIntent.putExtra("username", this.activity.accountName);
            this.activity.setResult(-1, localIntent);
            Toast.makeText(this.activity, "success",
                    Toast.LENGTH_SHORT).show();
            this.activity.finish();
        }
    }

    /**
     * Written on the UI thread in onPreExecute and read in doInBackground.
     */
    String tgtData;

    protected final void onPreExecute() {
        ProgressDialogUtil.show(this.activity, this.activity
                .getStringByName("account_binding_progress_description"));
        DataStore.getInstance();
        // The stored TgtData is looked up by bindRealmId, whereas CaptchaFetchTask and
        // ImgCodeCheckTask use realmId.
        this.tgtData = DataStore.getString(this.activity,
                "TgtData",this.activity.bindRealmId);
    }

}
