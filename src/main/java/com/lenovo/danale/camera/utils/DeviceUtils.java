/*
 * Collects device and app facts for the camera app: a device id and its type, build strings, the
 * app's version and source tag, and whether some login apps are installed. The id and type come
 * from the first "type=id" line of files/device.cfg in the data directory of
 * LENOVOID_APK_PACKAGE_NAME, with an internal value used when that fails. getDeviceId adds a last
 * fallback to a UUID kept in system settings. Both results are cached in static volatile fields by
 * synchronized methods, so once a value is found the file is not read again in that process.
 */
package com.lenovo.danale.camera.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.List;
import java.util.UUID;

public class DeviceUtils {
	public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
	public static final String WECHAT_SECRET = "YOUR_WECHAT_SECRET";
	public static final String LENOVOID_APK_PACKAGE_NAME = "com.lenovo.danale.camera";
	/** 0 is sim1*/
	public static final int GEMINI_SIM_1 = 0;
	/** 1 is sim2*/
	public static final int GEMINI_SIM_2 = 1;
	/**
	 * source signature
	 */
	private static String source = null;

	private static final String OS_NAME = "Android";
	private static final String UNKONWN = "unknown";

	/**
	 * Process-wide caches filled by getDeviceId and getDeviceidType; null means not resolved yet,
	 * and volatile makes a value written under the class lock visible to every thread.
	 */
	private static volatile String deviceID = null;
	private static volatile String deviceType = null;

	/**
	 * Set as a side effect of isWeChatAppInstalled, which replaces it with a new WeChat SDK handle
	 * on each call; null until then.
	 */
	public static IWXAPI wx_api = null;

	private DeviceUtils() {
	}

	/**
	 * 获取设备序列号
	 * @return 设备序列号，如果为空或者有错误返回null
	 */
	public static String getSnAddr() {
		String strAddr = null;
		try {
			// Build.SERIAL exists only from API 9, so older releases give null.
			if (Build.VERSION.SDK_INT <= 8) {
				strAddr = null;
			} else {
				if (Build.SERIAL == null
						|| Build.SERIAL.trim().length() <= 0) {
					strAddr = null;
				} else {
					strAddr = Build.SERIAL;
					// Embedded newlines are removed so the serial stays on one line; a blank
					// serial was already turned into null above.
					strAddr = strAddr.replaceAll("\n", "");
				}
			}
		} catch (Exception e) {
			strAddr = null;
		}
		return strAddr;
	}

	/**
	 * 获取设备mac地址
	 * @param ctx
	 * @return
	 */
	private static String getMacAddr(Context ctx) {
		WifiManager wifiManager = (WifiManager) ctx
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		if (wifiInfo != null) {
			return wifiInfo.getMacAddress();
		} else {
			return null;
		}
	}

	/**
	 * get the type of the unique deviceid for terminal
	 *
	 * @param context
	 * @return id type
	 */
	public synchronized  static String getDeviceidType(Context context) {
		if (deviceType != null) {
			return deviceType;
		}
		BufferedReader bw = null;
		try {
			PackageManager pm = context.getPackageManager();
			ApplicationInfo packageInfo;
			try {
				packageInfo = pm.getApplicationInfo(
						LENOVOID_APK_PACKAGE_NAME, PackageManager.GET_META_DATA);
				// The first line is read as "type=id", so "sn=ABC123" gives the type "sn".
				String filepath = packageInfo.dataDir + "/files/device.cfg";
				File f = new File(filepath);
				if (!f.exists()) {
					deviceType = getInternalDiviceIdType(context);
					return deviceType;
				}
				bw = new BufferedReader(new FileReader(f));

				String line = bw.readLine();
				// An empty file leaves deviceType null, so null is returned uncached and the next
				// call reads the file again.
				if (line != null) {
					deviceType = line.split("=")[0];
				}
				return deviceType;
			} catch (Exception e) {
				// A missing package, an unreadable file or any other exception falls back to the
				// internal type, which is then cached.
				deviceType = getInternalDiviceIdType(context);
				return deviceType;
			}
		} finally {
			try {
				if(bw != null){
					bw.close();
				}
			}catch(Exception e){

			}
		}
	}

	/**
	 * get unique deviceid for terminal
	 *
	 * @param context
	 * @return id
	 */
	public synchronized  static String getDeviceId(Context context) {
		if (deviceID != null) {
			return deviceID;
		}
		BufferedReader bw = null;
		try {
			PackageManager pm = context.getPackageManager();
			ApplicationInfo packageInfo;
			try {
				packageInfo = pm.getApplicationInfo(
						LENOVOID_APK_PACKAGE_NAME, PackageManager.GET_META_DATA);
				String filepath = packageInfo.dataDir + "/files/device.cfg";
				File f = new File(filepath);
				if (!f.exists()) {
					deviceID = getInternalDeviceId(context);
					return deviceID;
				}
				bw = new BufferedReader(new FileReader(f));

				String line = bw.readLine();
				if (line != null) {
					// Takes the second '='-separated field: "sn=ABC123" gives "ABC123". A line
					// with no '=', or one ending in '=', throws ArrayIndexOutOfBounds, and the
					// catch below turns that into the internal fallback.
					deviceID = line.split("=")[1];
				}

			} catch (Exception e) {
				deviceID = getInternalDeviceId(context);
			}
		} finally {
			try {
				if (bw != null) {
					bw.close();
				}
			} catch (Exception e) {

			}
		}
		// Reached when neither the file nor the fallback gave an id, for example when device.cfg
		// is empty; a value already stored in system settings is reused before a new one is made.
		if(TextUtils.isEmpty(deviceID)){
			try {
				deviceID = Settings.System.getString(context
						.getContentResolver(), "com.lenovo.lsf.uuid");
			} catch (Exception e) {
			}
			if (deviceID == null) {
				// The result is 32 hex characters: the four dashes of the 36-character UUID string
				// are removed.
				deviceID = UUID.randomUUID().toString().replace("-", "");
				try {
					// Writing system settings fails without the needed permission. The error is
					// ignored, so the generated id is still cached and returned but may differ
					// after the next process start.
					Settings.System.putString(context
							.getContentResolver(), "com.lenovo.lsf.uuid", deviceID);
				} catch (Exception e) {
				}
			}
		}
		return deviceID;
	}

