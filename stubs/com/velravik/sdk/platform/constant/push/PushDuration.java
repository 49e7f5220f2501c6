// Stand-in for the camera platform SDK constant PushDuration: minimum minutes between two alarm pushes.
package com.velravik.sdk.platform.constant.push;

public enum PushDuration {
    ONE(1), THREE(3), FIVE(5), TEN(10), FIFTEEN(15);

    private final int minutes;

    PushDuration(int minutes) {
        this.minutes = minutes;
    }

    public int getMinutes() {
        return minutes;
    }
}
