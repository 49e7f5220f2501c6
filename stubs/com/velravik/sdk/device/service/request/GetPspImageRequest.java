// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.service.request.GetPspImageRequest (the real SDK is not available).
package com.velravik.sdk.device.service.request;

public class GetPspImageRequest {
    private int ch_no;
    private int psp_id;

    public GetPspImageRequest() {
    }

    public void setCh_no(int arg) {
        this.ch_no = arg;
    }

    public void setPsp_id(int arg) {
        this.psp_id = arg;
    }

    public int getCh_no() {
        return ch_no;
    }

    public int getPsp_id() {
        return psp_id;
    }
}
