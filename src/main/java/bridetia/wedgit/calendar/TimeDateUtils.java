/*
 * Static date helpers. They map Calendar weekday and month numbers to localized resource strings,
 * and list each day from a start date to an end date. They also give the first and last
 * millisecond of the local day that holds a timestamp. Calendar.getInstance and GregorianCalendar
 * use the default time zone, so day boundaries are local.
 */
package bridetia.wedgit.calendar;

import android.content.Context;
import android.content.res.Resources;

import com.lenovo.danale.camera.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TimeDateUtils {

    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms.
     */
    public static final long ONE_DAY_IN_MILLIS = TimeUnit.DAYS.toMillis(1);

    /**
     * 传入{@link java.util.Calendar#DAY_OF_WEEK}返回星期描述
     *
     * @param context
     * @param week
     * @return 星期描述
     */
    public static String getWeekDesc(Context context, int week) {
        String weekDesc;
        Resources resources = context.getResources();
        // Expects Calendar.DAY_OF_WEEK values, SUNDAY (1) through SATURDAY (7); any other value
        // throws IllegalArgumentException.
        switch (week) {
            case Calendar.SUNDAY:
                weekDesc = resources.getString(R.string.calendar_sunday);
                break;
            case Calendar.MONDAY:
                weekDesc = resources.getString(R.string.calendar_monday);
                break;
            case Calendar.TUESDAY:
                weekDesc = resources.getString(R.string.calendar_tuesday);
                break;
            case Calendar.WEDNESDAY:
                weekDesc = resources.getString(R.string.calendar_wednesday);
                break;
            case Calendar.THURSDAY:
                weekDesc = resources.getString(R.string.calendar_thursday);
                break;
            case Calendar.FRIDAY:
                weekDesc = resources.getString(R.string.calendar_friday);
                break;
            case Calendar.SATURDAY:
                weekDesc = resources.getString(R.string.calendar_saturday);
                break;
            default:
                throw new IllegalArgumentException("week(1-7):" + week);
        }
        return weekDesc;
    }

    /**
     * @param context
     * @param month   0-11
     * @return 月份描述
     */
    public static String getMonthDesc(Context context, int month) {
        String monthDesc;
        Resources resources = context.getResources();
        // Zero-based like Calendar.MONTH, so 0 is January and 11 is December; other values throw
        // IllegalArgumentException.
        switch (month) {
            case 0:
                monthDesc = resources.getString(R.string.calendar_january);
                break;
            case 1:
                monthDesc = resources.getString(R.string.calendar_february);
                break;
            case 2:
                monthDesc = resources.getString(R.string.calendar_march);
                break;
            case 3:
                monthDesc = resources.getString(R.string.calendar_april);
                break;
            case 4:
                monthDesc = resources.getString(R.string.calendar_may);
                break;
            case 5:
                monthDesc = resources.getString(R.string.calendar_june);
                break;
            case 6:
                monthDesc = resources.getString(R.string.calendar_july);
                break;
            case 7:
                monthDesc = resources.getString(R.string.calendar_august);
                break;
            case 8:
                monthDesc = resources.getString(R.string.calendar_september);
                break;
            case 9:
                monthDesc = resources.getString(R.string.calendar_october);
                break;
            case 10:
                monthDesc = resources.getString(R.string.calendar_november);
                break;
            case 11:
                monthDesc = resources.getString(R.string.calendar_december);
                break;
            default:
                throw new IllegalArgumentException("month(0-11):" + month);
        }
        return monthDesc;
    }

    /**
     * Steps one calendar day at a time from startDate, keeping its time of day, while the step is
     * not after endDate. E.g. Monday 10:00 to Wednesday 09:00 gives Monday and Tuesday at 10:00,
     * since Wednesday 10:00 is past the end. If startDate is after endDate, the list is empty.
     */
    public static List<Date> getDaysBetweenDates(Date startDate, Date endDate) {
        List<Date> dates = new ArrayList<Date>();
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(startDate);

        while (calendar.getTimeInMillis() <= endDate.getTime()) {
            // Calendar.getTime returns a new Date each call, so later steps do not change entries
            // already added.
            Date result = calendar.getTime();
            dates.add(result);
            // Adding a DATE field keeps the local clock time across daylight-saving changes, which
            // adding a fixed millisecond count would not.
            calendar.add(Calendar.DATE, 1);
        }
        return dates;
    }

    /**
     * Unlike the Date overload, this advances the caller's startDate in place: on return it sits
     * one day past the last entry. Each entry is a clone taken before the step.
     */
    public static List<Calendar> getDaysBetweenDates(Calendar startDate, Calendar endDate) {
        List<Calendar> dates = new ArrayList<Calendar>();
        while (startDate.getTimeInMillis() <= endDate.getTimeInMillis()) {
            Calendar temp = (Calendar) startDate.clone();
            dates.add(temp);
            startDate.add(Calendar.DATE, 1);
        }
        return dates;
    }

    /**
     * 获取给定时间戳当天的零时刻
     */
    public static long getZeroMomentOfThisDay(long time) {
        // Clears the local hour, minute, second and millisecond fields of the timestamp. For
        // example, 14:30:15.250 local gives 00:00:00.000 of the same
        // day.
        Calendar calendar = Calendar.getInstance();
        // The default-time-zone calendar makes the result local midnight, not UTC midnight.
        calendar.setTime(new Date(time));
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        int mills = calendar.get(Calendar.MILLISECOND);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long zeroOfDay = calendar.getTimeInMillis();
        return zeroOfDay;
    }

    /**
     * 获取给定时间当天的最后一刻
     */
    public static long getLastMomentOfThisDay(long time) {
        Calendar calendar = Calendar.getInstance();
        // Start from this day's midnight and add one calendar day, which reaches the next local
        // midnight even on days of 23 or 25 hours.
        calendar.setTimeInMillis(getZeroMomentOfThisDay(time));
        calendar.add(Calendar.DATE, 1);
        // One millisecond before the next midnight, i.e. 23:59:59.999 of the given day.
        return getZeroMomentOfThisDay(calendar.getTimeInMillis()) - 1;
    }
}
