/*
 * Helpers that read the hour and minute from H:M text and turn a minute count into a localized
 * minute or hour label.
 */
package video.cruise.utils;

import android.content.Context;
import android.text.TextUtils;

import com.lenovo.danale.camera.R;

public class TimeFormatUtil {

    /**
     * Minutes per unit: an hour is 60, a minute is 1.
     */
    public static int HOUR=60;
    public static int MINUTE=1;

    public static int getHour(String str) {
        int hour = 0;
        String[] strs = str.split(":");
        // Text with no colon, or with a part that is not digits, yields 0.
        if (strs != null && strs.length > 1 && TextUtils.isDigitsOnly(strs[0])) {
            hour = Integer.parseInt(strs[0]);
        }
        return hour;
    }

    public static int getMinute(String str) {
        int minute = 0;
        String[] strs = str.split(":");
        if (strs != null && strs.length > 1 && TextUtils.isDigitsOnly(strs[1])) {
            minute = Integer.parseInt(strs[1]);
        }
        return minute;
    }

    public static String minuteToHour(Context context, int min){
        String interval= min+context.getString(R.string.minute);
        // From 60 on, only whole hours are shown, so 90 gives 1 plus the hour label.
        if (min>=60){
            int hour=min/60;
            interval=hour+context.getString(R.string.hour);
        }
        return interval;
    }
}
