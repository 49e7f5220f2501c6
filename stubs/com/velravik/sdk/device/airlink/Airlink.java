// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.airlink.Airlink (the real SDK is not available).
package com.velravik.sdk.device.airlink;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Airlink sends the phone's Wi-Fi settings to cameras near it, which then join the network and can
 * be found by a LAN search. No camera is near unless the system property {@link #NEARBY_PROPERTY}
 * names it (comma-separated ids) or a test adds one with {@link #addNearbyDevice(String)}.
 */
public class Airlink {
    public static final String NEARBY_PROPERTY = "velravik.nearby.devices";
    private static final Airlink INSTANCE = new Airlink();
    private static final Set<String> ADDED = new LinkedHashSet<>();

    private final Set<String> joined = new LinkedHashSet<>();
    private boolean prepared;
    private long interval;

    public static Airlink getInstance() {
        return INSTANCE;
    }

    /** A camera comes near the phone; while Airlink is sending it joins the network at once. */
    public static void addNearbyDevice(String deviceId) {
        synchronized (INSTANCE) {
            ADDED.add(deviceId);
            if (INSTANCE.prepared) {
                INSTANCE.joined.add(deviceId);
            }
        }
    }

    /** The cameras near the phone: those the system property names, then those added. */
    public static List<String> getNearbyDevices() {
        Set<String> ids = new LinkedHashSet<>();
        String property = System.getProperty(NEARBY_PROPERTY, "");
        for (String id : property.split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        synchronized (INSTANCE) {
            ids.addAll(ADDED);
        }
        return new ArrayList<>(ids);
    }

    /** No camera near any more, none joined, sending stopped. */
    public static void reset() {
        synchronized (INSTANCE) {
            ADDED.clear();
            INSTANCE.joined.clear();
            INSTANCE.prepared = false;
        }
    }

    public synchronized boolean isPrepared() {
        return prepared;
    }

    /** Seconds between two sends of the settings. */
    public synchronized void setInterval(long seconds) {
        this.interval = seconds;
    }

    /** Starts sending: every camera near the phone hears it and joins the network. */
    public synchronized void prepare() {
        prepared = true;
        joined.addAll(getNearbyDevices());
    }

    public synchronized void stop() {
        prepared = false;
    }

    /** LAN search: the cameras that joined the phone's network through Airlink, in joining order. */
    public synchronized List<String> searchDevices() {
        return new ArrayList<>(joined);
    }
}
