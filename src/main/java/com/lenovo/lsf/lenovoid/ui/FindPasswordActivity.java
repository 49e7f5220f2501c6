/*
 * Collects the account whose password is to be reset, checks it, and hands it on to
 * IncludeAreaCodeActivity. onCreate reads the account, rid, package name, binding flag and a lock
 * flag from the launching Intent. It prefills the input and picks the hint and keyboard from the
 * login_coo_phone and login_coo_mail settings. onClick later reads that hint back to decide
 * whether the entry must be an email, a phone number, or either. The next screen is started with
 * request code 1, and onActivityResult reacts to its results 2 and 8.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lenovo.lsf.lenovoid.utility.AccountHelper;
import com.lenovo.lsf.lenovoid.utility.AccountValidator;
import com.lenovo.lsf.lenovoid.utility.ConnectivityUtils;
import com.lenovo.lsf.lenovoid.utility.LenovoSetBean;
import com.lenovo.lsf.lenovoid.utility.LogUtil2;
import com.lenovo.lsf.lenovoid.utility.NetworkUtil;
import com.lenovo.lsf.lenovoid.utility.ResourceUtil;
import com.lenovo.lsf.lenovoid.utility.ToastUtil2;

/**
 * 密码找回页面
 */
public class FindPasswordActivity extends BaseActivity implements View.OnClickListener {
	
	private ImageView logoView;
	private String appPackageName;
	private TextView titleView;
	private TextView subtitleView;
	private ImageView backView;
	
	AutoCompleteTextView accountInput;
	Button nextButton;
	ImageView clearView;
	private String account;
	private String rid;
	String[] emailSuffixes;
	
	private AccountHelper accountHelper;
	/** 配置文件 */
	private LenovoSetBean loginSetConfig;
	private boolean isBinding; 
	
	/**
	 * Time of the last accepted click; repeat clicks within one second of it are dropped.
	 */
	private long lastClickTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(ResourceUtil.getResourceId(this, "layout", "common_layout"));
		loginSetConfig=lenovoSetBean;
		account = getIntent().getStringExtra("current_account");
		rid = getIntent().getStringExtra("rid");
		appPackageName = getIntent().getStringExtra("appPackageName");
		// When true the account cannot be edited: the input is disabled, the soft keyboard kept
		// hidden and the clear icon hidden, even after prefilling below.
		boolean isFixed = getIntent().getBooleanExtra("disable_account_change", false);
		isBinding = getIntent().getBooleanExtra("isBinding",false);
		
		titleView = (TextView) findViewById(getIdRes("tv_title"));
		subtitleView = (TextView) findViewById(getIdRes("tv_subtitle"));
		backView = (ImageView) findViewById(getIdRes("iv_back"));
		logoView = (ImageView) findViewById(getIdRes("iv_lenovo_logo"));
		logoView.setVisibility(View.VISIBLE);
		backView.setOnClickListener(this);
		accountInput = (AutoCompleteTextView) findViewById(getIdRes("et_common_input"));
		nextButton = (Button) findViewById(getIdRes("bt_common_button"));
		nextButton.setOnClickListener(this);
		clearView = (ImageView) findViewById(getIdRes("iv_common_img"));
		clearView.setOnClickListener(this);
		
		titleView.setText(getStringRes("findpwd_title"));
		subtitleView.setText(getStringRes("findpwd_subtitle"));
		clearView.setBackgroundResource(getDrawableRes("clear_edittext"));
		accountInput.setHint(getStringRes("string_account_hint"));
		nextButton.setText(getStringRes("string_next_step"));
		emailSuffixes = getResources().getStringArray(
				ResourceUtil.getIdentifier(this, "array", "emails"));
		
		if (isFixed) {
			accountInput.setEnabled(false);
			getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			clearView.setVisibility(View.INVISIBLE);
		}
		
