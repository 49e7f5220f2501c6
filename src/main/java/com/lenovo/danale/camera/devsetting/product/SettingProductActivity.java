/*
 * Shows a camera's details: owner, serial number, product type, connected Wi-Fi name, IP address
 * and firmware version. Callers open it through startActivity with a device id extra. onCreate
 * binds the views, reads the id, sets up the toolbar, builds both presenters and starts one
 * firmware check. onResume asks the presenter to reload the other fields every time the screen
 * comes to the front. The presenters answer through the SettingProductView and FirmwareView
 * callbacks, and each callback writes one TextView.
 */
package com.lenovo.danale.camera.devsetting.product;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import base.module.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.sdk.device.service.response.GetWifiResponse;
import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.devsetting.product.model.SettingProductModelImpl;
import com.lenovo.danale.camera.devsetting.product.presenter.SettingIotProductPresenter;
import com.lenovo.danale.camera.devsetting.product.presenter.SettingIotProductPresenterImpl;
import com.lenovo.danale.camera.devsetting.rom.FirmwarePresenter;
import com.lenovo.danale.camera.devsetting.rom.FirmwareView;
import com.lenovo.danale.camera.widgets.SimpleToolbar;

public class SettingProductActivity extends BaseActivity implements SettingProductView, FirmwareView {

	/**
	 * Extra name that startActivity writes and loadIntent reads back, so both must use this
	 * constant.
	 */
	public static final String KEY_DEVICE_ID = "KEY_DEVICE_ID";
	/**
	 * Set by loadIntent in onCreate and passed unchanged to every presenter request.
	 */
	private String mDeviceId;

	@BindView(R.id.velravik_setting_iot_product_owner_tv)
	TextView ownerTv;

	@BindView(R.id.velravik_setting_iot_product_deviceid)
	TextView deviceIdTv;

	@BindView(R.id.velravik_setting_iot_product_product_type)
	TextView productTypeTv;

	@BindView(R.id.device_connect_wifi)
	TextView tvWifi;
	@BindView(R.id.tv_firmware_value)
	TextView tvFirmware;
	@BindView(R.id.tv_ip_address)
	TextView tvIp;


	SettingIotProductPresenter mPresenter;
	FirmwarePresenter firmwarePresenter;

	/**
	 * Builds an explicit intent for this screen that carries the device id under KEY_DEVICE_ID.
	 */
	public static void startActivity(Context context, String deviceID) {
		Intent intent = new Intent();
		intent.setClass(context, SettingProductActivity.class);
		intent.putExtra(KEY_DEVICE_ID, deviceID);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fills the @BindView fields; this must happen before any presenter callback calls setText
		// on them.
		ButterKnife.bind(this);

		// Runs before the presenters are built, so mDeviceId is already set when checkFirmware
		// uses it.
		loadIntent();
		initToolbar();
		mPresenter = new SettingIotProductPresenterImpl(new SettingProductModelImpl(), this);
		firmwarePresenter = new FirmwarePresenter(this);
		// Runs only once per creation, unlike the onResume requests, so returning to the screen
		// does not refresh the firmware version.
		firmwarePresenter.checkFirmware(mDeviceId);
	}

	private void initToolbar() {
		mToolbar.setVisibility(View.VISIBLE);
		mToolbar.setMiddleText(getString(R.string.camera_info),Color.parseColor("#000000"));
		mToolbar.setDividerVisible(true);
		mToolbar.setOnToolbarActionsClickListener(new SimpleToolbar.OnToolbarActionsClickListener() {
			@Override
			public void onToolbarActionsClick(int which, View v) {
				// action 0 is the left (back) button
				if(which == 0){
					finish();
				}
			}
		});
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_setting_iot_product;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// These four requests run independently, and their results may arrive on the main thread
		// in any order, each updating only its own view.
		mPresenter.loadInfos(mDeviceId);
		mPresenter.loadNetInfo(mDeviceId);
		mPresenter.getDevWifi(mDeviceId);
		mPresenter.getDevWifiSignal(mDeviceId);
	}

	private void loadIntent() {
		Intent mIntent = getIntent();
		if (mIntent != null) {
			mDeviceId = mIntent.getStringExtra(KEY_DEVICE_ID);
		} else {
			finish();
		}
	}

	@Override
	public void onGetDevWifi(GetWifiResponse getWifi) {
		// Only the network name (ESSID) from the response is shown.
		tvWifi.setText(getWifi.getEssid());
	}

	@Override
	public void onGetWifiSignal(int signal) {
	}

	@Override
	public void onGetIpAddress(String ip) {
		tvIp.setText(ip);
	}

	@Override
	public void onGetOwner(String owerAccount) {
		ownerTv.setText(owerAccount);
	}

	@Override
	public void onGetDeviceSN(String deviceID) {
		deviceIdTv.setText(deviceID);
	}

	@Override
	public void onGetProducer(String producer) {
	}

	@Override
	public void onGetProductType(String productType) {
		productTypeTv.setText(productType);
	}

	@Override
	public void onFirmwaveInfo(DevFirmwaveInfo devFirmwaveInfo, DevFirmwaveInfo wifiFirmwaveInfo) {
		// Shows the ROM version of the device firmware's current info.
		tvFirmware.setText(devFirmwaveInfo.getCurrentFirmwaveInfo().getRomVersion());
	}


}
