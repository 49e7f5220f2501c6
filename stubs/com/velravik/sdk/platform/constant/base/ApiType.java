// Stand-in for the camera platform SDK constant ApiType: which platform API family the app talks to (from the manifest's meta-data).
package com.velravik.sdk.platform.constant.base;

public enum ApiType {
    VIDEO(1), IOT(2);

    private final int num;

    ApiType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /** The meta-data value is the number or the name; anything else is the video API. */
    public static ApiType getApiType(String value) {
        for (ApiType type : values()) {
            if (String.valueOf(type.num).equals(value) || type.name().equalsIgnoreCase(value)) {
                return type;
            }
        }
        return VIDEO;
    }
}
