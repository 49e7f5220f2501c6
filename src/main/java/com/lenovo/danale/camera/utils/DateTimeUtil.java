/*
 * Breaks a millisecond timestamp into calendar fields, or formats it, in the device's default time
 * zone and locale. Each getter builds a fresh Calendar through field, so calls share no state.
 * Reading several fields means several conversions.
 */
package com.lenovo.danale.camera.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Fields of a time given in milliseconds, in the phone's time zone. The month is 0-based, as Calendar's.
 */
public class DateTimeUtil {

    /**
     * The field constant picks what is read. Calendar.MONTH gives 0 for January and 11 for
     * December, so add 1 before showing it.
     */
    private static int field(long ms, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(ms);
        return calendar.get(field);
    }

    public static int getYear(long ms) {
        return field(ms, Calendar.YEAR);
    }

    public static int getMonth(long ms) {
        return field(ms, Calendar.MONTH);
    }

    public static int getDayOfMonth(long ms) {
        return field(ms, Calendar.DAY_OF_MONTH);
    }

    public static int getHour(long ms) {
        return field(ms, Calendar.HOUR_OF_DAY);
    }

    public static int getMinute(long ms) {
        return field(ms, Calendar.MINUTE);
    }

    /**
     * A new SimpleDateFormat per call means no formatter is shared between threads. An invalid
     * pattern throws IllegalArgumentException.
     */
    public static String getTimeString(long ms, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(ms));
    }
}
