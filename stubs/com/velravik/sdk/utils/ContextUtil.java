// Stand-in for the camera platform SDK's ContextUtil: the context the SDK was installed with.
package com.velravik.sdk.utils;

import android.content.Context;

import com.velravik.sdk.Velravik;

public class ContextUtil {
    private static final ContextUtil INSTANCE = new ContextUtil();

    public static ContextUtil get() {
        return INSTANCE;
    }

    public Context getContext() {
        return Velravik.get().getBuilder() == null ? null : Velravik.get().getBuilder().getContext();
    }
}