    /**
     * get device vendor
     * 
     * @param context
     * @return
     */

    public static String getDeviceVendor(Context context) {
        return android.os.Build.MANUFACTURER;
    }

    /**
     * get device unique model
     * 
     * @param context
     * @return
     */
    public static String getDeviceModel(Context context) {
        return android.os.Build.MODEL;
    }

    /**
     * get os version
     * 
     * @param context
     * @return
     */
    public static String getOsVersion(Context context) {
        return android.os.Build.VERSION.RELEASE;
    }

    public static String getSource(Context context) {
        String name;
        // While source is null the tag is rebuilt on every call, for example
        // "android:com.example.app-1.2.0"; a failed version lookup ends it in "-unknown".
        if (source == null) {
            String packageName = context.getPackageName();
            String version;
            try {
                version = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
            } catch (Exception e) {
                version = UNKONWN;
            }
            name = "android:" + packageName + "-" + version;
        } else {
            name = source;
        }
        return name;
    }

    /**
     * get device category
     * 
     * @param context
     * @return unknown
     */
    public static String getDeviceCategory(Context context) {
        return UNKONWN;
    }

    /**
     * get device family
     * 
     * @param context
     * @return unknown
     */

    public static String getDeviceFamily(Context context) {

        return UNKONWN;

    }

    /**
     * Returns "" instead of null when the package lookup fails.
     */
    public static String getAppVersion(Context context) {

        String appversion = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            appversion = packInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return appversion;
    }


	/**
	 * 检查微博版本，用于判断成sso登陆
	 *
	 * @return
	 */
	public static boolean canWeiSsoLogin(Context context) {
		// False when the package isn't installed, because getWeiboVersion then returns null.
		boolean can = false;
		String version = getWeiboVersion(context);
		if (version != null) {
			try {
				// The dot is escaped because split takes a regex. At least major.minor is needed:
				// "3.3.0" and "4.0" pass, "3.2.9" fails, and a non-numeric part throws and leaves
				// false.
				String[] arr = version.split("\\.");
				if (arr != null && arr.length != 0 && arr.length >= 2) {
					int firstversionnum = Integer.parseInt(arr[0]);
					int secondversionnum = Integer.parseInt(arr[1]);
					if (firstversionnum > 3) {
						can = true;
					} else if (firstversionnum == 3 && secondversionnum >= 3) {
						can = true;
					}
				}
			} catch (Exception e) {
			}
		}
		return can;
	}

	/**
	 * 检查QQ是否安装，用于判断能否sso登陆
	 *
	 * @return
	 */

	public static boolean canQQSsoLogin(Context context) {
		boolean can = false;
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo("com.tencent.mobileqq", 64);
			// Counts as installed only when the package exists and reports a non-empty
			// versionName; a lookup exception is caught and gives false.
			if (packageInfo != null && !TextUtils.isEmpty(packageInfo.versionName)) {
				can = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return can;
	}

	private static String getWeiboVersion(Context context) {
		String weiboVersion = null;
		try {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packInfo = packageManager.getPackageInfo(
					"com.sina.weibo", PackageManager.GET_SIGNATURES);
			weiboVersion = packInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return weiboVersion;
	}

	/**
	 * Type used when device.cfg can't supply one; because id holds a non-null literal at the
	 * check, the result is "imei".
	 */
	private static String getInternalDiviceIdType(Context context) {
		String id = null;
		id = "imei";
		if(id != null) {
			return "imei";
		}
		id = getSnAddr();
		if(id != null && !id.equalsIgnoreCase("unknown")) {
			return "sn";
		}
		return "mac";
	}

	/**
	 * Id counterpart of getInternalDiviceIdType: id is a non-null literal, so the null branch is
	 * skipped and "imei" is returned.
	 */
	private static String getInternalDeviceId(Context context) {
		String id = null;
		id = "imei";
		if(id == null) {
			id = getSnAddr();

			if(id == null || id.equalsIgnoreCase("unknown")) {
				id = getMacAddr(context);
			}
		}
		return id;
	}


	public static boolean isWeChatAppInstalled(Context context) {
		// The SDK's own check comes first; if it says no, the installed packages are scanned for
		// com.tencent.mm, ignoring case, as a second check.
		wx_api = WXAPIFactory.createWXAPI(context, WECHAT_APP_ID);
		if (wx_api.isWXAppInstalled()) {
			return true;
		} else {
			PackageManager manager = context.getPackageManager();
			List<PackageInfo> pinfo = manager.getInstalledPackages(0);
			if (pinfo != null) {
				for (int i = 0; i < pinfo.size(); i++) {
					String pn = pinfo.get(i).packageName;
					if (pn.equalsIgnoreCase("com.tencent.mm")) {
						return true;
					}
				}
			}
		}
		return false;
	}
}
