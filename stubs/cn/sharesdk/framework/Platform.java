// Stand-in for ShareSDK's cn.sharesdk.framework.Platform (a social share and sign-in service not served by any
// registry): one social platform. Its client app and servers are not available here, so authorize() reports,
// through the listener on the main thread, an error saying the client is not available (as ShareSDK does when
// the platform's app is missing); no data is fetched and the user stays signed out.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

public abstract class Platform {
    public static final int ACTION_AUTHORIZING = 1;

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private boolean ssoDisabled;

    public abstract String getName();

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** true turns single sign-on through the platform's client off (the web page would be used instead). */
    public void SSOSetting(boolean disable) {
        ssoDisabled = disable;
    }

    public void authorize() {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        // With SSO off, ShareSDK would open its web authorization page; here ssoDisabled only
        // picks the error text.
        final Throwable error = new IllegalStateException(getName() + (ssoDisabled
                ? ": the authorization page is not available here"
                : ": the " + getName() + " client is not available here"));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onError(Platform.this, ACTION_AUTHORIZING, error);
            }
        });
    }
}
