/*
 * Resends a type-12 verification code on the second ID-check screen, using stored TgtData and any
 * pending captcha pair. onPreExecute reads TgtData keyed by currentAccount. The request itself
 * goes out for activity.account. On 0 it clears the pair, dismisses the helper, starts the
 * countdown and hides the voice-code view. On 160 it opens a captcha that leads back here.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.os.AsyncTask;

import com.lenovo.lsf.lenovoid.api.AccountApi;
import com.lenovo.lsf.lenovoid.data.DataStore;
import com.lenovo.lsf.lenovoid.utility.LogUtil2;
import com.lenovo.lsf.lenovoid.utility.SdkConfig;
import com.lenovo.lsf.lenovoid.utility.ToastUtil2;

final class IdAuthSecondImgCodeTask extends AsyncTask {
    final IdAuthActivtySecond activity;
    private String tgtData;

    private IdAuthSecondImgCodeTask(IdAuthActivtySecond idauthactivtysecond)
    {
        super();
        activity = idauthactivtysecond;
    }

    /**
     * The byte argument only selects this package-visible constructor.
     */
    IdAuthSecondImgCodeTask(IdAuthActivtySecond idauthactivtysecond, byte unused)
    {
        this(idauthactivtysecond);
    }

    protected final Object doInBackground(Object params[])
    {
        IdAuthActivtySecond idauthactivtysecond = activity;
        String account = activity.account;
        String source = SdkConfig.source;
        return Integer.valueOf(AccountApi.sendVerifyCode(idauthactivtysecond, account, 12, tgtData, activity.pendingSecret, activity.pendingSecretKey));
    }

    protected final void onPostExecute(Object result)
    {
        Integer integer = (Integer)result;
        // The resend slot is cleared before the result is handled, so a captcha retry can start a
        // new task.
        IdAuthActivtySecond.clearResendTask(activity);
        LogUtil2.log("IdAuthActivtySecond", (new StringBuilder("checkImgCode result:")).append(integer).toString());
        if(integer.intValue() == 0)
        {
            activity.pendingSecret = null;
            activity.pendingSecretKey = null;
            activity.verifyHelper.dismiss();
            activity.countdownTimer.start();
            // Visibility 4 is View.INVISIBLE, so the voice-code option disappears while the
            // countdown runs.
            activity.voiceCodeView.setVisibility(4);
        } else
        if(integer.intValue() == 140)
        {
            activity.verifyHelper.handleError(140);
        } else
        if(integer.intValue() == 160)
        {
            activity.verifyHelper.show();
            activity.verifyHelper.showCaptcha(new IdAuthSecondImgCodeListener(this));
        } else
        {
            ToastUtil2.showNetworkError(activity);
        }
    }

    protected final void onPreExecute()
    {
        // The returned instance is discarded; readString is called statically.
        DataStore.getInstance();
        tgtData = DataStore.readString(activity, "TgtData", activity.currentAccount);
    }
}
