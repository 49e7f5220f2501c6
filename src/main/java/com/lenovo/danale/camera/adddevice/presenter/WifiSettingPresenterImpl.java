/*
 * loadCurrentWifiInfo reads the connected network from WifiManager, removes the surrounding
 * quotes, and fills in the password saved for that name in WifiCache. verifyWifiInfo rejects a
 * missing name and otherwise saves the entry to the same cache, so the next load finds it.
 */
package com.lenovo.danale.camera.adddevice.presenter;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.adddevice.entity.WifiInfoEntity;
import com.lenovo.danale.camera.adddevice.util.WifiCache;
import com.lenovo.danale.camera.adddevice.view.IWifiSettingView;

import base.module.BaseApplication;

/**
 * Shows the phone's current Wi-Fi network and the password last used for it, and checks and
 * remembers what the user enters.
 */
public class WifiSettingPresenterImpl implements IWifiSettingPresenter {
    private final IWifiSettingView view;

    public WifiSettingPresenterImpl(IWifiSettingView view) {
        this.view = view;
    }

    @Override
    public void loadCurrentWifiInfo() {
        WifiManager wm = (WifiManager) BaseApplication.mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm == null ? null : wm.getConnectionInfo();
        String ssid = info == null ? null : info.getSSID();
        // If there is no Wi-Fi service, no connection info or no name, the fields are left as they
        // are.
        if (ssid == null) return;
        // The system quotes UTF-8 names.
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            // The length check stops a lone quote character from being cut to an invalid range. A
            // quoted "Home" becomes Home.
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        view.onShowSsid(ssid);
        WifiInfoEntity saved = WifiCache.getInstance().getWifiInfo(ssid);
        if (saved != null) {
            view.onShowPassword(saved.getPassword());
        }
    }

    @Override
    public boolean verifyWifiInfo(WifiInfoEntity info) {
        // Android returns "<unknown ssid>" when it cannot read the name, so that value counts as
        // no name.
        if (info == null || TextUtils.isEmpty(info.getSsid()) || "<unknown ssid>".equals(info.getSsid())) {
            view.onSsidError(BaseApplication.mContext.getString(R.string.adddevice_wifi_name));
            return false;
        }
        // The entry is saved only after the check passes, so loadCurrentWifiInfo can find the
        // password by name next time.
        WifiCache.getInstance().saveWifiInfo(info);
        return true;
    }
}
