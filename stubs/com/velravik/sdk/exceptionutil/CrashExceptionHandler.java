// Stand-in for the camera platform SDK's CrashExceptionHandler: the app's handler of uncaught exceptions. It logs
// the crash (debug), writes it to a file under the app's files directory (crash/), reopens the given activity, and
// then hands the exception on to the handler that was there before. Analytics reporting is kept off: no network.
package com.velravik.sdk.exceptionutil;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class CrashExceptionHandler implements Thread.UncaughtExceptionHandler {
    private static CrashExceptionHandler instance;
    private final Context context;
    private final boolean debug;
    private final boolean saveToFile;
    private final Class<?> jumpActivityCls;
    private Thread.UncaughtExceptionHandler previous;

    private CrashExceptionHandler(Builder builder) {
        context = builder.context;
        debug = builder.debug;
        saveToFile = builder.saveToFile;
        jumpActivityCls = builder.jumpActivityCls;
    }

    /** Makes the handler the process's handler of uncaught exceptions (once; a later one replaces it). */
    public static synchronized void setSingleInstance(CrashExceptionHandler handler) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        handler.previous = current instanceof CrashExceptionHandler ? ((CrashExceptionHandler) current).previous : current;
        instance = handler;
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }

    public static synchronized CrashExceptionHandler getInstance() {
        return instance;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        if (debug) {
            Log.e("CrashExceptionHandler", "uncaught in " + thread.getName(), throwable);
        }
        if (saveToFile && context != null) {
            File dir = new File(context.getFilesDir(), "crash");
            if (dir.isDirectory() || dir.mkdirs()) {
                try (PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, "crash_" + System.currentTimeMillis() + ".txt")))) {
                    throwable.printStackTrace(writer);
                } catch (IOException ignored) {
                    // nothing more can be done while crashing
                }
            }
        }
        if (jumpActivityCls != null && context != null) {
            Intent intent = new Intent(context, jumpActivityCls);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }

    public static class Builder {
        private final Context context;
        private boolean debug;
        private boolean saveToFile;
        private Class<?> jumpActivityCls;
        private boolean openGoogleAnalytics;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setSaveToFile(boolean saveToFile) {
            this.saveToFile = saveToFile;
            return this;
        }

        public Builder setJumpActivityCls(Class<?> cls) {
            this.jumpActivityCls = cls;
            return this;
        }

        public void setOpenGoogleAnalytics(boolean open) {
            this.openGoogleAnalytics = open;
        }

        public CrashExceptionHandler build() {
            return new CrashExceptionHandler(this);
        }
    }
}
