/*
 * Submits an account-name change, and on success deletes the cached photo for that name and signs
 * in again. onPreExecute blocks repeat taps and loads the tgt. doInBackground sends the activity's
 * name, mode, device id, secret and verify code to AccountApi.changeAccountName. On success the
 * confirm button stays unclickable until LogoutTask2 finishes; every failure branch here makes it
 * clickable again.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.os.AsyncTask;
import android.os.Build;
import android.widget.Toast;

import com.lenovo.lsf.lenovoid.api.AccountApi;
import com.lenovo.lsf.lenovoid.data.DataStore;
import com.lenovo.lsf.lenovoid.utility.DeviceUtil;
import com.lenovo.lsf.lenovoid.utility.LogUtil2;
import com.lenovo.lsf.lenovoid.utility.ResourceUtil;
import com.lenovo.lsf.lenovoid.utility.SdkConfig;
import com.lenovo.lsf.lenovoid.utility.ToastUtil2;

import java.io.File;

final class ChangeAccountNameTask extends AsyncTask<Object, Void, Object> {
    final UpdateAccountNameActivityStepForth activity;

    private ChangeAccountNameTask(UpdateAccountNameActivityStepForth updateAccountNameActivityStepForth) {
        this.activity = updateAccountNameActivityStepForth;
    }

    ChangeAccountNameTask(UpdateAccountNameActivityStepForth updateAccountNameActivityStepForth, byte ignored) {
        this(updateAccountNameActivityStepForth);
    }

    public void onPreExecute() {
        // Made unclickable before the request starts so a second tap cannot launch another change
        // while this one runs.
        this.activity.confirmButton.setClickable(false);
        UpdateAccountNameActivityStepForth updateAccountNameActivityStepForth = this.activity;
        DataStore.getInstance();
        // The tgt is stored on the activity, looked up in DataStore under the account name.
        updateAccountNameActivityStepForth.tgt = DataStore.getValue(this.activity, "TgtData", this.activity.accountName);
    }

    public Object doInBackground(Object... params) {
        UpdateAccountNameActivityStepForth context = this.activity;
        String accountName = this.activity.accountName;
        String tgt = this.activity.tgt;
        return Integer.valueOf(AccountApi.changeAccountName(context, accountName, this.activity.mode, DeviceUtil.getDeviceId(), this.activity.secret, this.activity.verifyCode, SdkConfig.source));
    }

    public void onPostExecute(Object result) {
        int ussResCode = ((Integer) result).intValue();
        // The progress dialog is dismissed and access$3600 called for every result, before any
        // branch.
        this.activity.progress.dismiss();
        UpdateAccountNameActivityStepForth.access$3600(this.activity);
        if (ussResCode == 0) {
            Toast.makeText(this.activity.getBaseContext(), ResourceUtil.getIdentifier(this.activity, "string", "com_lenovo_lsf_string_change_account_success"), 1).show();
            try {
                File photoFile;
                // From API 21 the internal files dir is used; below that the external one, which
                // can be null when storage is unavailable, hence the null check.
                if (Build.VERSION.SDK_INT >= 21) {
                    photoFile = this.activity.getFilesDir();
                } else {
                    photoFile = this.activity.getExternalFilesDir(null);
                }
                if (photoFile != null) {
                    // For account user1 in files dir /f, this builds /f/ plus the hidden folder
                    // plus /user1.jpg. The file is deleted only if it exists as a regular file.
                    photoFile = new File(photoFile.getPath() + "/" + ".lenovo" + "/" + this.activity.accountName + ".jpg");
                    if (photoFile.isFile()) {
                        photoFile.delete();
                    }
                } else {
                    LogUtil2.debug(this.activity.tag, "path of photo is error");
                }
            } catch (Exception e) {
                LogUtil2.debug(this.activity.tag, "path of photo is error");
            }
            // The name change counts as done here; LogoutTask2 signs out the old name and logs
            // back in with the stored secret.
            new LogoutTask2(this.activity, (byte) 0).execute(new Void[0]);
        } else if (ussResCode == 101) {
            this.activity.confirmButton.setClickable(true);
            ToastUtil2.showToast(this.activity, "string_wrong_password");
        } else {
            this.activity.confirmButton.setClickable(true);
            // Other codes build a resource name by appending the code to the error prefix, so 105
            // becomes the prefix plus 0105. A missing resource gives id 0, which falls back to the
            // network-error toast.
            int resid = ResourceUtil.getIdentifier(this.activity.getBaseContext(), "string", "com_lenovo_lsf_error_uss_0" + ussResCode);
            if (resid > 0) {
                this.activity.showMessage(resid);
            } else {
                ToastUtil2.showNetworkError(this.activity);
            }
        }
    }
}
