/*
 * Day-of-week helpers in which day numbers run from 1 (Monday) to 7 (Sunday). getWeekFormat turns
 * a day-number array into a localized label: it tests for every day, then both weekend days, then
 * all five weekdays, and builds the text from the string helpers and getWeekDesc. indexToNumber
 * and numberToIndex convert between day numbers and a 7-entry flag array whose index 0 is Sunday,
 * and the list helpers copy between int[] and List<Integer>.
 */
package video.cruise.utils;

import android.content.Context;
import android.content.res.Resources;

import base.module.BaseApplication;

import com.lenovo.danale.camera.R;

import java.util.ArrayList;
import java.util.List;

public class WeekUtil {
    /**
     * Checks run from most to least general. {1,2,3,4,5,6} fails the every-day and weekend tests
     * and passes the weekday test, giving the workday label, then 、, then Saturday's name. An
     * empty array falls through to getDayStr and gives an empty string.
     */
    public static String getWeekFormat(Context context,int[] week){
        String format;
        if (isEveryDay(week)){  // 每天
            format=context.getString(R.string.everyday);
        }else if(isWeekend(week)){
            if (isOnlyWeekend(week)){
                format=context.getString(R.string.weekend);
            }else {
                format=getWorkDayStr(context,week)+context.getString(R.string.weekend);
            }
        }else if(isWorkDay(week)){
            if (isOnlyWorkDay(week)){
                format=context.getString(R.string.workday);
            }else {
                format=context.getString(R.string.workday)+"、"+getWeekDayStr(context,week);
            }
        }else{
            // Any value outside 1-7 in this branch makes getWeekDesc throw.
            format=getDayStr(context,week);
        }
        return format;
    }


    /**
     * Duplicates and values outside 1-7 are ignored; the result is true only when all seven day
     * numbers occur.
     */
    public static boolean isEveryDay(int[] week){
        boolean hasMonday=false;
        boolean hasTuesday=false;
        boolean hasWednesday=false;
        boolean hasThursday=false;
        boolean hasFriday=false;
        boolean hasSaturday=false;
        boolean hasSunday=false;
        for (int i = 0; i < week.length; i++) {
            int mWeek = week[i];
            switch (mWeek) {
                case 1:
                    hasMonday = true;
                    break;
                case 2:
                    hasTuesday = true;
                    break;
                case 3:
                    hasWednesday = true;
                    break;
                case 4:
                    hasThursday = true;
                    break;
                case 5:
                    hasFriday = true;
                    break;
                case 6:
                    hasSaturday = true;
                    break;
                case 7:
                    hasSunday = true;
                    break;
                default:
                    break;
            }
        }
        return hasMonday&&hasTuesday&&hasWednesday&&hasThursday&&hasFriday&&hasSaturday&&hasSunday;
    }
    // 周末
    public static boolean isWeekend(int[] week){
        // True when both 6 and 7 occur, whatever else is present.
        boolean hasSaturday=false;
        boolean hasSunday=false;
        for (int i = 0; i < week.length; i++) {
            int mWeek = week[i];
            switch (mWeek) {
                case 6:
                    hasSaturday = true;
                    break;
                case 7:
                    hasSunday = true;
                    break;
                default:
                    break;
            }
        }
        return hasSaturday&&hasSunday;
    }
    // 只有周末
    public static boolean isOnlyWeekend(int[] week){
        // True only when 6 and 7 occur and none of 1-5 does; other values are ignored.
        boolean hasMonday=false;
        boolean hasTuesday=false;
        boolean hasWednesday=false;
        boolean hasThursday=false;
        boolean hasFriday=false;
        boolean hasSaturday=false;
        boolean hasSunday=false;
        for (int i = 0; i < week.length; i++) {
            int mWeek = week[i];
            switch (mWeek) {
                case 1:
                    hasMonday = true;
                    break;
                case 2:
                    hasTuesday = true;
                    break;
                case 3:
                    hasWednesday = true;
                    break;
                case 4:
                    hasThursday = true;
                    break;
                case 5:
                    hasFriday = true;
                    break;
                case 6:
                    hasSaturday = true;
                    break;
                case 7:
                    hasSunday = true;
                    break;
                default:
                    break;
            }
        }
        return !hasMonday&&!hasTuesday&&!hasWednesday&&!hasThursday&&!hasFriday&&hasSaturday&&hasSunday;
    }
    // 工作日
    public static boolean isWorkDay(int[] week){
        // True when every number from 1 to 5 occurs; weekend days do not matter.
        boolean hasMonday=false;
        boolean hasTuesday=false;
        boolean hasWednesday=false;
        boolean hasThursday=false;
        boolean hasFriday=false;
        for (int i = 0; i < week.length; i++) {
            int mWeek = week[i];
            switch (mWeek) {
                case 1:
                    hasMonday = true;
                    break;
                case 2:
                    hasTuesday = true;
                    break;
                case 3:
                    hasWednesday = true;
                    break;
                case 4:
                    hasThursday = true;
                    break;
                case 5:
                    hasFriday = true;
                    break;
                default:
                    break;
            }
        }
        return hasMonday&&hasTuesday&&hasWednesday&&hasThursday&&hasFriday;
    }
    // 只有工作日
    public static boolean isOnlyWorkDay(int[] week){
        // True only when 1-5 all occur and neither 6 nor 7 does.
        boolean hasMonday=false;
        boolean hasTuesday=false;
        boolean hasWednesday=false;
        boolean hasThursday=false;
        boolean hasFriday=false;
        boolean hasSaturday=false;
        boolean hasSunday=false;
        for (int i = 0; i < week.length; i++) {
            int mWeek = week[i];
            switch (mWeek) {
                case 1:
                    hasMonday = true;
                    break;
                case 2:
                    hasTuesday = true;
                    break;
                case 3:
                    hasWednesday = true;
                    break;
                case 4:
                    hasThursday = true;
                    break;
                case 5:
                    hasFriday = true;
                    break;
                case 6:
                    hasSaturday = true;
                    break;
                case 7:
                    hasSunday = true;
                    break;
                default:
                    break;
            }
        }
        return hasMonday&&hasTuesday&&hasWednesday&&hasThursday&&hasFriday&&!hasSaturday&&!hasSunday;
    }
    // 工作日字符串
    public static String getWorkDayStr(Context context,int[] week){
        StringBuilder workDay=new StringBuilder();
        for (int i = 0; i < week.length; i++) {
            int mWeek = week[i];
            // Only numbers below 6 are named, but the separator test looks at the array position,
            // so a separator follows each named day unless that day is the last element.
            if (mWeek < 6) {
                workDay.append(getWeekDesc(context,mWeek));
                if (i<week.length-1){
                    workDay.append("、");
                }
            }
        }
        return workDay.toString();
    }
    // 周末字符串
    public static String getWeekDayStr(Context context,int[] week){
        StringBuilder workDay=new StringBuilder();
        for (int i = 0; i < week.length; i++) {
            int mWeek = week[i];
            // Numbers above 5 are named, with separators only between named days.
            if (mWeek > 5) {
                if (workDay.length()>0){
                    workDay.append("、");
                }
                workDay.append(getWeekDesc(context,mWeek));
            }
        }
        return workDay.toString();
    }
    // 所有天字符串
    public static String getDayStr(Context context,int[] week){
        StringBuilder workDay=new StringBuilder();
        for (int i = 0; i < week.length; i++) {
            int mWeek = week[i];
            // Every entry is named in array order, duplicates included.
            workDay.append(getWeekDesc(context,mWeek));
            if (i<week.length-1){
                workDay.append("、");
            }
        }
        return workDay.toString();
    }

