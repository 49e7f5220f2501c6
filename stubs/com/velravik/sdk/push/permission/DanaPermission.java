// Stand-in for the camera platform SDK's DanaPermission: the app and API type the phone registers for push with,
// from the SDK's settings.
package com.velravik.sdk.push.permission;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.constant.base.ApiType;

public class DanaPermission {
    /** The app type of a camera app. */
    public static final int APP_TYPE_CAMERA = 1;
    private static final DanaPermission INSTANCE = new DanaPermission();

    public static DanaPermission getInstance() {
        return INSTANCE;
    }

    public int getAppType() {
        return APP_TYPE_CAMERA;
    }

    public int getApiType() {
        ApiType type = Velravik.get().getBuilder() == null ? null : Velravik.get().getBuilder().getApiType();
        return (type == null ? ApiType.VIDEO : type).getNum();
    }
}
