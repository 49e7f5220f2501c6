// Stand-in for the local-file SDK's ContextUtils: screen sizes and dp conversion.
package com.velravik.localfile.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class ContextUtils {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int screenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float screenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
