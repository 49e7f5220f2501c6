/*
 * Runs AccountApi.checkAccount on the accountText of PreAccountBindingActivity in the background
 * and acts on the integer it returns. onPostExecute first clears the activity's check-binding
 * task. It then either opens the registration screen or shows one of two toasts.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.content.Intent;
import android.os.AsyncTask;

import com.lenovo.lsf.lenovoid.api.AccountApi;
import com.lenovo.lsf.lenovoid.utility.ResourceUtil;
import com.lenovo.lsf.lenovoid.utility.ToastUtil2;

final class ThirdPartyBindTask extends AsyncTask<Object, Object, Object> {
    final PreAccountBindingActivity activity;

    ThirdPartyBindTask(PreAccountBindingActivity preaccountbindingactivity, byte unused) {
        this(preaccountbindingactivity);
    }

    private ThirdPartyBindTask(PreAccountBindingActivity preaccountbindingactivity) {
        super();
        activity = preaccountbindingactivity;
    }

    @Override
    protected final Object doInBackground(Object params[]) {
        return AccountApi.checkAccount(activity, activity.accountText);
    }

    @Override
    protected final void onPostExecute(Object value) {
        // Unboxing needs checkAccount to have returned a non-null Integer.
        Integer integer = (Integer) value;
        PreAccountBindingActivity.clearCheckBindingTask(activity);
        // 103 opens AccountBindingRegistActivity with the account, resource id, third-party name,
        // half name and app key as extras, under request code 8. 0 shows the thirdbind_registed
        // toast. Any other value shows the account-pattern toast.
        if (integer.intValue() == 103) {
            Intent intent = new Intent(activity, AccountBindingRegistActivity.class);
            intent.putExtra("current_account", activity.accountText);
            intent.putExtra("rid", activity.resourceId);
            intent.putExtra("thirdPartyName", activity.thirdPartyName);
            intent.putExtra("halfName", activity.halfName);
            intent.putExtra("appkey", activity.appKey);
            activity.startActivityForResult(intent, 8);
        } else if (integer.intValue() == 0)
            ToastUtil2.showToast(activity, activity.getStringRes("thirdbind_registed"));
        else {
            ToastUtil2.showToast(activity, ResourceUtil.getResId(activity, "string", "string_account_pattern_is_wrong"));
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }
}
