// Stand-in for the camera platform SDK constant SuspendLevel: asks a low-power device to suspend or to stay awake.
package com.velravik.sdk.platform.constant.device;

public enum SuspendLevel {
    SUSPEND, CANCEL_SUSPEND
}
