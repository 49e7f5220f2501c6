/*
 * Returns the security capabilities string that the system reported for an SSID in its most recent
 * Wi-Fi scan. It returns null when neither location permission is granted or when no scan entry
 * has that SSID.
 */
package com.lenovo.danale.camera.adddevice.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.support.v4.content.ContextCompat;

import java.util.List;

public class WifiUtil {
    public static String getCapabilities(Context context, String ssid) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        int permissionCoarse = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
        int permissionFine = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);

        // One of the two location permissions is enough; only when both are missing is the lookup
        // skipped.
        if (permissionCoarse != PackageManager.PERMISSION_GRANTED && permissionFine != PackageManager.PERMISSION_GRANTED) {
            return null;
        }

        // These are the cached results of the last scan; no new scan is started here.
        List<ScanResult> scanResultList = wifiManager.getScanResults();
        if (scanResultList.size() > 0) {
            for (ScanResult result : scanResultList) {
                // The match is exact and case-sensitive, and the first of several access points
                // sharing the SSID wins.
                if (result.SSID.equals(ssid)) {
                    return result.capabilities;
                }
            }
        }
        return null;
    }
}
