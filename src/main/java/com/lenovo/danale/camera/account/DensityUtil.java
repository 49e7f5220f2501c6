package com.lenovo.danale.camera.account;

import android.content.Context;

public class DensityUtil {

    public static int dptopx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
