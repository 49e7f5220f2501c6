/*
 * Requests a voice verification code for UpdateAccountNameActivityStepThird's accountName and
 * reports the outcome through the activity's captchaHelper. The task must be executed with at
 * least two String arguments. These go to AccountApi.requestVoiceCode with 0x4 as the last
 * argument. onPostExecute calls access$3500 and logs the result before switching on it.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.os.AsyncTask;
import com.lenovo.lsf.lenovoid.api.AccountApi;
import com.lenovo.lsf.lenovoid.utility.LogUtil2;

final class VoiceCodeTask5 extends AsyncTask {
	private VoiceCodeTask5(UpdateAccountNameActivityStepThird activity) {
		this.activity = activity;
	}

	VoiceCodeTask5(UpdateAccountNameActivityStepThird activity, byte unused) {
		this(activity);
	}

	final UpdateAccountNameActivityStepThird activity;

	protected final Object doInBackground(Object[] params) {
		String[] codeParams = (String[]) params;
		return AccountApi.requestVoiceCode(this.activity, this.activity.accountName, codeParams[(0)],
				codeParams[(1)], (0x4));
	}

	protected final void onPostExecute(Object obj) {
		Integer integer = (Integer) obj;
		UpdateAccountNameActivityStepThird.access$3500(this.activity);
		LogUtil2.debug("UpdateAccountNameActivityStepThird", "voicecode:"
				+ integer);
		// 1 shows string_voice_code_subtitle, starts timer and makes voiceCodeView invisible. 0
		// shows avatartoo_often without starting the timer. 20020 is passed to showError as 140.
		// Any other value shows string_voice_code_fail_msg.
		switch (integer.intValue()) {
		case 0:
			this.activity.captchaHelper.dismiss();
			this.activity.captchaHelper.setMessage("avatartoo_often");
			this.activity.captchaHelper.show();
			break;
		case 1:
			this.activity.captchaHelper.dismiss();
			this.activity.captchaHelper.setMessage("string_voice_code_subtitle");
			this.activity.captchaHelper.show();
			this.activity.timer.start();
			this.activity.voiceCodeView.setVisibility(4);
			break;
		case 20020:
			this.activity.captchaHelper.showError(140);
			break;
		default:
			this.activity.captchaHelper.dismiss();
			this.activity.captchaHelper.setMessage("string_voice_code_fail_msg");
			this.activity.captchaHelper.show();
			break;
		}

	}

	protected final void onPreExecute() {
	}

}
