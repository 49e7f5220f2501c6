// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.bean.Psp_PspInfo (the real SDK is not available).
package com.velravik.sdk.device.bean;

/** One preset point of a pan/tilt camera: its id, its name and whether the slot holds a position. */
public class Psp_PspInfo {
    private int psp_id;
    private String psp_name;
    private boolean is_set;

    public Psp_PspInfo() {
    }

    public Psp_PspInfo(Psp_PspInfo other) {
        this.psp_id = other.psp_id;
        this.psp_name = other.psp_name;
        this.is_set = other.is_set;
    }

    public int getPsp_id() {
        return psp_id;
    }

    public void setPsp_id(int arg) {
        this.psp_id = arg;
    }

    public String getPsp_name() {
        return psp_name;
    }

    public void setPsp_name(String arg) {
        this.psp_name = arg;
    }

    public boolean is_set() {
        return is_set;
    }

    public void setIs_set(boolean arg) {
        this.is_set = arg;
    }
}
