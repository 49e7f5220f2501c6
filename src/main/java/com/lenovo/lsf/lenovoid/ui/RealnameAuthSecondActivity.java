/*
 * Second real-name step: reads the auth name from the intent, shows a six-character code field
 * with a resend link, and starts a ResendCountDownTimer on that link once the views are bound.
 * When the countdown reports completion, onCountdownFinished may add a clickable voice-code link
 * whose listener receives this activity. Three task fields (smsCodeTask, resendTask,
 * voiceCodeTask) each act as a single-run guard: the start helpers do nothing while their field is
 * set, the static clear helpers null it again, and onDestroy cancels any still held.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lenovo.lsf.lenovoid.userauth.LocalAccountStore;
import com.lenovo.lsf.lenovoid.userauth.SharedAccountStore;
import com.lenovo.lsf.lenovoid.utility.ColorClickableSpan;
import com.lenovo.lsf.lenovoid.utility.CountDownListener;
import com.lenovo.lsf.lenovoid.utility.DeviceInfoUtil;
import com.lenovo.lsf.lenovoid.utility.LoadingHelper;
import com.lenovo.lsf.lenovoid.utility.LogUtil;
import com.lenovo.lsf.lenovoid.utility.NetworkUtil;
import com.lenovo.lsf.lenovoid.utility.RegionUtil;
import com.lenovo.lsf.lenovoid.utility.ResendCountDownTimer;
import com.lenovo.lsf.lenovoid.utility.ResourceUtil;
import com.lenovo.lsf.lenovoid.utility.ToastUtil;

public class RealnameAuthSecondActivity extends BaseActivity implements
		View.OnClickListener, CountDownListener {

	private TextView titleView;
	private TextView subtitleView;
	private ImageView back_btn;
	private TextView resendView;
	TextView voiceCodeView;
	private Button submitButton;
	EditText codeEdit;

	String extraValue;
	String accountName;
	String extraName;
	LoadingHelper loadingHelper;
	String authName;
	RealnameAuthTask smsCodeTask;
	CheckImgCodeTask resendTask;
	VoiceCodeTask2 voiceCodeTask;
	private long lastClickTime;
	ResendCountDownTimer countDownTimer;

	/**
	 * Runs a RealnameAuthTask with the two strings in the given order, unless one is already held
	 * in smsCodeTask.
	 */
	static void startRealnameAuthTask(RealnameAuthSecondActivity activity, String first, String second) {
		if (activity.smsCodeTask == null) {
			activity.smsCodeTask = new RealnameAuthTask(activity, (byte) 0);
			activity.smsCodeTask.execute(new String[] { first, second });
		}
	}

	/**
	 * Same guard for the voice-code task; a second call while voiceCodeTask is set is dropped.
	 */
	static void startVoiceCodeTask(RealnameAuthSecondActivity activity, String first, String second) {
		if (activity.voiceCodeTask == null) {
			activity.voiceCodeTask = new VoiceCodeTask2(activity, (byte) 0);
			activity.voiceCodeTask.execute(new String[] { first, second });
		}
	}

	static CheckImgCodeTask clearResendTask(RealnameAuthSecondActivity activity) {
		activity.resendTask = null;
		return null;
	}

	static RealnameAuthTask clearSmsCodeTask(RealnameAuthSecondActivity activity) {
		activity.smsCodeTask = null;
		return null;
	}

	/**
	 * Resets the loading helper, then starts it again with a fresh RealnameAuthCallback; it needs
	 * loadingHelper to be non-null, which holds between onCreate and onDestroy.
	 */
	static void restartLoadingHelper(RealnameAuthSecondActivity activity) {
		activity.loadingHelper.reset();
		activity.loadingHelper.start(new RealnameAuthCallback(activity));
	}

	static VoiceCodeTask2 clearVoiceCodeTask(RealnameAuthSecondActivity activity) {
		activity.voiceCodeTask = null;
		return null;
	}

	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(ResourceUtil.getResourceId(this, "layout", "common_layout"));
		// Same account and region checks as the first step; either failure finishes the activity
		// before any view is bound.
		if (DeviceInfoUtil.useSharedAccount(this))
			this.accountName = SharedAccountStore.getAccountName(this);
		else
			this.accountName = LocalAccountStore.getAccountName(this);
		if (this.accountName == null) {
			LogUtil.log("RealnameAuthSecondActivity", "curAccountName == null");
			finish();
		} else if (RegionUtil.isOversea(this)) {
			LogUtil.log("RealnameAuthSecondActivity", "oversea ");
			Toast.makeText(this, "oversea", Toast.LENGTH_SHORT).show();
			finish();
		} else {
			// The name comes from the "authName" extra set by
			// RealnameAuthActivity.startSecondStep.
			this.authName = getIntent().getStringExtra("authName");
			if (authName == null) {
				finish();
			}
			this.titleView = ((TextView) findViewById(getIdRes("tv_title")));
			this.subtitleView = ((TextView) findViewById(getIdRes("tv_subtitle")));
			this.back_btn = ((ImageView) findViewById(getIdRes("iv_back")));
			this.back_btn.setOnClickListener(this);
			this.resendView = ((TextView) findViewById(getIdRes("tv_resend")));
			this.resendView.setOnClickListener(this);
			voiceCodeView = (TextView) findViewById(getIdRes("tv_voice_code"));
			codeEdit = (EditText) findViewById(getIdRes("et_common_input"));
			submitButton = (Button) findViewById(getIdRes("bt_common_button"));
			// The shared layout's button is hidden here; code entry is watched by the
			// SixDigitCodeWatcher attached below.
			submitButton.setVisibility(View.GONE);
			titleView.setText(getStringRes("realname_title"));
			subtitleView.setText(getStringRes("realname_subtitle"));
			codeEdit.setHint(getStringRes("login_smscode_hint"));
			codeEdit.setInputType(2);
			// LengthFilter(6) caps the code at six characters; input type 2 (TYPE_CLASS_NUMBER)
			// keeps it numeric.
			codeEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					6) });
			this.resendView.setVisibility(View.VISIBLE);
			loadingHelper = new LoadingHelper(this);
			// The timer drives resendView and gets this activity registered as its
			// CountDownListener.
			countDownTimer = new ResendCountDownTimer(this.resendView, this);
			countDownTimer.setCountDownListener(this);
			countDownTimer.start();
			this.codeEdit.addTextChangedListener(new SixDigitCodeWatcher(this));
		}
	}

	final void startResendCode() {
		// Only one resend task runs at a time; taps during a running one start nothing until
		// clearResendTask nulls the field.
		if (this.resendTask == null) {
			this.resendTask = new CheckImgCodeTask(this, (byte) 0);
			this.resendTask.execute(new String[0]);
		}
	}

	// Clicks within one second of the last accepted one count as a double click.
	final boolean isDoubleClick() {
		long nowTime = System.currentTimeMillis();

		boolean dbclick;
		// Example: after an accepted click at 0 ms, a click at 999 ms counts as double and one at
		// 1000 ms does not; only accepted clicks update lastClickTime, so a burst of taps cannot
		// extend the block.
		if (Math.abs(nowTime - this.lastClickTime) < 1000L) {
			dbclick = true;
		} else {
			this.lastClickTime = nowTime;
			dbclick = false;
		}
		return dbclick;
	}

	public void onClick(View view) {
		if (!isDoubleClick() && !isFinishing()) {

			int id = view.getId();
			if (id == getIdRes("iv_back")) {
				onBackPressed();
			} else if (id == getIdRes("tv_resend")) {
				// Resend needs a network; without one, only the error toast is shown and
				// resendTask stays untouched.
				if (!NetworkUtil.isNetworkAvailable(this)) {
					ToastUtil.showNetworkError(this);
				} else {
					startResendCode();
				}
			}
		}
	}

	protected void onDestroy() {
		super.onDestroy();
		if (loadingHelper != null)
			loadingHelper = null;
		if (smsCodeTask != null) {
			// cancel(true) allows a running task to be interrupted; each field is then nulled so
			// no stale task stays referenced.
			smsCodeTask.cancel(true);
			this.smsCodeTask = null;
		}
		if (resendTask != null) {
			this.resendTask.cancel(true);
			this.resendTask = null;
		}
		if (this.voiceCodeTask != null) {
			this.voiceCodeTask.cancel(true);
			this.voiceCodeTask = null;
		}
	}

	// Offers the voice code link, only for +86 numbers outside oversea mode.
	@Override
	public final void onCountdownFinished() {
		// getCallingCode is compared with the exact string "+86"; an early return leaves
		// voiceCodeView as onCreate found it.
		if ((RegionUtil.isOversea(this)) || (!DeviceInfoUtil.getCallingCode().equals("+86"))) {
			return;
		}
		voiceCodeView.setVisibility(View.VISIBLE);
		// LinkMovementMethod lets taps reach the ClickableSpan set below.
		voiceCodeView.setMovementMethod(LinkMovementMethod.getInstance());
		int no_code = getStringRes("no_getverifycode");
		int  voice_code = getStringRes("common_msg_voicecode");
		String noCode = getString(no_code);
		String voiceCode = getString(voice_code);
		SpannableString ss = new SpannableString(noCode + voiceCode);
		// The span covers only the voice-code part: with noCode "abc" (3) and voiceCode "xyz" (3)
		// it runs from 3 to 6; flag 33 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE.
		int start = noCode.length();
		int end = ss.length();
		 ss.setSpan(new ColorClickableSpan(new RealnameAuthClickListener(this), "#2196F3"), start, end, 33);
		voiceCodeView.setText(ss);
	}
}
