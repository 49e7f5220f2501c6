/*
 * Keeps one process-wide map from device id to the latest safeguard detail, behind an eagerly
 * created singleton. Both accessors lock the instance, so reads and writes from different threads
 * never meet inside the HashMap; an id never stored gives null.
 */
package com.lenovo.danale.camera.devsetting.safeguard.cache;

import com.lenovo.danale.camera.devsetting.safeguard.model.SafeGuardDetail;

import java.util.HashMap;
import java.util.Map;

/**
 * The last safeguard detail read from or written to each device, by device id.
 */
public class SafeGuardCache {
    private static final SafeGuardCache INSTANCE = new SafeGuardCache();
    private final Map<String, SafeGuardDetail> details = new HashMap<>();

    public static SafeGuardCache getInstance() {
        return INSTANCE;
    }

    public synchronized SafeGuardDetail getSafeGuardDetailByDeviceId(String deviceId) {
        return details.get(deviceId);
    }

    public synchronized void updateSafeGuardDetail(String deviceId, SafeGuardDetail detail) {
        details.put(deviceId, detail);
    }
}
