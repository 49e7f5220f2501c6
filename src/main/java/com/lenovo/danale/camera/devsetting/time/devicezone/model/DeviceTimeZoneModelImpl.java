/*
 * Builds the list of time zones offered for a device: one entry per whole hour, 27 in all. Each
 * entry is formatted under Locale.US so the digits stay ASCII whatever the phone's locale is.
 */
package com.lenovo.danale.camera.devsetting.time.devicezone.model;

import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The time zones a device can be set to: whole-hour UTC offsets from -12 to +14, named
 * "GMT+08:00". SYLPH devices number their zones, so their entries start with the offset in hours
 * ("8 GMT+08:00").
 */
public class DeviceTimeZoneModelImpl {

    public List<String> getTimeZones(Device device) {
        // A null device falls back to plain names with no number in front.
        boolean numbered = device != null && device.getProductTypes().contains(ProductType.SYLPH);
        List<String> zones = new ArrayList<>();
        for (int h = -12; h <= 14; h++) {
            String name = String.format(Locale.US, "GMT%s%02d:00", h < 0 ? "-" : "+", Math.abs(h));
            // Example: h = -5 gives "GMT-05:00", or "-5 GMT-05:00" when numbered; h = 0 takes the
            // plus sign, giving "GMT+00:00".
            zones.add(numbered ? h + " " + name : name);
        }
        return zones;
    }
}
