// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.bean.CruisePlan (the real SDK is not available).
package com.velravik.sdk.device.bean;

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

    public void setStart_time(String arg) {
        this.start_time = arg;
    }

    public void setEnd_time(String arg) {
        this.end_time = arg;
    }

    public void setHas_cruise_interval(boolean arg) {
        this.has_cruise_interval = arg;
    }

    public void setCruise_interval(int arg) {
        this.cruise_interval = arg;
    }

    public void setPlan_no(int arg) {
        this.plan_no = arg;
    }

    public void setWeek(int[] ints) {
        this.week = ints;
    }

    public void setWeek_count(int arg) {
        this.week_count = arg;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public int[] getWeek() {
        return week;
    }

    public int getCruise_interval() {
        return cruise_interval;
    }

    public int getPlan_no() {
        return plan_no;
    }

    public boolean isHas_cruise_interval() {
        return has_cruise_interval;
    }

    public int getWeek_count() {
        return week_count;
    }
}
