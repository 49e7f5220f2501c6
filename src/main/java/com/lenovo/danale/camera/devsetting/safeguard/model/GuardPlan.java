/*
 * Holds one guard window as a serializable bean that can be copied and compared field by field, so
 * an edited plan can be told from the plan it was copied from. week_count follows the week list
 * whenever setWeek is used, but setWeek_count can set it apart from the list.
 */
package com.lenovo.danale.camera.devsetting.safeguard.model;

import com.velravik.sdk.device.constant.Weekday;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One guard time window: the weekdays it repeats on and a start and end time ("HH:mm" or
 * "HH:mm:ss", "24:00" allowed as end). Plan number 1 is the all-day plan.
 */
public class GuardPlan implements Serializable {
    private int plan_num;
    private boolean status_open;
    private int week_count;
    private List<Weekday> week = new ArrayList<>();
    private String start_time;
    private String end_time;

    public int getPlan_num() {
        return plan_num;
    }

    public void setPlan_num(int plan_num) {
        this.plan_num = plan_num;
    }

    public boolean isStatus_open() {
        return status_open;
    }

    public void setStatus_open(boolean status_open) {
        this.status_open = status_open;
    }

    public List<Weekday> getWeek() {
        return week;
    }

    public void setWeek(List<Weekday> week) {
        this.week = week;
        // A null list gives a count of 0; otherwise the count is the list size, e.g. three
        // weekdays give 3.
        this.week_count = week == null ? 0 : week.size();
    }

    public void setWeek_count(int week_count) {
        this.week_count = week_count;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    GuardPlan copy() {
        GuardPlan plan = new GuardPlan();
        plan.plan_num = plan_num;
        plan.status_open = status_open;
        plan.week_count = week_count;
        // The weekday list is new, so adding or removing days on the copy leaves this plan
        // untouched; the Weekday elements and the time strings are shared.
        plan.week = week == null ? null : new ArrayList<>(week);
        plan.start_time = start_time;
        plan.end_time = end_time;
        return plan;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GuardPlan)) return false;
        GuardPlan p = (GuardPlan) o;
        // week_count is not compared, so plans with the same days but different counts are equal.
        return plan_num == p.plan_num && status_open == p.status_open && eq(week, p.week)
                && eq(start_time, p.start_time) && eq(end_time, p.end_time);
    }

    @Override
    public int hashCode() {
        // Uses only plan_num and start_time, which equals also checks, so equal plans always get
        // the same hash.
        return plan_num * 31 + (start_time == null ? 0 : start_time.hashCode());
    }

    /**
     * Null-aware equality: two nulls are equal, null and non-null are not; SafeGuardDetail uses it
     * for its plan lists too.
     */
    static boolean eq(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
