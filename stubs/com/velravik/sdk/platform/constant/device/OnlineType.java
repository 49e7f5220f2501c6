// Stand-in for the camera platform SDK constant OnlineType: a device's connection state as the platform knows it.
package com.velravik.sdk.platform.constant.device;

public enum OnlineType {
    ONLINE(1), OFFLINE(2), SLEEP(3), SUSPEND(4);

    private final int num;

    OnlineType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    public static OnlineType getOnlineType(int num) {
        for (OnlineType type : values()) {
            if (type.num == num) {
                return type;
            }
        }
        return null;
    }
}
