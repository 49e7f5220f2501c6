// Stand-in for the camera platform SDK's PhoneUtil: this app install's id on the platform ("did"), made once and
// kept in the SDK's preferences.
package com.velravik.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.velravik.sdk.Velravik;

import java.util.UUID;

public class PhoneUtil {
    private static String did;

    public static synchronized String getAppDid() {
        if (did == null) {
            Context context = Velravik.get().getBuilder() == null ? null : Velravik.get().getBuilder().getContext();
            if (context == null) {
                did = UUID.randomUUID().toString();
            } else {
                SharedPreferences prefs = context.getSharedPreferences("velravik_sdk", Context.MODE_PRIVATE);
                did = prefs.getString("app_did", null);
                if (did == null) {
                    did = UUID.randomUUID().toString();
                    prefs.edit().putString("app_did", did).apply();
                }
            }
        }
        return did;
    }
}
