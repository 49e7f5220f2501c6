// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.message.system.SystemMessageService (the real SDK is not available).
package com.velravik.sdk.platform.message.system;

import com.velravik.sdk.platform.result.v5.message.GetSysMsgListResultV5;
import rx.Observable;

public class SystemMessageService {
    public SystemMessageService() {
    }

    public static SystemMessageService getService() {
        return null;
    }

    public Observable<GetSysMsgListResultV5> getSysMsgListV5(int arg, long arg2, int arg3) {
        return Observable.empty();
    }
}
