// Stand-in for the camera platform SDK's AutoPayHelper: after sign-in, asks the platform whether any cloud
// subscription of the user renews by itself and keeps the answer in UserCache. Cloud service on this platform is
// unpaid and a paid mark (a test's) is no subscription, so nothing renews.
package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.platform.PlatformStore;
import com.velravik.sdk.platform.cache.UserCache;

public class AutoPayHelper {
    public static void checkAutoPay() {
        PlatformStore.Account me = PlatformStore.accountOf(UserCache.getCache().getUser());
        UserCache.getCache().setAutoPay(me != null && PlatformStore.renewingSubscriptions(me.accountName) > 0);
    }
}
