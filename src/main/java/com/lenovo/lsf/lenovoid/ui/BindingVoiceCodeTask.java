/*
 * Requests a voice verification code for AccountBindingRegistActivity's accountName and reports
 * the outcome through the activity's captchaHelper. The task must be executed with at least two
 * String arguments. These go to AccountApi.requestVoiceCode together with 0xc as the last
 * argument. onPostExecute calls access$5300, logs the result and switches on it.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.os.AsyncTask;
import com.lenovo.lsf.lenovoid.api.AccountApi;
import com.lenovo.lsf.lenovoid.utility.LogUtil2;

final class BindingVoiceCodeTask extends AsyncTask {
	private BindingVoiceCodeTask(AccountBindingRegistActivity activity) {
		this.activity = activity;
	}

	BindingVoiceCodeTask(AccountBindingRegistActivity activity, byte unused) {
		this(activity);
	}

	final AccountBindingRegistActivity activity;

	protected final Object doInBackground(Object[] params) {
		String[] codeParams = (String[]) params;
		return AccountApi.requestVoiceCode(this.activity, this.activity.accountName, codeParams[(0)],
				codeParams[(1)], (0xc));
	}

	protected final void onPostExecute(Object obj) {
		Integer integer = (Integer) obj;
		AccountBindingRegistActivity.access$5300(this.activity);
		LogUtil2.debug("AccountBindingRegistActivity", "voicecode:"
				+ integer);
		// 1 shows the voice-code subtitle, starts timer and hides voiceCodeView. 0 shows
		// avatartoo_often without starting the timer. 20020 is reported through showError(140).
		// Any other value shows string_voice_code_fail_msg.
		switch (integer.intValue()) {
		case 0:
			this.activity.captchaHelper.dismiss();
			this.activity.captchaHelper
					.setMessage("avatartoo_often");
			this.activity.captchaHelper.show();
			break;
		case 1:
			this.activity.captchaHelper.dismiss();
			this.activity.captchaHelper
					.setMessage("string_voice_code_subtitle");
			this.activity.captchaHelper.show();
			this.activity.timer.start();
			// 4 is View.INVISIBLE, so the view keeps its layout space while the timer runs.
			this.activity.voiceCodeView.setVisibility(4);
			break;
		case 20020:
			this.activity.captchaHelper.showError(140);
			break;
		default:
			this.activity.captchaHelper.dismiss();
			this.activity.captchaHelper
					.setMessage("string_voice_code_fail_msg");
			this.activity.captchaHelper.show();
			break;
		}

	}

	protected final void onPreExecute() {

	}

}
