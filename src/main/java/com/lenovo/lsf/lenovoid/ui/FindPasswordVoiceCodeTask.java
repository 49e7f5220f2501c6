/*
 * Requests a voice verification code for the reset flow and reports the result through the
 * activity's helper dialog. doInBackground expects a String array of two items and sends them with
 * type 2. onPostExecute clears the resend slot and shows one of three messages, or routes result
 * 20020 to the helper's 140 handler. On result 1 it also starts the countdown and hides the
 * voice-code view.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.os.AsyncTask;
import android.view.View;

import com.lenovo.lsf.lenovoid.api.AccountApi;
import com.lenovo.lsf.lenovoid.utility.LogUtil2;

final class FindPasswordVoiceCodeTask extends AsyncTask {
    final FindPasswordConfirmActivity activity;

    private FindPasswordVoiceCodeTask(FindPasswordConfirmActivity findpasswordactivity)
    {
        super();
        activity = findpasswordactivity;
    }

    /**
     * The byte argument only selects this package-visible constructor.
     */
    FindPasswordVoiceCodeTask(FindPasswordConfirmActivity findpasswordactivity, byte unused)
    {
        this(findpasswordactivity);
    }

    protected final Object doInBackground(Object params[])
    {
        String args[] = (String[])params;
        return Integer.valueOf(AccountApi.sendVoiceCode(activity, activity.account, args[0], args[1], 2));
    }

    protected final void onPostExecute(Object result)
    {
        Integer integer = (Integer)result;
        // The slot is cleared first, so a resend can begin once the result arrives.
        FindPasswordConfirmActivity.clearResendTask(activity);
        LogUtil2.d("FindPasswordConfirmActivity", (new StringBuilder("voicecode:")).append(integer).toString());
        switch (integer.intValue()) {
            // Each branch dismisses before setting the message and showing again, so the helper
            // redraws with the new text.
            case 0:
                activity.accountHelper.dismiss();
                activity.accountHelper.setMessage("avatartoo_often");
                activity.accountHelper.show();
                return;
            case 1:
                activity.accountHelper.dismiss();
                activity.accountHelper.setMessage("string_voice_code_subtitle");
                activity.accountHelper.show();
                // The countdown starts only on success, and the voice-code view goes invisible but
                // keeps its layout space.
                activity.countDownTimer.start();
                activity.voiceCodeView.setVisibility(View.INVISIBLE);
                return;
            // 20020 is mapped onto the helper's handler for code 140.
            case 20020:
                activity.accountHelper.handleError(140);
                return;
            default:
                activity.accountHelper.dismiss();
                activity.accountHelper.setMessage("string_voice_code_fail_msg");
                activity.accountHelper.show();
                return;
        }
    }

    protected final void onPreExecute()
    {
    }
}
