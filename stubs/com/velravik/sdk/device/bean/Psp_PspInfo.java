// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.bean.Psp_PspInfo (the real SDK is not available).
package com.velravik.sdk.device.bean;

public class Psp_PspInfo {
    private int psp_id;
    private String psp_name;
    private boolean is_set;
    private boolean _set;

    public Psp_PspInfo() {
    }

    public int getPsp_id() {
        return psp_id;
    }

    public void setPsp_name(String arg) {
        this.psp_name = arg;
    }

    public void setPsp_id(int arg) {
        this.psp_id = arg;
    }

    public void setIs_set(boolean arg) {
        this.is_set = arg;
    }

    public String getPsp_name() {
        return psp_name;
    }

    public boolean is_set() {
        return _set;
    }
}
