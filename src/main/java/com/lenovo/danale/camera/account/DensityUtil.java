/*
 * Converts density-independent pixels to pixels by delegating to DisplayUtil.dp2px.
 */
package com.lenovo.danale.camera.account;

import android.content.Context;

import com.lenovo.danale.camera.utils.DisplayUtil;

public class DensityUtil {

    public static int dptopx(Context context, float dp) {
        return DisplayUtil.dp2px(context, dp);
    }
}
