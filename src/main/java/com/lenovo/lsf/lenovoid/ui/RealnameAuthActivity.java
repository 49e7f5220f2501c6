/*
 * Shows a one-field form that collects an auth name and, if the network is up and the name is
 * valid, starts an ImageCodeCheckTask held in sendCodeTask. Setup runs only when an account name
 * exists and the region is not oversea; otherwise the activity finishes at once. startSecondStep
 * hands the trimmed name to RealnameAuthSecondActivity, and a RESULT_OK from that screen closes
 * this one too. The task field acts as a single-run guard: requestSmsCode starts nothing while it
 * is set, clearSendCodeTask reopens it, and onDestroy cancels any task still held.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lenovo.lsf.lenovoid.userauth.LocalAccountStore;
import com.lenovo.lsf.lenovoid.userauth.SharedAccountStore;
import com.lenovo.lsf.lenovoid.utility.DeviceInfoUtil;
import com.lenovo.lsf.lenovoid.utility.InputValidator;
import com.lenovo.lsf.lenovoid.utility.LoadingHelper;
import com.lenovo.lsf.lenovoid.utility.LogUtil;
import com.lenovo.lsf.lenovoid.utility.NetworkUtil;
import com.lenovo.lsf.lenovoid.utility.RegionUtil;
import com.lenovo.lsf.lenovoid.utility.ResourceUtil;
import com.lenovo.lsf.lenovoid.utility.ToastUtil;

public class RealnameAuthActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView titleView;
	private TextView subtitleView;
	private ImageView back_btn;
	ImageView clearView;
	EditText inputEdit;
	Button submitButton;

	String authName;
	String accountName;
	/**
	 * Time of the last click that passed the one-second filter; ignored clicks do not move it.
	 */
	private long lastClickTime;
	String extraValue;
	String extraName;
	LoadingHelper loadingHelper;
	ImageCodeCheckTask sendCodeTask;

	/**
	 * Nulls sendCodeTask so the next requestSmsCode call can start a new task; the return value is
	 * always null.
	 */
	static ImageCodeCheckTask clearSendCodeTask(RealnameAuthActivity activity) {
		activity.sendCodeTask = null;
		return null;
	}

	// Opens the SMS code step for the entered auth name.
	static void startSecondStep(RealnameAuthActivity activity) {
		Intent intent = new Intent(activity, RealnameAuthSecondActivity.class);
		intent.putExtra("authName", activity.authName);
		// Request code 1; onActivityResult ignores it and finishes on any RESULT_OK (-1).
		activity.startActivityForResult(intent, 1);
	}

	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(ResourceUtil.getResourceId(this, "layout",
				"common_layout"));
		// The account name comes from the shared store or the local one, as DeviceInfoUtil
		// decides; a null from either ends the activity below.
		if (DeviceInfoUtil.useSharedAccount(this))
			this.accountName = SharedAccountStore.getAccountName(this);
		else
			this.accountName = LocalAccountStore.getAccountName(this);
		if (this.accountName == null) {
			LogUtil.log("RealnameAuthActivity", "curAccountName == null");
			finish();
		} else if (RegionUtil.isOversea(this)) {
			LogUtil.log("RealnameAuthActivity", "oversea ");
			Toast.makeText(this, "oversea", Toast.LENGTH_SHORT).show();
			finish();
		} else {
			this.titleView = ((TextView) findViewById(getIdRes("tv_title")));
			this.subtitleView = ((TextView) findViewById(getIdRes("tv_subtitle")));
			this.back_btn = ((ImageView) findViewById(getIdRes("iv_back")));
			this.back_btn.setOnClickListener(this);
			this.inputEdit = ((EditText) findViewById(getIdRes("et_common_input")));
			submitButton = ((Button) findViewById(getIdRes("bt_common_button")));
			submitButton.setOnClickListener(this);
			clearView = ((ImageView) findViewById(getIdRes("iv_common_img")));
			clearView.setOnClickListener(this);
			clearView.setBackgroundResource(getDrawableRes("clear_edittext"));
			titleView.setText(getStringRes("realname_title"));
			subtitleView.setText(getStringRes("realname_subtitle"));
			inputEdit.setHint(getStringRes("realname_input_hint"));
			// Input type 2 is InputType.TYPE_CLASS_NUMBER, so the keyboard offers digits.
			inputEdit.setInputType(2);
			submitButton.setText(getStringRes("string_get_smscode"));
			loadingHelper = new LoadingHelper(this);
			inputEdit.addTextChangedListener(new RealnameTextWatcher(this));
			return;
		}
	}

	public void onClick(View paramView) {
		long nowTime = System.currentTimeMillis();

		// Clicks within one second of the last accepted one are ignored.
		boolean dbclick;
		// Example: a click at 0 ms is accepted, one at 600 ms is dropped, and one at 1100 ms is
		// accepted because 1100 - 0 is not below 1000; Math.abs also drops clicks if the clock
		// moved back by under a second.
		if (Math.abs(nowTime - this.lastClickTime) < 1000L) {
			dbclick = true;
		} else {
			this.lastClickTime = nowTime;
			dbclick = false;
		}
		if (dbclick || isFinishing())
			return;
		int id = paramView.getId();
		if (id == getIdRes("iv_back")) {
			onBackPressed();
		} else if (id == getIdRes("bt_common_button")) {
			// The name is trimmed before validation, and this trimmed value is what
			// startSecondStep passes on.
			authName = inputEdit.getText().toString().trim();
			if (!NetworkUtil.isNetworkAvailable(this)) {
				ToastUtil.showNetworkError(this);
			} else if (!InputValidator.isValidAuthName(this.authName)) {
				ToastUtil.showInvalidAuthName(this);
			} else {
				requestSmsCode();
			}
		} else if (id == ResourceUtil.getIdentifier(this, "id", "iv_common_img")) {
			inputEdit.setText("");
		}

	}

	final void requestSmsCode() {
		// While a task is still held in sendCodeTask, further taps start nothing.
		if (this.sendCodeTask == null) {
			this.sendCodeTask = new ImageCodeCheckTask(this, (byte) 0);
			this.sendCodeTask.execute(new String[0]);
			return;
		}
	}

	protected void onActivityResult(int paramInt1, int paramInt2,
			Intent paramIntent) {
		if (paramInt2 == -1)
			finish();
	}

	public void onBackPressed() {
		super.onBackPressed();
	}

	protected void onDestroy() {
		if (loadingHelper != null)
			loadingHelper = null;
		if (sendCodeTask != null) {
			// cancel(true) allows the running task's thread to be interrupted; the field is then
			// nulled before the superclass teardown.
			sendCodeTask.cancel(true);
			this.sendCodeTask = null;
		}
		super.onDestroy();
	}
}
