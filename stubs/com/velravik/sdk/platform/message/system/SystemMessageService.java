// Stand-in for the camera platform SDK's SystemMessageService: the signed-in user's system messages on the
// in-memory platform (PlatformStore), newest first, a page of those created at or before a time (ms) at a time.
package com.velravik.sdk.platform.message.system;

import com.velravik.sdk.platform.PlatformStore;
import com.velravik.sdk.platform.result.v5.message.GetSysMsgListResultV5;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;

public class SystemMessageService {
    private static final SystemMessageService INSTANCE = new SystemMessageService();

    public static SystemMessageService getService() {
        return INSTANCE;
    }

    public Observable<GetSysMsgListResultV5> getSysMsgListV5(int requestId, final long beforeTime, final int size) {
        return Observable.fromCallable(() -> {
            PlatformStore.Account me = PlatformStore.currentAccount();
            List<SdkBaseSysMsg> all = PlatformStore.systemMessages(me.accountName);
            Collections.sort(all, (a, b) -> Long.compare(b.createTime, a.createTime));
            List<SdkBaseSysMsg> page = new ArrayList<>();
            for (SdkBaseSysMsg msg : all) {
                if (msg.createTime <= beforeTime && page.size() < size) {
                    page.add(msg);
                }
            }
            return new GetSysMsgListResultV5(page);
        });
    }
}
