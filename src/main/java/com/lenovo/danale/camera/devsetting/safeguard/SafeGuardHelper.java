/*
 * Holds static checks on a device's guard plans, read from SafeGuardCache or passed in. isAllDay
 * recognises a first plan that is open, covers all seven weekdays and runs 00:00 to 24:00.
 * checkIsInPlanTime and checkTime decide whether the current moment falls inside any open plan:
 * they match today's weekday name against the plan's week text, then compare hours and minutes
 * through withinTime. No state is kept between calls.
 */
package com.lenovo.danale.camera.devsetting.safeguard;

import android.text.TextUtils;
import android.util.Log;

import base.module.BaseApplication;

import com.velravik.sdk.device.constant.Weekday;
import com.lenovo.danale.camera.devsetting.repeat.model.RepeatBean;
import com.lenovo.danale.camera.devsetting.safeguard.cache.SafeGuardCache;
import com.lenovo.danale.camera.devsetting.safeguard.model.GuardPlan;
import com.lenovo.danale.camera.devsetting.safeguard.model.SafeGuardDetail;
import com.lenovo.danale.camera.devsetting.safeguard.model.SafeGuardStatus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SafeGuardHelper {

    /**
     * Only the first plan is examined, and it must have plan_num 1. Its times may be written with
     * or without seconds, but both must use the same form. A null detail, a null list or an empty
     * list gives false.
     */
    public static boolean isAllDay(SafeGuardDetail safeGuardDetail) {
        return (safeGuardDetail != null && safeGuardDetail.getGuardPlen() != null && safeGuardDetail.getGuardPlen().size() > 0 &&
                safeGuardDetail.getGuardPlen().get(0).getPlan_num() == 1 && safeGuardDetail.getGuardPlen().get(0).isStatus_open() &&
                safeGuardDetail.getGuardPlen().get(0).getWeek().size() == 7 &&
                ((safeGuardDetail.getGuardPlen().get(0).getStart_time().equals("00:00") && safeGuardDetail.getGuardPlen().get(0).getEnd_time().equals("24:00")) ||
                        (safeGuardDetail.getGuardPlen().get(0).getStart_time().equals("00:00:00") && safeGuardDetail.getGuardPlen().get(0).getEnd_time().equals("24:00:00"))));
    }

    /**
     * Returns false when the cache has no detail for the device or its status is not OPEN.
     */
    public static boolean checkIsInPlanTime(String deviceId) {
        SafeGuardDetail safeGuardDetail = SafeGuardCache.getInstance().getSafeGuardDetailByDeviceId(deviceId);
        if (safeGuardDetail != null && safeGuardDetail.getSafeGuardStatus() == SafeGuardStatus.OPEN) {
            return checkTime(safeGuardDetail.getGuardPlen());
        } else {
            return false;
        }
    }

    /**
     * The list must not be null. The loop returns true at the first plan that is open, covers
     * today and contains the current time, and an empty list gives false.
     */
    public static boolean checkTime(List<GuardPlan> recordPlanArrayList) {
        boolean ret = false;
        long time = System.currentTimeMillis();
        Date curDate = new Date(time);
        // "EEEE" gives the full weekday name in the default locale, so a match depends on the
        // plan's week text containing that same name.
        SimpleDateFormat weekformat = new SimpleDateFormat("EEEE");
        String weekday = weekformat.format(curDate);
        Log.e("time", "weekday=" + weekday);
        SimpleDateFormat timeformat = new SimpleDateFormat("HH:mm:ss");
        String currentTime = timeformat.format(curDate);
        Log.e("time", "currentTime=" + currentTime);

        for (int i = 0; i < recordPlanArrayList.size(); i++) {
            GuardPlan recordPlan = recordPlanArrayList.get(i);
            if (!recordPlan.isStatus_open()) {
                continue;
            }
            // A plan with all seven days skips the name check entirely.
            if (!getPlanString(recordPlan.getWeek()).contains(weekday) && !(recordPlan.getWeek().size() == 7)) {
                continue;
            }
            if (!withinTime(recordPlan.getStart_time(), recordPlan.getEnd_time(), currentTime)) {
                continue;
            }
            ret = true;
            break;
        }
        return ret;
    }

    private static String getPlanString(List<Weekday> week) {
        return RepeatBean.getWeekString(BaseApplication.mContext, week);
    }

    /**
     * Only hours and minutes are compared, and both ends are inclusive. For example, start 08:30,
     * end 18:00 and current 18:00:45 give 510 <= 1080 <= 1080, which is true. An end of 24:00
     * becomes 1440 and covers 23:59. Because start must not exceed end, a window such as 22:00 to
     * 06:00 never matches.
     */
    private static boolean withinTime(String start_time, String end_time, String current_time) {
        int start_hour = 0;
        int start_minute = 0;
        int end_hour = 0;
        int end_minute = 0;
        int current_hour = 0;
        int current_minute = 0;

        String[] temp = start_time.split(":");
        // A part that is missing or contains non-digits leaves the value at 0.
        if (temp != null && temp.length > 1) {
            String hs = temp[0];
            if (TextUtils.isDigitsOnly(hs)) {
                start_hour = Integer.parseInt(hs);
            }
            String ms = temp[1];
            if (TextUtils.isDigitsOnly(ms)) {
                start_minute = Integer.parseInt(ms);
            }
        }

        temp = end_time.split(":");
        if (temp != null && temp.length > 1) {
            String hs = temp[0];
            if (TextUtils.isDigitsOnly(hs)) {
                end_hour = Integer.parseInt(hs);
            }
            String ms = temp[1];
            if (TextUtils.isDigitsOnly(ms)) {
                end_minute = Integer.parseInt(ms);
            }
        }

        temp = current_time.split(":");
        if (temp != null && temp.length > 1) {
            String hs = temp[0];
            if (TextUtils.isDigitsOnly(hs)) {
                current_hour = Integer.parseInt(hs);
            }
            String ms = temp[1];
            if (TextUtils.isDigitsOnly(ms)) {
                current_minute = Integer.parseInt(ms);
            }
        }

        if ((start_hour * 60 + start_minute) <= (current_hour * 60 + current_minute) &&
                (current_hour * 60 + current_minute) <= (end_hour * 60 + end_minute)) {
            return true;
        } else {
            return false;
        }
    }

}
