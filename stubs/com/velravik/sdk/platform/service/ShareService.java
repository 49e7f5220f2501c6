// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.service.ShareService (the real SDK is not available).
package com.velravik.sdk.platform.service;

import com.velravik.sdk.platform.share.UserDeviceShareRequest;
import com.velravik.sdk.platform.share.UserDeviceShareResult;
import java.util.List;
import rx.Observable;

public class ShareService {
    public ShareService() {
    }

    public static ShareService getInstance() {
        return null;
    }

    public Observable<UserDeviceShareResult> shareOrCancelDevices(int arg, List<UserDeviceShareRequest.Share> list) {
        return Observable.empty();
    }
}
