/*
 * Checks in the background whether AccountBindingActivity's accountName is accepted by
 * AccountApi.checkAccount, then routes the activity on the integer result. onPostExecute first
 * calls access$3400 on the activity. It then proceeds on 0, shows a pattern error on 100, decides
 * 103 by connectivity and the validity of inputAccount, and shows a network error for any other
 * code.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.os.AsyncTask;
import com.lenovo.lsf.lenovoid.api.AccountApi;
import com.lenovo.lsf.lenovoid.utility.AccountUtil;
import com.lenovo.lsf.lenovoid.utility.ConnectivityUtils;
import com.lenovo.lsf.lenovoid.utility.ResourceUtil;
import com.lenovo.lsf.lenovoid.utility.ToastUtil2;

public final class AccountBindingTask extends AsyncTask {
    final AccountBindingActivity activity;

    public AccountBindingTask(AccountBindingActivity activity) {
        this.activity = activity;
    }

    protected final Object doInBackground(Object[] params) {
        return AccountApi.checkAccount(this.activity, activity.accountName);
    }

    protected final void onPostExecute(Object obj) {
        Integer ret = (Integer) obj;
        AccountBindingActivity.access$3400(this.activity);
        switch (ret.intValue()) {
            case 0:
                this.activity.proceed();
                break;
            case 100:
                ToastUtil2.showRes(this.activity, ResourceUtil.getId(
                        this.activity, "string",
                        "string_account_pattern_is_wrong"));
                break;
            // The default label sits above case 103, but a switch still matches 103 to its own
            // case, so only codes not listed land here.
            default:
                ToastUtil2.showNetworkError(this.activity);
                break;
            case 103:
                // For 103, a connected device with a valid inputAccount proceeds anyway. A
                // connected device with an invalid one gets findpwd_subtitle3 through access$2800,
                // and a disconnected one gets the thirdbind_unregisted toast.
                if (ConnectivityUtils.isConnected(this.activity)) {
                    if (AccountUtil.isValid(this.activity.inputAccount)) {
                        this.activity.proceed();
                    }
                    else {
                        AccountBindingActivity.access$2800(this.activity, this.activity
                                .getStringByName("findpwd_subtitle3"));
                    }
                }
                else {
                    ToastUtil2.show(this.activity, this.activity
                            .getStringByName("thirdbind_unregisted"));
                }
                break;
        }

    }

    protected final void onPreExecute() {
    }
}
