/*
 * Counts down 60 seconds in 500 ms ticks, labels the phone activation resend button with the
 * seconds left, and resets the button on finish.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.os.CountDownTimer;

final class CaptchaCountDownTimer extends CountDownTimer {
	public CaptchaCountDownTimer(
			ActivationbyPhoneActivity phoneActivationActivity) {
		super(60000L, 500L);
		this.activity = phoneActivationActivity;
	}

	public final void onFinish() {
		ActivationbyPhoneActivity.resetResendButton(activity);
	}

	public final void onTick(long l) {
		// Division truncates, so 59,700 ms left shows "(59)".
		long second = l / 1000L;
		activity.resendButton.setText(activity.resendLabel + "("
				+ second + ")");
	}
	
	final ActivationbyPhoneActivity activity;
}