		// 预填传入的账号
		if (account != null && !"".equals(account)) {
			// A prefilled account makes the next button usable at once, with white text; the clear
			// icon appears only when editing is allowed.
			accountInput.setText(account);
			accountInput.setSelection(account.length());
			nextButton.setEnabled(true);
			nextButton.setTextColor(Color.parseColor("#ffffff"));
			clearView.setVisibility(isFixed ? View.INVISIBLE : View.VISIBLE);
		}
		//根据配置文件修改邮箱和账号登录的hint显示。  
		if(!loginSetConfig.login_coo_phone){
			// If phone login is off the field expects an email; otherwise, if mail login is off,
			// it takes digits only. This hint text is what onClick compares against to choose its
			// validation.
			accountInput.setHint(getStringRes("login_common_et_hint_email"));
			accountInput.setInputType(InputType.TYPE_CLASS_TEXT);
		}else if(!loginSetConfig.login_coo_mail){
			accountInput.setHint(getStringRes("login_common_et_hint_phone"));
			accountInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		}
		// With both options off on a domestic build the generic account hint comes back, so
		// onClick falls to its "@" test; on an overseas build the email hint set above stays.
		if (!loginSetConfig.login_coo_phone&&!loginSetConfig.login_coo_mail&&!ConnectivityUtils.isOverseasVersion(this)){
			accountInput.setHint(getStringRes("string_account_hint"));
	  }
		accountHelper = new AccountHelper(this);
		accountInput.addTextChangedListener(new AccountTextWatcher(this));
	}
	//接收上个界面返回的finish的状态
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtil2.d("FindPasswordActivity", "requestCode:" + requestCode + "--resultCode:" + resultCode);
		// Result 2 from the next screen ends this one; result 8 is forwarded to the caller with
		// its data before finishing. Other results leave the screen open.
		if (requestCode == 1 && resultCode == 2) {
			finish();
		}else if(requestCode == 1 && resultCode == 8){
			setResult(8, data);
			finish();
			
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public void onClick(View v) {
		long nowClickTime = System.currentTimeMillis();
		// Math.abs keeps a clock set backwards from blocking clicks; only accepted clicks move
		// lastClickTime, so taps at 0, 400, 800 and 1200 ms let through only the ones at 0 and
		// 1200.
		boolean quickClick = Math.abs(nowClickTime -
				lastClickTime) < 1000L;

		if (quickClick) {
			return;
		}
		lastClickTime = nowClickTime;

		int id = v.getId();
		if (id == ResourceUtil.getIdentifier(this, "id", "bt_common_button")) {
			account = accountInput.getText().toString().trim();
			final String e=accountInput.getHint().toString().trim();
			// The network is checked before the account, so an offline tap shows the network error
			// even for an invalid entry.
			if (!NetworkUtil.isNetworkAvailable(this)) {
				ToastUtil2.showNetworkError(this);
				return;
			 }	
			// The check follows the current hint: the email hint requires an email, the phone hint
			// a phone number, and any other hint picks by "@", so "a@b" is checked as an email and
			// "12345" as a phone number, both failing with the same message.
			if(e.equals(getString(getStringRes("login_common_et_hint_email")))){
				if(!AccountValidator.isValidEmail(account)){ToastUtil2.showInvalidEmail(this);	return;}
			  }else if(e.equals(getString(getStringRes("login_common_et_hint_phone")))){
				  if(!AccountValidator.isValidPhone(account)){ToastUtil2.showInvalidPhone(this);return;}
		      }else{ 
		       	if(account.contains("@")){if(!AccountValidator.isValidEmail(account)){ToastUtil2.showMessage(this, "lenovouser_login_error7");return;}}
				else{if(!AccountValidator.isValidPhone(account)){ToastUtil2.showMessage(this, "lenovouser_login_error7");return;}}
		      }
			String currentAccount = account;
			Intent i = new Intent(this, IncludeAreaCodeActivity.class);
			i.putExtra("current_account", currentAccount);
			i.putExtra("rid", rid);
			i.putExtra("appPackageName", appPackageName);
			i.putExtra("isBinding",isBinding);
			i.putExtra("fromFindPwd",  true);
			// Request code 1 is what onActivityResult matches on; fromFindPwd is added on top of
			// the extras this screen received.
			startActivityForResult(i, 1);
		} else if (id == ResourceUtil.getIdentifier(this, "id", "iv_common_img")) {
			accountInput.setText("");
		}else if(id == getIdRes("iv_back")){	
			// Back goes through the superclass back handling without setting a result.
			super.onBackPressed();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	

}
