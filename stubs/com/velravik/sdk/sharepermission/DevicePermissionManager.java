// Stand-in for the camera platform / device SDK class com.velravik.sdk.sharepermission.DevicePermissionManager (the real SDK is not available).
package com.velravik.sdk.sharepermission;

import java.util.List;
import rx.Observable;

public class DevicePermissionManager {
    public DevicePermissionManager() {
    }

    public static DevicePermissionManager getInstance() {
        return null;
    }

    public Observable<List<DevSharePermission>> getSharedToOtherPermission(String arg, String arg2) {
        return Observable.empty();
    }
}
