/*
 * Requests a voice verification code on the second ID-check screen and reports the result through
 * the verify helper. doInBackground expects a String array of two items and sends them with type
 * 12. onPostExecute clears the activity's submit-task slot and shows one of three messages, or
 * routes 20020 to the helper's 140 handler. On 1 it also starts the countdown and hides the
 * voice-code view.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.os.AsyncTask;

import com.lenovo.lsf.lenovoid.api.AccountApi;
import com.lenovo.lsf.lenovoid.utility.LogUtil2;

final class IdAuthSecondVoiceCodeTask extends AsyncTask {

    final IdAuthActivtySecond activity;

    private IdAuthSecondVoiceCodeTask(IdAuthActivtySecond idauthactivtysecond)
    {
        super();
        activity = idauthactivtysecond;
    }

    /**
     * The byte argument only selects this package-visible constructor.
     */
    IdAuthSecondVoiceCodeTask(IdAuthActivtySecond idauthactivtysecond, byte unused)
    {
        this(idauthactivtysecond);
    }

    protected final Object doInBackground(Object params[])
    {
        String args[] = (String[])params;
        return Integer.valueOf(AccountApi.sendVoiceCode(activity, activity.account, args[0], args[1], 12));
    }

    protected final void onPostExecute(Object result)
    {
        Integer integer = (Integer)result;
        // This task clears the submit slot, not the resend slot that the image-code task clears.
        IdAuthActivtySecond.clearSubmitTask(activity);
        LogUtil2.d("IdAuthActivtySecond", (new StringBuilder("voicecode:")).append(integer).toString());
        switch (integer.intValue()) {
            case 0:
                activity.verifyHelper.dismiss();
                activity.verifyHelper.setMessage("avatartoo_often");
                activity.verifyHelper.show();
                return;
            // Only result 1 starts the countdown and hides the voice-code view.
            case 1:
                activity.verifyHelper.dismiss();
                activity.verifyHelper.setMessage("string_voice_code_subtitle");
                activity.verifyHelper.show();
                activity.countdownTimer.start();
                activity.voiceCodeView.setVisibility(4);
                return;
            case 20020:
                activity.verifyHelper.handleError(140);
                return;
            default:
                activity.verifyHelper.dismiss();
                activity.verifyHelper.setMessage("string_voice_code_fail_msg");
                activity.verifyHelper.show();
                return;
        }
    }

    protected final void onPreExecute()
    {
    }
}
