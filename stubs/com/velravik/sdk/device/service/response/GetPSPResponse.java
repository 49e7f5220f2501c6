// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.service.response.GetPSPResponse (the real SDK is not available).
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetPSPResponse extends BaseCmdResponse {
    private Psp_PspInfo[] psp;

    public GetPSPResponse(Psp_PspInfo[] psp) {
        this.psp = psp;
    }

    public Psp_PspInfo[] getPsp() {
        return psp;
    }
}
