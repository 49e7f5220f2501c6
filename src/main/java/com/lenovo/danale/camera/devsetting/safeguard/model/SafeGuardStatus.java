/*
 * Two-state arming flag; SafeGuardPreImpl sends OPEN as 1 and CLOSE as 0.
 */
package com.lenovo.danale.camera.devsetting.safeguard.model;

/**
 * Whether the device is armed: alarms are raised only while OPEN.
 */
public enum SafeGuardStatus {
    OPEN, CLOSE
}
