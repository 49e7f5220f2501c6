/*
 * Lets the user choose whether to confirm identity through the account's phone or its email. If
 * the main account from the Intent contains "@", it fills the mail row and the optional sub
 * username fills the phone row; otherwise the roles swap, and a row with nothing to show is
 * hidden. Tapping a row requests a code for that row's name through IdAuthImgCodeTask and records
 * which name was chosen and whether it is the sub username. openSecondStep then starts
 * IdAuthActivtySecond with request code 1, and an OK result from it is passed back and closes this
 * screen.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lenovo.lsf.lenovoid.utility.AccountHelper;
import com.lenovo.lsf.lenovoid.utility.NetworkUtil;
import com.lenovo.lsf.lenovoid.utility.ResourceUtil;
import com.lenovo.lsf.lenovoid.utility.ToastUtil2;

/**
 * 安全信息选项;
 * 选择安全手机或安全邮箱
 */
public class IdAuthActivty extends BaseActivity implements View.OnClickListener {

	private ImageView backView;
	private RelativeLayout safePhoneLayout;
	private RelativeLayout safeMailLayout;
	private TextView safePhoneTitle;
	private TextView safeMailTitle;
	String subUname;
	
	String subAccountName;
	
	String mailAccountName;
	
	String selectedAccount;
	IdAuthImgCodeTask verifyTask;
	boolean isSubuser;
	AccountHelper accountHelper;
	/** 账号的主账号*/
	String account;
	private long lastClickTime;
	
	static void requestSendCode(IdAuthActivty activty, String strAccount) {
		activty.startSendCodeTask(strAccount);
	}

	static IdAuthImgCodeTask clearVerifyTask(IdAuthActivty activty) {
		activty.verifyTask = null;
		return null;
	}

	static void openSecondStep(IdAuthActivty activty) {
		Intent intent = new Intent(activty, IdAuthActivtySecond.class);
		intent.putExtra("current_account", activty.account);
		intent.putExtra("subUname", activty.subUname);
		intent.putExtra("isSubuser", activty.isSubuser);
		intent.putExtra("account", activty.selectedAccount);
		activty.startActivityForResult(intent, 1);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(ResourceUtil.getIdentifier(this, "layout",
				"com_lenovo_lsf_activity_idauth"));
		
		account = getIntent().getStringExtra("current_account");
		subUname = getIntent().getStringExtra("subUname");

		// Without an account there is nothing to show, so the screen closes before any view
		// lookup.
		if (account == null) {
			finish();
			return;
		}
		safePhoneLayout = (RelativeLayout) findViewById(getIdRes(
				"rl_info_safephone"));
		safeMailLayout = (RelativeLayout) findViewById(getIdRes(
				"rl_info_safemail"));
		safePhoneLayout.setOnClickListener(this);
		safeMailLayout.setOnClickListener(this);
		safePhoneTitle = (TextView) findViewById(getIdRes(
				"tv_safephone_title"));
		safeMailTitle = (TextView) findViewById(getIdRes(
				"tv_safemail_title"));
		
		backView = (ImageView) findViewById(getIdRes("iv_back"));
		backView.setOnClickListener(this);
		accountHelper = new AccountHelper(this);

		
		// For example, "a@b" with no sub name shows only the mail row; "12345" with sub name "a@b"
		// shows 12345 as the phone and a@b as the mail.
		if (account.contains("@")) {
			if (null!=subUname) {
				safeMailTitle.setText(account);
				safePhoneTitle.setText(subUname);
			}else {
				safeMailTitle.setText(account);
				safePhoneLayout.setVisibility(View.GONE);
			}
		}else {
			if (null!=subUname) {
				safePhoneTitle.setText(account);
				safeMailTitle.setText(subUname);
			}else {
				safePhoneTitle.setText(account);
				safeMailLayout.setVisibility(View.GONE);
			}
		}
		
	}
	@Override
	public void onClick(View v) {
		long nowClickTime = System.currentTimeMillis();
		
		// Half-second window; clicks that arrive while the activity is finishing are ignored too.
		boolean quickClick = Math.abs(nowClickTime -
				lastClickTime) < 500L;
		if (!quickClick) {
			lastClickTime = nowClickTime;
		}

		if (quickClick || isFinishing()) {
			return;
		}
		
		int id = v.getId();
		if (id == getIdRes("iv_back")) {
			this.finish();
		}else if (id == getIdRes("rl_info_safephone")) {
			if (!NetworkUtil.isNetworkAvailable(this)) {
				ToastUtil2.showNetworkError(this);
				return;
			}
			
			
			selectedAccount = safePhoneTitle.getText().toString().trim();
			// isSubuser is true when the tapped row holds subUname rather than the main account;
			// the code is requested for that name, and selectedAccount keeps the trimmed row text
			// for the next step.
			isSubuser = false;
			if(!account.contains("@")){
				startSendCodeTask(account);
			}else{
				isSubuser = true;
				startSendCodeTask(subUname);
			}
			
		}else if (id == getIdRes("rl_info_safemail")) {
			if (!NetworkUtil.isNetworkAvailable(this)) {
				ToastUtil2.showNetworkError(this);
				return;
			}
			
			selectedAccount = safeMailTitle.getText().toString().trim();

			isSubuser = true;
			if(account.contains("@")){
				isSubuser = false;
				startSendCodeTask(account);
			}else{
				startSendCodeTask(subUname);
			}
		}
	}
	private void startSendCodeTask(String strAccount) {
		// Only one code request at a time; clearVerifyTask resets the field so another can start.
		if (verifyTask == null) {
			verifyTask = new IdAuthImgCodeTask(this, (byte) 0);
			verifyTask.execute(new String[]{strAccount});
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any OK result ends the flow here too, reporting OK upward.
		if(resultCode == RESULT_OK){
			setResult(RESULT_OK);
			finish();
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// 一定记得要cancel
		if (this.verifyTask != null) {
			this.verifyTask.cancel(true);
			this.verifyTask = null;
			// The helper is dismissed only when a task was still pending at destruction.
			accountHelper.dismiss();
		}
	}
}
