// Stand-in for com.mob.MobSDK (MobTech's SDK core, behind ShareSDK; a social share and sign-in service not
// served by any registry): init keeps the application context for the ShareSDK stand-in; nothing is sent
// anywhere.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return sContext;
    }
}
