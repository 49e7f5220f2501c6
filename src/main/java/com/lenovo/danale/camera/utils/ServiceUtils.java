/*
 * Reports whether Google Play services can be used, using the application-wide context, and counts
 * both a ready install and one that only needs an update as available.
 */
package com.lenovo.danale.camera.utils;

import base.module.BaseApplication;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class ServiceUtils {
	public static boolean isGooglePlayServicesAvailable() {
		int googlePlayServicesAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(BaseApplication.mContext);
		if (googlePlayServicesAvailable == ConnectionResult.SUCCESS || googlePlayServicesAvailable == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
			return true;
		}else {
			return false;
		}
	}
}
