/*
 * Reads sizes from the context's resources on each call and caches nothing, so results follow the
 * current configuration.
 */
package video.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.DisplayMetrics;

/**
 * Screen sizes in pixels, and the two screen shapes the live layout is sized for.
 */
public class ScreenUtil {

    /**
     * Screen shape as height / width in portrait.
     */
    public enum PhoneScreenType {
        /**
         * The values are 15/9 ≈ 1.667 and 16/9 ≈ 1.778.
         */
        t_15_9(15f / 9f), t_16_9(16f / 9f);

        private final float value;

        PhoneScreenType(float value) {
            this.value = value;
        }

        public float getValue() {
            return value;
        }
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // These are pixels in the current orientation, so width and height swap when the screen
        // rotates.
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the framework has no such dimen, and the height is then 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Height of a title bar (the theme's action bar size).
     */
    public static int getTitleBarHeight(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        int height = a.getDimensionPixelSize(0, 0);
        // The array must be recycled after reading. The 0 default applies when the theme sets no
        // action bar size.
        a.recycle();
        return height;
    }
}