    // list转int
    public static int[] listToArrays(List<Integer> list) {
        // Copies by position; a null element throws a NullPointerException on unboxing.
        int[] arrays = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            arrays[i] = list.get(i);
        }
        return arrays;
    }

    /**
     * Boxes each value into a new ArrayList in the same order.
     */
    public static List<Integer> arraysToList(int[] arrays) {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < arrays.length; i++) {
            list.add(arrays[i]);
        }
        return list;
    }

    public static String getWeekDesc(Context cxt, int num) {
        // The label comes from the application context, not the cxt argument; numbers outside 1-7
        // throw IllegalArgumentException.
        Resources res = BaseApplication.mContext.getResources();
        switch (num) {
            case 1:
                return res.getString(R.string.calendar_monday);
            case 2:
                return res.getString(R.string.calendar_tuesday);
            case 3:
                return res.getString(R.string.calendar_wednesday);
            case 4:
                return res.getString(R.string.calendar_thursday);
            case 5:
                return res.getString(R.string.calendar_friday);
            case 6:
                return res.getString(R.string.calendar_saturday);
            case 7:
                return res.getString(R.string.calendar_sunday);
            default:
                throw new IllegalArgumentException("week(1-7):" + num);
        }
    }

    // 是否每天
    public static  boolean isAllDay(int[] mWeek) {
        // Treats the array as on/off flags: true only when it has at least 7 entries and none of
        // them is 0; shorter arrays, the empty one included, give false.
        boolean allDay = true;
        int day=mWeek.length;
        if (day>=7){
            for (int i = 0; i < mWeek.length; i++) {
                int status = mWeek[i];
                if (status == 0) {
                    allDay = false;
                    break;
                }
            }
        }else {
            allDay=false;
        }
        return allDay;
    }
    // 将7天的按index表示的星期转换我1-7 表示星期
    public static int[] indexToNumber(int[] week){
        List<Integer> listArr=new ArrayList<>();
        for (int i = 0; i < week.length; i++) {
            int status = week[i];
            // The day number comes from the position: index 0 is Sunday and becomes 7, indexes 1-6
            // keep their value, later indexes are dropped, and only flags equal to 1 count.
            switch (i){
                case 0:
                    if (status==1){
                        listArr.add(7);
                    }
                    break;
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    if (status==1){
                        listArr.add(i);
                    }
                    break;
                default:
            }
        }
        int[] numberWeek=listToArrays(listArr);
        return numberWeek;
    }
    // 将星期表示1-7的按天表示7天
    public  static  int[] numberToIndex(int[] week) {
        int[] indexArrays = new int[7];
        for (int index : week) {
            // Inverse of indexToNumber: 7 % 7 puts Sunday at index 0 and 1-6 land on their own
            // index; repeats set the same flag again, and a negative value would index out of
            // bounds.
            indexArrays[index % 7] = 1;
        }
        return indexArrays;
    }
}
