// Stand-in for the camera platform SDK's SharePermission: the rights an owner can give the user a device is shared with.
// LIVE_WATCH is the right every share carries; it is also what an unknown value reads as.
package com.velravik.sdk.sharepermission;

public enum SharePermission {
    LIVE_WATCH(1), LIVE_TALK(2), LIVE_CONTROL(3), ALARM_PUSH(4), DEV_SETTINGS(5), BRIDETIA(6), SD_CARD_RECORD(7),
    GARAGE_CONTROL(8), VISITOR_CALL(9);

    private final int value;

    SharePermission(int value) {
        this.value = value;
    }

    public static SharePermission getSharePermission(int value) {
        for (SharePermission permission : values()) {
            if (permission.value == value) {
                return permission;
            }
        }
        return LIVE_WATCH;
    }

    public int getValue() {
        return value;
    }
}
