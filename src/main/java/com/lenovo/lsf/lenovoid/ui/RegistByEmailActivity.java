/*
 * Email registration form with account, password and captcha fields, each highlighted through a
 * focus listener on its enclosing layout. A RegistByEmailCaptchaTask is requested on create, on
 * every resume and on taps of the captcha image, but the verifyCodeTask field lets only one run at
 * a time. updateCommitButton enables the commit button only when all three fields are non-empty; a
 * commit tap then checks network, email format, password rules and a captcha of at least five
 * trimmed characters, in that order, toasting the first failure before starting a single
 * RegistByEmailTask. The terms line carries two clickable spans, for the protocol and privacy
 * texts, whose listeners receive this activity.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lenovo.lsf.lenovoid.STInfo;
import com.lenovo.lsf.lenovoid.utility.ColorClickableSpan;
import com.lenovo.lsf.lenovoid.utility.DialogUtil;
import com.lenovo.lsf.lenovoid.utility.InputValidator;
import com.lenovo.lsf.lenovoid.utility.LenovoSetBean;
import com.lenovo.lsf.lenovoid.utility.NetworkUtil;
import com.lenovo.lsf.lenovoid.utility.ResourceUtil;
import com.lenovo.lsf.lenovoid.utility.ToastUtil;

public class RegistByEmailActivity extends BaseActivity implements
		View.OnClickListener {

	AutoCompleteTextView accountEdit;
	EditText passwordEdit;
	EditText verifyCodeEdit;
	ImageView localVerifyCodeView;
	Button clearAccountButton;
	String registId;
	String extraName;
	String appPackageName;
	ProgressDialog progressDialog;
	String countryCode = "cn";
	private TextView registByPhoneView;
	private ImageView titleBackView;
	private RelativeLayout accountLayout;
	private LinearLayout passwordLayout;
	private RelativeLayout verifyCodeLayout;
	Button commitButton;
	private RelativeLayout titleLayout;
	private Button togglePasswordButton;
	private TextView termView;
	/**
	 * False at start and flipped on each toggle tap; it selects both the transformation and the
	 * icon.
	 */
	private boolean passwordVisible = false;
	private boolean submitting = false;
	private LenovoSetBean setBean;
	private long lastClickTime;
	String[] emailSuffixes;
	/**
	 * Each task field doubles as a single-run guard; the static clear helpers reset it to null.
	 */
	RegistByEmailTask commitTask;
	RegistByEmailCaptchaTask verifyCodeTask;

	static void showEmailSentDialog(RegistByEmailActivity activity, STInfo info) {
		String message = activity.getString(ResourceUtil.getResourceId(activity, "string", "email_send_prefix"))
				+ ":" + activity.accountEdit.getText().toString().trim() + "."
				+ activity.getString(ResourceUtil.getResourceId(activity, "string", "email_send_suffix"));
		DialogUtil.showTipDialog(activity,
				ResourceUtil.getResourceId(activity, "string", "dialog_title_tip"), message,
				ResourceUtil.getResourceId(activity, "string", "i_know"), new EmailSentDialogListener(activity, info));
	}

	static RegistByEmailCaptchaTask clearVerifyCodeTask(RegistByEmailActivity activity) {
		activity.verifyCodeTask = null;
		return null;
	}

	static void openServiceProtocol(RegistByEmailActivity activity, String key) {
		Intent intent = new Intent(activity, ServiceProtocolActivity.class);
		intent.putExtra(key, key);
		// 536870912 is Intent.FLAG_ACTIVITY_SINGLE_TOP; the key is used as both the extra's name
		// and its value.
		intent.setFlags(536870912);
		activity.startActivity(intent);
	}

	static RegistByEmailTask clearCommitTask(RegistByEmailActivity activity) {
		activity.commitTask = null;
		return null;
	}

	// Enables the commit button only when account, password and captcha are all filled in.
	static void updateCommitButton(RegistByEmailActivity activity, String account) {
		// The account argument is compared untrimmed, so a single space counts as filled; password
		// and captcha are read directly from their fields.
		if (!"".equalsIgnoreCase(account) && !"".equals(activity.passwordEdit.getText().toString())
				&& !"".equals(activity.verifyCodeEdit.getText().toString())) {
			activity.commitButton.setEnabled(true);
			activity.commitButton.setTextColor(Color.parseColor("#ffffff"));
		} else {
			activity.commitButton.setEnabled(false);
			// #42000000 is black at alpha 0x42, a faded text colour for the disabled state.
			activity.commitButton.setTextColor(Color.parseColor("#42000000"));
		}
	}

	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(ResourceUtil.getResourceId(this, "layout", "activity_regist_by_email"));
		setBean = lenovoSetBean;
		registId = getIntent().getStringExtra("rid");
		appPackageName = getIntent().getStringExtra("appPackageName");
		accountEdit = (AutoCompleteTextView) findViewById(getIdRes("accountName"));
		passwordEdit = (EditText) findViewById(getIdRes("accountPassword"));
		passwordEdit.setTypeface(Typeface.SANS_SERIF);
		verifyCodeEdit = (EditText) findViewById(getIdRes("verifyCode"));
		localVerifyCodeView = (ImageView) findViewById(getIdRes("localVerifyCode"));
		titleBackView = (ImageView) findViewById(getIdRes("base_title_imb"));
		titleBackView.setOnClickListener(this);
		togglePasswordButton = (Button) findViewById(getIdRes("iv_regist_by_mail_visible_password"));
		clearAccountButton = (Button) findViewById(getIdRes("regist_email_clearAccountName"));
		termView = (TextView) findViewById(getIdRes("register_term"));
		registByPhoneView = (TextView) findViewById(getIdRes("register_by_phone"));
		accountLayout = (RelativeLayout) findViewById(getIdRes("ll_register_by_email_account"));
		passwordLayout = (LinearLayout) findViewById(getIdRes("ll_register_by_email_password"));
		commitButton = (Button) findViewById(getIdRes("commit_login"));
		titleLayout = (RelativeLayout) findViewById(getIdRes("title_layout"));
		verifyCodeLayout = (RelativeLayout) findViewById(getIdRes("rl_verifyCode"));
		emailSuffixes = getResources().getStringArray(
				ResourceUtil.getIdentifier(this, "array", "emails"));
		// LinkMovementMethod lets the clickable spans below respond to taps.
		termView.setMovementMethod(LinkMovementMethod.getInstance());
		CharSequence readAccess = getString(getStringRes("regist_read_access"));
		String protocol = getString(getStringRes("lenovouser_userinfo_registerlegalt"));
		String and = getString(getStringRes("lenovouser_userinfo_and"));
		String privacy = getString(getStringRes("lenovouser_userinfo_privacy"));
		SpannableString ss = new SpannableString(
				(new StringBuilder()).append(readAccess).append(protocol)
						.append(and).append(privacy).toString());
		// Offsets follow the concatenation: with lengths 5, 4, 1 and 6 for the four strings, the
		// protocol span is 5..9 and the privacy span 10..16, leaving the joining text unlinked;
		// flag 33 is SPAN_EXCLUSIVE_INCLUSIVE.
		int start1 = readAccess.length();
		int end1 = (new StringBuilder()).append(readAccess).append(protocol)
				.toString().length();
		int start2 = (new StringBuilder()).append(readAccess).append(protocol)
				.append(and).toString().length();
		int end2 = ss.length();
		ss.setSpan(new ColorClickableSpan(new RegistByEmailProtocolClickListener(this),
				"#2196F3"), start1, end1, 33);
		ss.setSpan(new ColorClickableSpan(new RegistByEmailPrivacyClickListener(this),
				"#2196F3"), start2, end2, 33);
		termView.setText(ss);
		bindFocusHighlight(accountEdit, accountLayout);
		bindFocusHighlight(passwordEdit, passwordLayout);
		bindFocusHighlight(verifyCodeEdit, verifyCodeLayout);
		accountEdit.addTextChangedListener(new RegistByEmailAutoCompleteWatcher(
				this));
		passwordEdit.addTextChangedListener(new RegistByEmailTextWatcher(this));
		verifyCodeEdit
				.addTextChangedListener(new RegistByEmailInputWatcher(this));
		clearAccountButton.setOnClickListener(this);
		togglePasswordButton.setOnClickListener(this);
		localVerifyCodeView.setOnClickListener(this);
		commitButton.setOnClickListener(this);
		registByPhoneView.setOnClickListener(this);
		// First captcha request; onResume calls refreshVerifyCode right after, but the null guard
		// skips that call while this task is still held.
		refreshVerifyCode();
	}

	protected void onResume() {
		super.onResume();
		refreshVerifyCode();
	}

	public void onClick(View view) {
		if (isDoubleClick()) {
			return;
		}
		int id = view.getId();
		if (id == getIdRes("regist_email_clearAccountName")) {
			accountEdit.setText("");
		} else if (id == getIdRes("iv_regist_by_mail_visible_password")) {
			// Switches to HideReturnsTransformationMethod (plain text) when masked and back to
			// PasswordTransformationMethod otherwise; the flag is flipped afterwards and the icon
			// is chosen from the new state.
			if (!passwordVisible) {

				passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

			} else {

				passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());

			}
			passwordVisible = !passwordVisible;
			if (passwordVisible) {
				togglePasswordButton.setBackgroundResource(ResourceUtil.getIdentifier(this,
						"drawable", "com_lenovo_lsf_password_invisible_icon"));
			} else {
				togglePasswordButton.setBackgroundResource(ResourceUtil.getIdentifier(this,
						"drawable", "com_lenovo_lsf_password_visible_icon"));
			}
			// Puts the cursor back at the end of the password after the transformation change.
			passwordEdit.setSelection(passwordEdit.length());
		} else if (id == getIdRes("localVerifyCode")) {
			refreshVerifyCode();
		} else if (id == getIdRes("commit_login")) {
			if (!NetworkUtil.isNetworkAvailable(this)) {
				ToastUtil.showNetworkError(this);
			} else if (!InputValidator.isValidEmail(accountEdit.getText().toString().trim())) {
				ToastUtil.showInvalidEmail(this);
			} else if (!InputValidator.isValidPassword(passwordEdit.getText().toString())) {
				ToastUtil.showInvalidPassword(this);
			} else if (verifyCodeEdit.getText().toString().trim().length() < 5) {
				ToastUtil.showByKey(this, "string_captcha_pattern_is_wrong");
			} else if (commitTask == null) {
				commitTask = new RegistByEmailTask(this, (byte) 0);
				commitTask.execute(new String[0]);
			}

		} else if (id == getIdRes("register_by_phone")) {
			// Both the phone-registration link and the title back icon leave through
			// super.onBackPressed.
			super.onBackPressed();
		} else if (id == getIdRes("base_title_imb")) {
			super.onBackPressed();
		}

	}

	// Clicks within one second of the last accepted one count as a double click.
	final boolean isDoubleClick() {
		long now;
		boolean doubleClick;
		now = System.currentTimeMillis();
		doubleClick = false;
		// Example: after an accepted click at 2000 ms, taps up to 2999 ms are doubles and do not
		// move lastClickTime; a tap at 3000 ms is accepted.
		if (Math.abs(now - lastClickTime) < 1000L) {
			doubleClick = true;
		} else {
			lastClickTime = now;
		}

		return doubleClick;
	}

	final void refreshVerifyCode() {
		// Until clearVerifyCodeTask nulls the field, resumes and image taps start no second
		// request.
		if (verifyCodeTask == null) {
			verifyCodeTask = new RegistByEmailCaptchaTask(this, (byte) 0);
			verifyCodeTask.execute(new Void[0]);
		}
	}

	private void bindFocusHighlight(View view, ViewGroup viewgroup) {
		// Each field's focus listener receives the layout it sits in, so the highlight applies to
		// that layout.
		view.setOnFocusChangeListener(new RegistByEmailFocusListener(this,
				viewgroup));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both tasks are cancelled with interruption allowed and their guards nulled, after the
		// superclass teardown.
		if (verifyCodeTask != null) {
			verifyCodeTask.cancel(true);
			verifyCodeTask = null;
		}
		if (commitTask != null) {
			commitTask.cancel(true);
			commitTask = null;
		}
	}

}
