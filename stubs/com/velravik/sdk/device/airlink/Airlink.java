// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.airlink.Airlink (the real SDK is not available).
package com.velravik.sdk.device.airlink;

import com.velravik.sdk.platform.PlatformStore;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Airlink sends the phone's Wi-Fi settings to the cameras near it, which then join the network and
 * can be found by a LAN search; a camera already bound to an account is then online again. The
 * cameras near the phone are the platform's (PlatformStore.nearbyDevices(): the "velravik.nearby"
 * system property and PlatformStore.addNearbyDevice).
 */
public class Airlink {
    private static final Airlink INSTANCE = new Airlink();

    private final Set<String> joined = new LinkedHashSet<>();
    private boolean prepared;

    public static Airlink getInstance() {
        return INSTANCE;
    }

    /** No camera has joined, sending stopped. */
    public static void reset() {
        synchronized (INSTANCE) {
            INSTANCE.joined.clear();
            INSTANCE.prepared = false;
        }
    }

    public synchronized boolean isPrepared() {
        return prepared;
    }

    /** Seconds between two sends of the settings; cameras here hear the first one. */
    public synchronized void setInterval(long seconds) {
    }

    /** Starts sending: every camera near the phone now hears it and joins the network. */
    public synchronized void prepare() {
        prepared = true;
        joinNearby();
    }

    public synchronized void stop() {
        prepared = false;
    }

    /** A camera came near the phone: while Airlink sends, it hears the settings and joins at once. */
    public synchronized void cameraCameNear() {
        if (prepared) {
            joinNearby();
        }
    }

    /** Cameras that join the network connect to the platform: a camera bound to an account is online again. */
    private void joinNearby() {
        for (Device device : PlatformStore.nearbyDevices()) {
            joined.add(device.getDeviceId());
            if (PlatformStore.device(device.getDeviceId()) != null) {
                PlatformStore.setOnlineType(device.getDeviceId(), OnlineType.ONLINE);
            }
        }
    }

    /**
     * LAN search: the ids of the cameras near the phone that joined its network through Airlink
     * (while Airlink sends, cameras that came near since it started join too).
     */
    public synchronized List<String> searchDevices() {
        if (prepared) {
            joinNearby();
        }
        List<String> found = new ArrayList<>();
        for (Device device : PlatformStore.nearbyDevices()) {
            if (joined.contains(device.getDeviceId())) {
                found.add(device.getDeviceId());
            }
        }
        return found;
    }
}
