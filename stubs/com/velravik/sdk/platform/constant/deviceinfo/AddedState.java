// Stand-in for the camera platform SDK constant AddedState: whether a device found near the phone is already bound to an account.
package com.velravik.sdk.platform.constant.deviceinfo;

public enum AddedState {
    NOT_ADDED(0), ADDED_BY_SELF(1), ADDED_BY_OTHER(2);

    private final int num;

    AddedState(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
