// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.bean.CruisePlan (the real SDK is not available).
package com.velravik.sdk.device.bean;

/** A cruise (patrol) time plan, in device units: interval in seconds, week as 7 flags from Sunday. */
public class CruisePlan {
    private String start_time;
    private String end_time;
    private boolean has_cruise_interval;
    private int cruise_interval;
    private int plan_no;
    private int[] week;
    private int week_count;

    public CruisePlan() {
    }

    public CruisePlan(CruisePlan other) {
        this.start_time = other.start_time;
        this.end_time = other.end_time;
        this.has_cruise_interval = other.has_cruise_interval;
        this.cruise_interval = other.cruise_interval;
        this.plan_no = other.plan_no;
        this.week = other.week == null ? null : other.week.clone();
        this.week_count = other.week_count;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String arg) {
        this.start_time = arg;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String arg) {
        this.end_time = arg;
    }

    public boolean isHas_cruise_interval() {
        return has_cruise_interval;
    }

    public void setHas_cruise_interval(boolean arg) {
        this.has_cruise_interval = arg;
    }

    public int getCruise_interval() {
        return cruise_interval;
    }

    public void setCruise_interval(int arg) {
        this.cruise_interval = arg;
    }

    public int getPlan_no() {
        return plan_no;
    }

    public void setPlan_no(int arg) {
        this.plan_no = arg;
    }

    public int[] getWeek() {
        return week;
    }

    public void setWeek(int[] ints) {
        this.week = ints;
    }

    public int getWeek_count() {
        return week_count;
    }

    public void setWeek_count(int arg) {
        this.week_count = arg;
    }
}
