// Stand-in for the camera platform / device SDK class com.velravik.sdk.exceptionutil.CrashExceptionHandler (the real SDK is not available).
package com.velravik.sdk.exceptionutil;

import android.content.Context;

public class CrashExceptionHandler {
    public CrashExceptionHandler() {
    }

    public static void setSingleInstance(CrashExceptionHandler crashExceptionHandler) {
    }

    public static class Builder {
        private boolean openGoogleAnalytics;

        public Builder() {
        }

        public Builder(Context context) {
        }

        public CrashExceptionHandler.Builder setDebug(boolean arg) {
            return null;
        }

        public CrashExceptionHandler build() {
            return null;
        }

        public CrashExceptionHandler.Builder setSaveToFile(boolean arg) {
            return null;
        }

        public CrashExceptionHandler.Builder setJumpActivityCls(Class<?> classValue) {
            return null;
        }

        public void setOpenGoogleAnalytics(boolean arg) {
            this.openGoogleAnalytics = arg;
        }
    }
}
