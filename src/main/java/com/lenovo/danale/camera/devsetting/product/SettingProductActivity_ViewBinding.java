/*
 * Connects the six TextView fields of SettingProductActivity to their layout ids and clears them
 * again. The constructor looks up each id under the source view with findRequiredViewAsType, which
 * throws if a view is missing or has the wrong type. unbind nulls every field and the target, so a
 * second unbind call fails.
 */
package com.lenovo.danale.camera.devsetting.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lenovo.danale.camera.R;

public class SettingProductActivity_ViewBinding implements Unbinder {
	private SettingProductActivity target;

	@UiThread
	public SettingProductActivity_ViewBinding(SettingProductActivity target) {
		// Uses the window's decor view as the root to search for all ids.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public SettingProductActivity_ViewBinding(SettingProductActivity target, View source) {
		this.target = target;

		// The quoted field name appears only in the error thrown when the lookup fails.
		target.ownerTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_iot_product_owner_tv, "field 'ownerTv'", TextView.class);
		target.deviceIdTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_iot_product_deviceid, "field 'deviceIdTv'", TextView.class);
		target.productTypeTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_iot_product_product_type, "field 'productTypeTv'", TextView.class);
		target.tvWifi = Utils.findRequiredViewAsType(source, R.id.device_connect_wifi, "field 'tvWifi'", TextView.class);
		target.tvFirmware = Utils.findRequiredViewAsType(source, R.id.tv_firmware_value, "field 'tvFirmware'", TextView.class);
		target.tvIp = Utils.findRequiredViewAsType(source, R.id.tv_ip_address, "field 'tvIp'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		SettingProductActivity target = this.target;
		// Because the target is cleared below, this check makes a repeated unbind throw instead of
		// quietly doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ownerTv = null;
		target.deviceIdTv = null;
		target.productTypeTv = null;
		target.tvWifi = null;
		target.tvFirmware = null;
		target.tvIp = null;

	}
}
