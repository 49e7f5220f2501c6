// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.service.request.GetFuncListRequest (the real SDK is not available).
package com.velravik.sdk.device.service.request;

public class GetFuncListRequest {
    private int ch_no;

    public GetFuncListRequest() {
    }

    public void setCh_no(int arg) {
        this.ch_no = arg;
    }

    public int getCh_no() {
        return ch_no;
    }
}
