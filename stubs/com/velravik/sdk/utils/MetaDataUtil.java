// Stand-in for the camera platform SDK's MetaDataUtil: reads the SDK settings from the manifest's meta-data
// (VELRAVIK_CORE_CODE, VELRAVIK_CLIENT_ID, VELRAVIK_API_TYPE); null where the manifest has none.
package com.velravik.sdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class MetaDataUtil {
    public static String getCoreCode(Context context) {
        return read(context, "VELRAVIK_CORE_CODE");
    }

    public static String getClientId(Context context) {
        return read(context, "VELRAVIK_CLIENT_ID");
    }

    public static String getApiType(Context context) {
        return read(context, "VELRAVIK_API_TYPE");
    }

    private static String read(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
