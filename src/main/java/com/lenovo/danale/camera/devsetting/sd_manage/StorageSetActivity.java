/*
 * Storage settings screen for one device. One row opens record-plan management, and another row
 * asks for confirmation and then has the presenter format the SD card. The device id comes in
 * through the "deviceId" intent extra that startActivity sets, and onCreate reads it. Both click
 * handlers use that id, and the format handler also uses the presenter created in onCreate.
 * Formatting results come back through the InitDeviceView callbacks: success shows a dialog that
 * leads to the main screen, and failure shows a toast.
 */
package com.lenovo.danale.camera.devsetting.sd_manage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import base.module.BaseActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.devsetting.init.InitDeviceView;
import com.lenovo.danale.camera.devsetting.init.presenter.InitDevicePresenterImpl;
import com.lenovo.danale.camera.tip.InfoDialog;
import com.lenovo.danale.camera.widgets.SimpleToolbar;

import main.MainActivity;

public class StorageSetActivity extends BaseActivity implements InitDeviceView {
	private String        deviceId;
	private Device        mDevice;
	private InitDevicePresenterImpl initDevicePresenter;

	@OnClick(R.id.sd_plan_rl)
	void onClickSd() {
		// Passes on the id read in onCreate, which is null if the activity was started without the
		// extra.
		SdManageActivity.startActivity(StorageSetActivity.this, deviceId);
	}

	@OnClick(R.id.velravik_init_sd_rl)
	void onClickFormatSd() {
		// Asks for confirmation first: any button dismisses the dialog, but only OK starts
		// formatting.
		InfoDialog.create(this)
				.hasTitleView(false)
				.setInfoMessage(R.string.setting_init_sd_hint)
				.setokButtonText(R.string.setting_init_sd_contiune)
				.onDialogClick(new InfoDialog.OnDialogClickListener() {
					@Override
					public void onDialogClick(InfoDialog dialog, View btn, InfoDialog.BUTTON
							which) {
						dialog.dismiss();
						if (which == InfoDialog.BUTTON.OK) {
							// Relies on onCreate having created initDevicePresenter, which holds
							// because the dialog can only be reached after the layout is bound.
							initDevicePresenter.formatSd(deviceId, 1);
						}
					}
				}).show();
	}

	/**
	 * The "deviceId" key must match the key onCreate reads, or deviceId ends up null.
	 */
	public static void startActivity(Context context, String deviceId) {
		Intent intent = new Intent(context, StorageSetActivity.class);
		intent.putExtra("deviceId", deviceId);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Attaches the two @OnClick handlers through StorageSetActivity_ViewBinding; without this
		// call the rows do nothing when tapped.
		ButterKnife.bind(this);
		initToolbar();
		deviceId = getIntent().getStringExtra("deviceId");
		mDevice = DeviceCache.getInstance().getDevice(deviceId);
		initDevicePresenter = new InitDevicePresenterImpl(this);
	}

	/**
	 * mToolbar comes from BaseActivity; only action index 0 does anything, and it closes the
	 * screen.
	 */
	private void initToolbar() {
		mToolbar.setVisibility(View.VISIBLE);
		mToolbar.setMiddleText(getString(R.string.storage_set), Color.parseColor("#000000"));
		mToolbar.setDividerVisible(true);
		mToolbar.setOnToolbarActionsClickListener(new SimpleToolbar.OnToolbarActionsClickListener() {
			@Override
			public void onToolbarActionsClick(int which, View view) {
				if (which == 0) {
					finish();
				}
			}
		});
	}

	@Override
	protected int getLayoutId() {
		// The layout must contain sd_plan_rl and velravik_init_sd_rl, because binding requires
		// both views and throws if either is missing.
		return R.layout.activity_storage_set;
	}

	@Override
	public void showError(String err) {
	}

	@Override
	public void onResetSucc() {
	}

	@Override
	public void onRestartSucc() {
	}


	@Override
	public void onFormatSDStart() {

	}

	@Override
	public void onFormatSDProgress(int progress) {

	}

	@Override
	public void onFormatSDSucc() {
		// A single-button dialog; pressing OK opens MainActivity with the flag true and finishes
		// this screen, so the user does not return to it.
		InfoDialog.create(this).hasTitleView(false)
				.setInfoMessage(R.string.format_sd_card_success)
				.setokButtonText(R.string.ok)
				.hasButtonCancel(false)
				.hasButtonDivider(false)
				.onDialogClick(new InfoDialog.OnDialogClickListener() {
					@Override
					public void onDialogClick(InfoDialog dialog, View btn, InfoDialog.BUTTON which) {
						dialog.dismiss();
						if (which == InfoDialog.BUTTON.OK) {
							MainActivity.startActivity(StorageSetActivity.this, true);
							finish();
						}
					}
				}).show();
	}

	@Override
	public void onFormatSDFailure(String reason) {
		// Uses the application context so the long toast still shows if the activity is closing.
		Toast.makeText(getApplicationContext(), reason, Toast.LENGTH_LONG).show();
	}
}
