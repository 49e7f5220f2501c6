/*
 * Second step of the password reset: a numeric code of up to six digits is entered while a
 * countdown runs on the resend link, and the shared submit button stays hidden. onCreate starts a
 * CountDownHelper and registers this activity for its finish callback, which may then offer a
 * voice-code link. The static helpers take the activity as an argument so other classes can start
 * or reset its VerifyCodeTask and FindPasswordVoiceCodeTask fields. Each task field doubles as a
 * running flag: a task is started only when its field is null, and the clear helpers reset it.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lenovo.lsf.lenovoid.utility.AccountHelper;
import com.lenovo.lsf.lenovoid.utility.ColorClickSpan;
import com.lenovo.lsf.lenovoid.utility.ConnectivityUtils;
import com.lenovo.lsf.lenovoid.utility.CountDownHelper;
import com.lenovo.lsf.lenovoid.utility.CountDownListener;
import com.lenovo.lsf.lenovoid.utility.DeviceUtil;
import com.lenovo.lsf.lenovoid.utility.NetworkUtil;
import com.lenovo.lsf.lenovoid.utility.ResourceUtil;
import com.lenovo.lsf.lenovoid.utility.ToastUtil2;

public class FindPasswordConfirmActivity extends BaseActivity implements View.OnClickListener, CountDownListener {
	
	TextView voiceCodeView;
	private Dialog loadingDialog;
	private ImageView logoView;
	private TextView titleView;
	private TextView subtitleView;
	private ImageView backView;
	private TextView resendView;
	private Button submitButton;
	EditText codeInput;
	String account;
	String rid;
	
	String appPackageName;
	
	String packageNameExtra;
	
	VerifyCodeTask verifyTask;
	FindPasswordVoiceCodeTask resendTask;
	private boolean isSubuser = false;
	
	AccountHelper accountHelper;
	String captcha;
	String password;
	
	boolean isBinding;
	
	private long lastClickTime;

	static void showToastText(FindPasswordConfirmActivity activity, int messageId) {
		ToastUtil2.showToast(activity, messageId);
	}

	/**
	 * Starts a voice-code request only if none is held; the two strings are passed to the task in
	 * this order.
	 */
	static void startVoiceCodeTask(FindPasswordConfirmActivity activity, String first, String second) {
		if (activity.resendTask == null) {
			activity.resendTask = new FindPasswordVoiceCodeTask(activity, (byte) 0);
			activity.resendTask.execute(new String[]{first, second});
		}
	}

	/**
	 * Resetting the field lets startVerifyTask create a new task; the return value is always null.
	 */
	static VerifyCodeTask clearVerifyTask(FindPasswordConfirmActivity activity) {
		activity.verifyTask = null;
		return null;
	}

	/**
	 * Shows accountHelper and installs a VerifyCallback as its cancel listener, so cancelling it
	 * goes to that callback.
	 */
	static void showLoading(FindPasswordConfirmActivity activity) {
		activity.accountHelper.show();
		activity.accountHelper.setOnCancelListener(new VerifyCallback(activity));
	}

	static FindPasswordVoiceCodeTask clearResendTask(FindPasswordConfirmActivity activity) {
		activity.resendTask = null;
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(ResourceUtil.getResourceId(this, "layout", "common_layout"));
		account = getIntent().getStringExtra("current_account");
		rid = getIntent().getStringExtra("rid");
		packageNameExtra=getIntent().getStringExtra("appPackageName");	
		isBinding = getIntent().getBooleanExtra("isBinding",false);
		titleView = (TextView) findViewById(getIdRes("tv_title"));
		subtitleView = (TextView) findViewById(getIdRes("tv_subtitle"));
		backView = (ImageView) findViewById(getIdRes("iv_back"));
		backView.setOnClickListener(this);
		logoView = (ImageView) findViewById(getIdRes("iv_lenovo_logo"));
		logoView.setVisibility(View.VISIBLE);
		resendView = (TextView) findViewById(getIdRes("tv_resend"));
		resendView.setOnClickListener(this);
		voiceCodeView = (TextView) findViewById(getIdRes("tv_voice_code"));
		codeInput = (EditText) findViewById(getIdRes("et_common_input"));
		submitButton = (Button) findViewById(getIdRes("bt_common_button"));
		submitButton.setVisibility(View.GONE);
		
		titleView.setText(ResourceUtil.getResourceId(this, "string", "findpwd_title"));
		subtitleView.setText(ResourceUtil.getResourceId(this, "string", "findpwd_subtitle2"));
		subtitleView.setVisibility(View.VISIBLE);
		codeInput.setHint(ResourceUtil.getResourceId(this, "string",
				"login_smscode_hint"));
		submitButton.setVisibility(View.GONE);
		resendView.setVisibility(View.VISIBLE);
		// 验证码只允许数字
		codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		// LengthFilter caps the code at 6 characters, whether typed or pasted.
		InputFilter[] filters = { new InputFilter.LengthFilter(6) };
		codeInput.setFilters(filters);
		// The countdown starts at once on the resend view; this activity is its listener, so
		// onCountdownFinished runs when it ends.
		countDownTimer = new CountDownHelper(resendView, this);
		countDownTimer.start();
		countDownTimer.setCountDownListener(this);
		accountHelper = new AccountHelper(this);
		loadingDialog = new ProgressDialog(this);
		
		codeInput.addTextChangedListener(new PasswordTextWatcher(this));
	}
	
	@Override
	public void onClick(View v) {
		// One shared one-second window covers every clickable view here, so a resend tap right
		// after a back tap is ignored.
		if (isRapidClick()) {
			return;
		}

		int id = v.getId();
		if (id == ResourceUtil.getIdentifier(this, "id", "iv_back")) {
			super.onBackPressed();
		}else if (id == ResourceUtil.getIdentifier(this, "id", "tv_resend")) {
			if (!NetworkUtil.isNetworkAvailable(this)) {
				ToastUtil2.showNetworkError(this);
				return;
			}	
		    // A resend does nothing while an earlier VerifyCodeTask is still held in verifyTask.
		    startVerifyTask(appPackageName, captcha);
		}
	}
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			// Only the result code is examined. Result 3 passes the result and data back and
			// closes; 140 shows the wrong-captcha toast and keeps any password returned under
			// "pwd", leaving this screen open for another code.
			switch (resultCode) {
			case 3:
				setResult(resultCode, data);
				finish();
				break;
			case 140:
				ToastUtil2.showToast(this, ResourceUtil.getIdentifier(this, "string", "com_lenovo_lsf_string_wrong_captcha"));
				final String pwd = data.getStringExtra("pwd");
				if (pwd != null) {
					this.password = pwd;
				}
				break;
			}
			
		}
	
	
	final void startVerifyTask(String appPackageName, String captcha) {
		if (this.verifyTask == null) {
			verifyTask = new VerifyCodeTask(this);
			verifyTask.execute(new String[]{appPackageName, captcha});
		}
	}
	
		CountDownHelper countDownTimer;

		private boolean sending = false;

		final void resetSending() {
			sending = false;
		}
		private String finished = null;
		
		@Override
		public final void onCountdownFinished() {
			// The voice-code offer needs all three: an account without "@", a domestic build, and
			// device area code +86.
			if (!account.contains("@")
					&& !ConnectivityUtils.isOverseasVersion(this)
					&& DeviceUtil.getAreaCode().equals("+86")) {
				voiceCodeView.setVisibility(View.VISIBLE);
				voiceCodeView.setMovementMethod(LinkMovementMethod.getInstance());
				TextView voiceCodeTextView = voiceCodeView;
				VoiceCodeClickListener click = new VoiceCodeClickListener(this);
				String str_prefix = getString(getStringRes("no_getverifycode"));
				String str_postfix = getString(getStringRes("common_msg_voicecode"));
				String str = str_prefix + str_postfix;
				SpannableString sp = new SpannableString(str);
				
				// Only the appended voice-code text is clickable: with a 10-character prefix and a
				// 14-character total, characters 10 to 13 carry the span and its click listener.
				int start = str_prefix.length(), end = str.length();
				sp.setSpan(new ColorClickSpan(click, "#2196F3"), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				voiceCodeTextView.setText(sp);
			}
		}
		

	@Override
	protected void onDestroy() {
		// 一定记得要cancel
		if (this.verifyTask != null) {
			// Both tasks are cancelled with interruption and their fields cleared before the
			// activity goes away.
			this.verifyTask.cancel(true);
			this.verifyTask = null;
		}
		if (this.resendTask != null) {
			resendTask.cancel(true);
			resendTask = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Returns true for a click within one second of the last accepted one; only accepted clicks
	 * update lastClickTime, so taps at 0, 600 and 1100 ms pass the first and third.
	 */
	final boolean isRapidClick() {
		long nowClickTime = System.currentTimeMillis();
		
		boolean quickClick = Math.abs(nowClickTime -
				lastClickTime) < 1000L;
		if (!quickClick) {
			lastClickTime = nowClickTime;
		}

		return quickClick;
	}
}
