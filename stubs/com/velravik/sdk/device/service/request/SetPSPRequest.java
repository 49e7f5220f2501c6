// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.service.request.SetPSPRequest (the real SDK is not available).
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.bean.Psp_PspInfo;

public class SetPSPRequest {
    private int ch_no;
    private Psp_PspInfo psp;

    public SetPSPRequest() {
    }

    public void setCh_no(int arg) {
        this.ch_no = arg;
    }

    public void setPsp(Psp_PspInfo psp_PspInfo) {
        this.psp = psp_PspInfo;
    }

    public int getCh_no() {
        return ch_no;
    }

    public Psp_PspInfo getPsp() {
        return psp;
    }
}
