/*
 * Last step of the reset: the user enters a new password, up to 20 characters and masked by
 * default, which may be prefilled from the "pwd" extra. The submit button checks the network and
 * AccountValidator.isValidPassword, then starts a FindPasswordSubmitTask. startLoginTask starts a
 * FindPasswordLoginTask. Both task fields are started only when null, reset through the static
 * clear helpers, and cancelled in onDestroy. String lookups go through an overridden getStringRes
 * that adds a fixed prefix.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lenovo.lsf.lenovoid.utility.AccountValidator;
import com.lenovo.lsf.lenovoid.utility.NetworkUtil;
import com.lenovo.lsf.lenovoid.utility.ResourceUtil;
import com.lenovo.lsf.lenovoid.utility.ToastUtil2;

public class FindPasswordFinalActivity extends BaseActivity implements View.OnClickListener {


	private ImageView logoView;
	private TextView titleView;
	private TextView subtitleView;
	private ImageView backView;
	EditText passwordInput;
	Button submitButton;
	private ImageView toggleView;
	
	String account;
	String rid;
	FindPasswordSubmitTask submitTask;
	
	private boolean passwordVisible;
	String captcha;
	Dialog loadingDialog;
	
	private String password;
	boolean isBinding;
	private long lastClickTime;
	
	String userName; 
	String appPackageName;

	FindPasswordLoginTask resetTask;
	
	static void showToastText(FindPasswordFinalActivity activity, int messageId) {
		ToastUtil2.showToast(activity, messageId);
	}

	static FindPasswordSubmitTask clearSubmitTask(FindPasswordFinalActivity activity) {
		activity.submitTask = null;
		return null;
	}

	/**
	 * Starts the login task only if none is held; clearLoginTask resets the field so another can
	 * start.
	 */
	static void startLoginTask(FindPasswordFinalActivity activity) {
		if (activity.resetTask == null) {
			activity.resetTask = new FindPasswordLoginTask(activity, (byte) 0);
			activity.resetTask.execute(new Void[0]);
		}
	}

	static FindPasswordLoginTask clearLoginTask(FindPasswordFinalActivity activity) {
		activity.resetTask = null;
		return null;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(ResourceUtil.getResourceId(this, "layout", "common_layout"));
		account = getIntent().getStringExtra("current_account");
		rid = getIntent().getStringExtra("rid");
		captcha = getIntent().getStringExtra("captcha");
		password = getIntent().getStringExtra("pwd");
	     appPackageName=getIntent().getStringExtra("appPackageName");
		isBinding = getIntent().getBooleanExtra("isBinding",false);
		titleView = (TextView) findViewById(ResourceUtil.getIdentifier(this, "id", "tv_title"));
		subtitleView = (TextView) findViewById(ResourceUtil.getIdentifier(this, "id", "tv_subtitle"));
		backView = (ImageView) findViewById(ResourceUtil.getIdentifier(this, "id", "iv_back"));
		backView.setOnClickListener(this);
		logoView = (ImageView) findViewById(ResourceUtil.getIdentifier(this, "id", "iv_lenovo_logo"));
		logoView.setVisibility(View.VISIBLE);
		toggleView = (ImageView) findViewById(ResourceUtil.getIdentifier(this, "id", "iv_common_img"));
		toggleView.setVisibility(View.VISIBLE);
		toggleView.setOnClickListener(this);
		passwordInput = (EditText) findViewById(ResourceUtil.getIdentifier(this, "id", "et_common_input"));
		submitButton = (Button) findViewById(ResourceUtil.getIdentifier(this, "id", "bt_common_button"));
		submitButton.setOnClickListener(this);
		
		titleView.setText(getStringRes("findpwd_title"));
		subtitleView.setText(getStringRes("findpwd_subtitle3"));
		subtitleView.setVisibility(View.VISIBLE);
		passwordInput.setHint(getStringRes("findpwd_pwd_hint"));
		submitButton.setText(getStringRes("string_ok_and_login"));
		
		// 设置默认隐藏密码明文
		passwordInput.setTransformationMethod(
				PasswordTransformationMethod.getInstance());
		// The 20-character cap applies both to typing and to the prefilled text set below.
		InputFilter[] filters = { new InputFilter.LengthFilter(20) };
		passwordInput.setFilters(filters);
		
		loadingDialog = new ProgressDialog(this);
		
		// A prefilled password makes the button usable at once: enabled, selected and with white
		// text.
		if (password != null) { // 启动时预填密码
			passwordInput.setText(password);
			passwordInput.setSelection(password.length());
			submitButton.setEnabled(true);
			submitButton.setSelected(true);
			submitButton.setTextColor(Color.parseColor("#ffffff"));
		}
		
		passwordInput.addTextChangedListener(
				new FindPasswordTextWatcher(this));
		
	}
	
	@Override
	public void onClick(View v) {
		long nowClickTime = System.currentTimeMillis();
		// Clicks within one second of the last accepted click are dropped; the time moves only
		// when a click is accepted.
		boolean quickClick = Math.abs(nowClickTime -
				lastClickTime) < 1000L;

		if (quickClick) {
			return;
		}
		lastClickTime = nowClickTime;

		int id = v.getId();
		if (id == ResourceUtil.getIdentifier(this, "id", "iv_back")) {
			super.onBackPressed();
		}else if(id == ResourceUtil.getIdentifier(this, "id", "bt_common_button")){
			if (!NetworkUtil.isNetworkAvailable(this)) {
				ToastUtil2.showNetworkError(this);
				return;
			}
			final String pwd = passwordInput.getText().toString();
			// The password is not trimmed, so leading or trailing spaces are validated as typed.
			if (!AccountValidator.isValidPassword(pwd)) {
				ToastUtil2.showInvalidPassword(this);
				return;
			}
			
			// A second tap while a submit task is held does nothing.
			if (submitTask == null) {
				submitTask = new FindPasswordSubmitTask(this, (byte) 0);
				submitTask.execute(new Void[0]);
			}

		}else if(id == ResourceUtil.getIdentifier(this, "id", "iv_common_img")){
			// passwordVisible holds the current state; each tap flips it together with the
			// transformation and the icon.
			if (passwordVisible) { // 隐藏密码明文，显示小的睁眼图目标
				passwordInput.setTransformationMethod(
						PasswordTransformationMethod.getInstance());
				toggleView.setBackgroundResource(ResourceUtil.getResourceId(this,
						"drawable", "password_visible_icon"));
				passwordVisible = false;
			} else { // 显示密码明文，显示小的闭眼图标
				passwordInput.setTransformationMethod(
						HideReturnsTransformationMethod.getInstance());
				toggleView.setBackgroundResource(ResourceUtil.getResourceId(this,
						"drawable", "password_invisible_icon"));
				passwordVisible = true;
			}
			// 调整光标到文字末尾
			passwordInput.setSelection(passwordInput.getText().length());
		}
		
		
	}
	
	/**
	 * 查找资源id。
	 */
	@Override
	protected final int getIdRes(final String idName) {
		// Resolves a view id by name through ResourceUtil, with no prefix.
		return ResourceUtil.getIdentifier(this, "id", idName);
	}
	
	@Override
	protected final int getStringRes(final String stringName) {
		// Every string lookup in this class gets the prefix, e.g. "findpwd_title" resolves to
		// "com_lenovo_lsf_findpwd_title".
		return ResourceUtil.getIdentifier(this, "string", 
				"com_lenovo_lsf_" + stringName);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// 一定记得要cancel
		if (submitTask != null) {
			// Tasks are cancelled after super.onDestroy and their fields cleared.
			submitTask.cancel(true);
			submitTask = null;
		}
		if(resetTask != null){
			resetTask.cancel(true);
			resetTask = null;
		}
	}

}
