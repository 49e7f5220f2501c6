// Stands in for the sign-in SDK's first log helper; it logs as LogUtil2 does.
package com.lenovo.lsf.lenovoid.utility;

public final class LogUtil {
    private LogUtil() {
    }

    public static void debug(String tag, String msg) {
        LogUtil2.debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        LogUtil2.info(tag, msg);
    }

    public static void log(String tag, String msg) {
        LogUtil2.log(tag, msg);
    }
}
