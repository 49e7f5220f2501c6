/*
 * Screen for editing a camera's name. The device id comes from the intent extra set by
 * startActivity and is read before RenamePresenterImpl is built. Each resume asks the presenter to
 * load the stored alias into the text field. The toolbar save action checks the typed name before
 * asking the presenter to rename the device. The presenter answers through the RenameView
 * callbacks, and a successful rename closes the screen.
 */
package com.lenovo.danale.camera.devsetting.rename;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import base.module.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.devsetting.rename.model.RenameModelImpl;
import com.lenovo.danale.camera.devsetting.rename.presenter.RenamePresenter;
import com.lenovo.danale.camera.devsetting.rename.presenter.RenamePresenterImpl;
import com.lenovo.danale.camera.utils.ToastUtil;
import com.lenovo.danale.camera.widgets.SimpleToolbar;

public class SettingRenameActivity extends BaseActivity implements RenameView {


	@BindView(R.id.velravik_setting_iot_rename_tv)
	EditText nameTv;

	/**
	 * Only empties the field; nothing is saved until the toolbar save action runs.
	 */
	@OnClick(R.id.velravik_setting_iot_remove_rl)
	void onClickClear(){
		nameTv.setText("");
	}

	private String mDeviceId;

	public static final String KEY_DEVICE_ID = "KEY_DEVICE_ID";

	public static void startActivity(Context context, String deviceId) {
		Intent i = new Intent(context, SettingRenameActivity.class);
		i.putExtra(KEY_DEVICE_ID, deviceId);
		context.startActivity(i);
	}

	private RenamePresenter mPresenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
		loadIntent();
		mPresenter = new RenamePresenterImpl(new RenameModelImpl(), this);
		initToolbar();

	}

	private void initToolbar() {
		mToolbar.setVisibility(View.VISIBLE);
		mToolbar.setMiddleText(getString(R.string.camera_name),Color.parseColor("#000000"));

		mToolbar.setDividerVisible(true);
		mToolbar.setRightText(getString(R.string.save),Color.parseColor("#0acc7a"));
		mToolbar.setOnToolbarActionsClickListener(new SimpleToolbar.OnToolbarActionsClickListener() {
			@Override
			public void onToolbarActionsClick(int which, View view) {
				// 0: back, 3: right text (save)
				if (which == 0) {
					finish();
				} else if (which == 3) {
					String deviceName = nameTv.getText().toString();
					if (!TextUtils.isEmpty(deviceName)) {
						int length = calculateLength(deviceName);
						// The length is weighted by calculateLength, so 16 allows up to 16 ASCII
						// characters or 8 wider ones; an empty name is rejected before this check.
						if (length > 16) {
							ToastUtil.showToast(SettingRenameActivity.this, R.string.device_no_max);
						} else {
							mPresenter.reName(mDeviceId, deviceName);
						}
					} else {
						ToastUtil.showToast(SettingRenameActivity.this, R.string.device_no_empty);
					}
				}

			}
		});
	}

	private int calculateLength(String name) {
		int length = 0;
		for (char a : name.toCharArray()
				) {
			// Any char at or above 0x80 counts 2, since the two listed ranges lie inside that, and
			// every other char counts 1; for example "ab中" gives 1+1+2 = 4. Counting is per UTF-16
			// char, so a character outside the BMP counts 4.
			if (a >= 0x2E80 && a <= 0xFE4F || a >= 0xA13F && a <= 0xAA40 || a >= 0x0080) {
				length += 2;
			} else {
				length += 1;
			}
		}
		return length;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_setting_iot_rename;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the field is reset to the stored alias whenever the screen
		// returns to the foreground.
		mPresenter.loadData(mDeviceId);
	}

	private void loadIntent() {
		Intent intent = getIntent();
		if (intent != null) {
			mDeviceId = intent.getStringExtra(KEY_DEVICE_ID);
		} else {
			finish();
		}
	}

	@Override
	public void onGetAlias(String alias) {
		nameTv.setText(alias);
		// Places the cursor after the loaded text.
		nameTv.setSelection(alias.length());
	}

	@Override
	public void onRenameLoading() {
	}

	@Override
	public void onRenameSucc() {
		finish();
	}

	@Override
	public void onRenameFail() {
	}
}
