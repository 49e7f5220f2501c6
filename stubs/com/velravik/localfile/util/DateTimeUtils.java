// Stand-in for the local-file SDK's DateTimeUtils: formats times and gives the start of a day.
package com.velravik.localfile.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateTimeUtils {
    /** The time (ms) in the pattern; the zone is a TimeZone, or the phone's when null. */
    public static String getDateTime(long time, String pattern, Object zone) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        if (zone instanceof TimeZone) {
            format.setTimeZone((TimeZone) zone);
        }
        return format.format(new Date(time));
    }

    /** Midnight (ms, phone's zone) of the day; month counts from 1. */
    public static long formatDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day, 0, 0, 0);
        return calendar.getTimeInMillis();
    }
}
