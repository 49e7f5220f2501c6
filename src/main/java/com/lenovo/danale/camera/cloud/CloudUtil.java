/*
 * Static helpers for the cloud screens: mapping product and device types to a cloud service type
 * or class code, formatting dates, turning the system locale into a language tag, building an app
 * version string and encoding strings. Every method is stateless except formatDate, which caches
 * one shared formatter on first use.
 */
package com.lenovo.danale.camera.cloud;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.platform.constant.cloud.ServiceType;
import com.velravik.sdk.platform.constant.device.ProductType;

import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CloudUtil {

    /**
     * 1 * 24 * 3600 * 1000 = 86,400,000 ms, and the 7-day value is 604,800,000. Both stay within
     * int range before being widened to long.
     */
    public static final long MILLIS_FOR_1_DAYS = 1 * 24 * 3600 * 1000;
    public static final long MILLIS_FOR_7_DAYS = 7 * 24 * 3600 * 1000;
    /**
     * Created on the first formatDate call and reused afterwards, fixed to the default locale at
     * that moment.
     */
    private static DateFormat dateFormat;

    /**
     * Formats epoch millis as year/month/day in the default time zone; for example, 0 gives
     * 1970/01/01 in UTC.
     */
    public static String formatDate(long millis){
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        }
        return dateFormat.format(new Date(millis));
    }

    public static ServiceType getServiceType(List<ProductType> deviceType){
        // The checks run in a fixed order, so a list holding both IPC and DVR gives IPCAM. A null
        // list, or one with none of these types, gives ALL.
        if (deviceType != null) {
            if (deviceType.contains(ProductType.IPC)) {
                return ServiceType.IPCAM;
            } else if (deviceType.contains(ProductType.DVR) || deviceType.contains(ProductType.NVR)) {
                return ServiceType.DVR_NVR;
            } else if (deviceType.contains(ProductType.DOORBELL)) {
                return ServiceType.DOORBELL;
            } else if (deviceType.contains(ProductType.VISUAL_GARAGE_DOOR)) {
                return ServiceType.GARAGE_DOOR;
            }
        }
        return ServiceType.ALL;
    }


    /**
     * Get service type by {@link DeviceType}.
     */
    public static ServiceType getServiceType(DeviceType deviceType) {
        // A null type maps to personal cloud storage, while any type not listed below falls back
        // to IPCAM.
        if (deviceType == null) {
            return ServiceType.PERSONAL_CLOUD_STORAGE;

        } else if (deviceType == DeviceType.IPC) {
            return ServiceType.IPCAM;
        } else if (deviceType == DeviceType.DVR_SPLIT || deviceType == DeviceType.DVR || deviceType == DeviceType.DVR_NO_MIX_MULTI_CHANNEL || deviceType == DeviceType.DVR_NO_MIX_NO_MULTI_CHANNEL
                || deviceType == DeviceType.NVR || deviceType == DeviceType.NVR_NO_MIX_MULTI_CHANNEL || deviceType == DeviceType.NVR_NO_MIX_NO_MULTI_CHANNEL
                || deviceType == DeviceType.NVR_SPLIT) {
            return ServiceType.DVR_NVR;
        } else if (deviceType == DeviceType.RING) {
            return ServiceType.DOORBELL;
        } else if (deviceType == DeviceType.GARAGE_DOOR_OPENER_WITH_CAMERA) {
            return ServiceType.GARAGE_DOOR;
        }else {
            return ServiceType.IPCAM;
        }
    }

    /**
     * Get system language.
     */
    public static String getSystemLanguage(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        String country = locale.getCountry();
        // Logged at error level on every call.
        Log.e("getSystemLanguage", "language" + language + "; country " + country);
        String lang;
        // Only the language code decides, except for Chinese: zh with country CN gives ZH-CN, and
        // zh with any other country, such as TW or HK, gives ZH-TW. Unlisted languages such as pt
        // give EN-US.
        if (language.equalsIgnoreCase("ja")) {
            lang = "JA-JP";
        }else if (language.equalsIgnoreCase("en")) {
            lang = "EN-US";
        } else if (language.equalsIgnoreCase("ko")) {
            lang = "KO-KR";
        } else if (language.equalsIgnoreCase("fr")) {
            lang = "FR-FR";
        } else if (language.equalsIgnoreCase("es")) {
            lang = "ES-ES";
        } else if (language.equalsIgnoreCase("it")) {
            lang = "IT-IT";
        } else if (language.equalsIgnoreCase("ru")) {
            lang = "RU-RU";
        } else if (language.equalsIgnoreCase("pl")) {
            lang = "PL-PL";
        } else if (language.equalsIgnoreCase("de")) {
            lang = "DE-DE";
        } else if (language.equalsIgnoreCase("cs")) {
            lang = "CS-CS";
        } else if (language.equalsIgnoreCase("zh")) {
            if (country.equalsIgnoreCase("CN")) {
                lang = "ZH-CN";
            }else {
                lang = "ZH-TW";
            }
        }
        else {
            lang = "EN-US";
        }
        return lang;
    }

    /**
     * Get the package version.
     */
    public static String getVersion(Context context) {
        String version = "";
        try {
            // Flag 0 requests no extra package data; only versionName and versionCode are read.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Joins the app label, version name and version code with underscores. For example,
            // label App, name 1.2 and code 12 give App_1.2_12.
            version = context.getApplicationInfo().loadLabel(context.getPackageManager())
                    + "_" + packageInfo.versionName + "_" + packageInfo.versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Stays an empty string if the lookup of the app's own package fails.
        return version;
    }

    /**
     * According to {@link DeviceType} get the class code.
     */
    public static String[] getClassCodes(DeviceType deviceType) {
        // Returns a single-element array. Null or any unlisted type falls through to the IPC code,
        // because every comparison above fails for it.
        if (deviceType == DeviceType.DVR || deviceType == DeviceType.DVR_NO_MIX_MULTI_CHANNEL
                || deviceType == DeviceType.DVR_NO_MIX_NO_MULTI_CHANNEL || deviceType == DeviceType.DVR_SPLIT) {
            return new String[]{ProductType.DVR.getType()};
        } else if (deviceType == DeviceType.NVR || deviceType == DeviceType.NVR_NO_MIX_MULTI_CHANNEL
                || deviceType == DeviceType.NVR_NO_MIX_NO_MULTI_CHANNEL || deviceType == DeviceType.NVR_SPLIT) {
            return new String[]{ProductType.NVR.getType()};
        } else if (deviceType == DeviceType.IPC) {
            return new String[]{ProductType.IPC.getType()};
        } else if(deviceType == DeviceType.GARAGE_DOOR_OPENER_WITH_CAMERA){
            return new String[]{ProductType.VISUAL_GARAGE_DOOR.getType()};
        }else if(deviceType == DeviceType.RING){
            return new String[]{ProductType.DOORBELL.getType()};
        }else {
            return new String[]{ProductType.IPC.getType()};
        }
    }

    /**
     * Get bytes of the string.
     */
    public static byte[] getBytes(String data, String charset) {
        // Null data, or a null or empty charset, is rejected with IllegalArgumentException before
        // encoding.
        if (data == null) {
            throw new IllegalArgumentException("data may not be null");
        }
        if (charset == null || charset.length() == 0) {
            throw new IllegalArgumentException("charset may not be null or empty");
        }
        try {
            return data.getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            // An unknown charset name falls back to the platform default encoding instead of
            // failing.
            return data.getBytes();
        }
    }


}
