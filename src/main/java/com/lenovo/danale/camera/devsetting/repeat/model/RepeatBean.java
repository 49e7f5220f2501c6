/*
 * Holds a plan's repeat days and recognises the preset patterns. Factories build each preset, the
 * is-methods classify any list, and the string helpers turn days into numbers and local names.
 * Presets are compared by set content, so the order of a week list never matters.
 */
package com.lenovo.danale.camera.devsetting.repeat.model;

import android.content.Context;

import com.velravik.sdk.device.constant.Weekday;

import java.io.Serializable;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The days a plan repeats on. Weekday 1 is Monday and 7 is Sunday; an empty week means once.
 */
public class RepeatBean implements Serializable {
    /**
     * The list passed in is stored as is, without a copy, so later changes to that list show
     * through getWeek.
     */
    private final List<Weekday> week;

    public RepeatBean(List<Weekday> week) {
        this.week = week;
    }

    public List<Weekday> getWeek() {
        return week;
    }

    public static RepeatBean once() {
        // Returns a fresh list on every call, so callers may add to it without touching other
        // beans.
        return new RepeatBean(new ArrayList<Weekday>());
    }

    public static RepeatBean everyday() {
        return new RepeatBean(days(1, 7));
    }

    public static RepeatBean workday() {
        return new RepeatBean(days(1, 5));
    }

    public static RepeatBean weekend() {
        return new RepeatBean(days(6, 7));
    }

    /** The custom choice starts from no day picked. */
    public static RepeatBean custom() {
        return new RepeatBean(new ArrayList<Weekday>());
    }

    /**
     * Inclusive at both ends, so days(6, 7) yields Saturday then Sunday.
     */
    private static List<Weekday> days(int from, int to) {
        List<Weekday> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(Weekday.getWeekday(i));
        }
        return list;
    }

    /**
     * Comparing size and then containsAll treats the lists as sets. Friday back to Monday in
     * reverse still counts as workday. A list holding Monday twice and no Friday also has size 5
     * but fails containsAll.
     */
    private static boolean same(List<Weekday> week, List<Weekday> days) {
        return week != null && week.size() == days.size() && week.containsAll(days);
    }

    public static boolean isEveryday(List<Weekday> week) {
        return same(week, days(1, 7));
    }

    public static boolean isWorkday(List<Weekday> week) {
        return same(week, days(1, 5));
    }

    public static boolean isWeekend(List<Weekday> week) {
        return same(week, days(6, 7));
    }

    public static boolean isCustom(List<Weekday> week) {
        // Custom means non-empty and none of the presets; an empty or null week is neither custom
        // nor a preset.
        return week != null && !week.isEmpty() && !isEveryday(week) && !isWorkday(week) && !isWeekend(week);
    }

    /**
     * 1..7 for a weekday, 0 for one the SDK does not number.
     */
    public static int getNumber(Weekday weekday) {
        // Searches instead of computing, so a value that Weekday.getWeekday(1..7) never returns
        // gets 0.
        for (int i = 1; i <= 7; i++) {
            if (Weekday.getWeekday(i) == weekday) return i;
        }
        return 0;
    }

    /**
     * The full local names of the days, in week order, separated by spaces ("Monday Friday").
     */
    public static String getWeekString(Context context, List<Weekday> week) {
        // getWeekdays is indexed by the Calendar constants, Sunday 1 through Saturday 7.
        String[] names = new DateFormatSymbols().getWeekdays();
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i <= 7; i++) {
            if (week != null && week.contains(Weekday.getWeekday(i))) {
                // Monday is Calendar.MONDAY (2); Sunday (7) is Calendar.SUNDAY (1).
                int day = i == 7 ? Calendar.SUNDAY : i + 1;
                // A space goes only between names, so a one-day week yields just that name and a
                // null or empty week yields nothing.
                if (sb.length() > 0) sb.append(' ');
                sb.append(names[day]);
            }
        }
        return sb.toString();
    }
}
