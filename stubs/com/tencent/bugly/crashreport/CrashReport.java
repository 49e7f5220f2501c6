// Stand-in for the Bugly crash-report SDK: the served 2.6.6 AAR holds no classes, and the real SDK uploads
// crashes to its own servers, which no run here may reach. It only remembers that it was set up.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    private static String appId;

    /**
     * No crash handler is installed and isDebug is ignored, unlike Bugly, which starts catching
     * the app's crashes.
     */
    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        CrashReport.appId = appId;
    }
}
