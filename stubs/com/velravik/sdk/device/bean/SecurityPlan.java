// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.bean.SecurityPlan (the real SDK is not available).
package com.velravik.sdk.device.bean;

import com.velravik.sdk.device.constant.Weekday;

import java.util.ArrayList;
import java.util.List;

/** One arming time window of a channel: its number, switch, days and "HH:mm[:ss]" start and end. */
public class SecurityPlan {
    private int plan_num;
    private boolean status_open;
    private List<Weekday> week = new ArrayList<>();
    private String start_time;
    private String end_time;

    public SecurityPlan() {
    }

    public SecurityPlan(SecurityPlan other) {
        this.plan_num = other.plan_num;
        this.status_open = other.status_open;
        this.week = other.week == null ? new ArrayList<Weekday>() : new ArrayList<>(other.week);
        this.start_time = other.start_time;
        this.end_time = other.end_time;
    }

    public int getPlan_num() {
        return plan_num;
    }

    public void setPlan_num(int num) {
        this.plan_num = num;
    }

    public boolean isStatus_open() {
        return status_open;
    }

    public void setStatus_open(boolean open) {
        this.status_open = open;
    }

    public List<Weekday> getWeek() {
        return week;
    }

    public void setWeek(List<Weekday> week) {
        this.week = week;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String time) {
        this.start_time = time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String time) {
        this.end_time = time;
    }
}
