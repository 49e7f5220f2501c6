/*
 * Saves Wi-Fi credentials per SSID as Gson JSON in a private SharedPreferences file named after
 * the current account name plus a fixed suffix, which keeps each account's saved networks apart.
 * The file name is recomputed on every getInstance call, so each use should go through getInstance
 * first and only then call saveWifiInfo or getWifiInfo. A lookup returns null when the entry is
 * missing or cannot be parsed.
 */
package com.lenovo.danale.camera.adddevice.util;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.UserCache;
import com.google.gson.Gson;
import com.lenovo.danale.camera.adddevice.entity.WifiInfoEntity;

public class WifiCache {

    private static String SUFFIX_CONST = "wifi_cache";
    /**
     * Set on every getInstance, from the account logged in at that moment.
     */
    private static String CACHE_NAME;

    private static volatile WifiCache mInstance;

    private WifiCache() {
    }

    public static WifiCache getInstance() {
        if (mInstance == null) {
            synchronized (WifiCache.class) {
                if (mInstance == null) {
                    mInstance = new WifiCache();
                }
            }
        }
        // Reads the logged-in user on every call, so a user must be present in the cache.
        CACHE_NAME = UserCache.getCache().getUser().getAccountName() + "_" + SUFFIX_CONST;
        return mInstance;
    }

    public synchronized void saveWifiInfo(WifiInfoEntity info) {
        // A null entity, an empty SSID or a null password is ignored; an empty password string is
        // still stored.
        if (null == info || TextUtils.isEmpty(info.getSsid()) || info.getPassword() == null) {
            return;
        }
        SharedPreferences.Editor editor = Velravik.get().getBuilder().getContext()
                .getSharedPreferences(CACHE_NAME, 0).edit();
        Gson gson = new Gson();
        String str = gson.toJson(info);
        // The SSID is the key, so saving the same SSID again replaces the earlier entry.
        editor.putString(info.getSsid(), str);

        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        editor.apply();
    }

    public synchronized WifiInfoEntity getWifiInfo(String ssid) {
        WifiInfoEntity info = null;
        if (!TextUtils.isEmpty(ssid)) {
            SharedPreferences sp = Velravik.get().getBuilder().getContext()
                    .getSharedPreferences(CACHE_NAME, 0);
            // A missing key yields "", and Gson turns empty input into null, so info stays null.
            String str = sp.getString(ssid, "");
            try {
                Gson gson = new Gson();
                info = gson.fromJson(str, WifiInfoEntity.class);
            } catch (Exception e) {
            }
        }
        return info;
    }
}
