// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.service.PresetPointService (the real SDK is not available).
package com.velravik.sdk.device.service;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.request.CallPSPRequest;
import com.velravik.sdk.device.service.request.GetPSPRequest;
import com.velravik.sdk.device.service.request.GetPspImageRequest;
import com.velravik.sdk.device.service.request.SetPSPRequest;
import com.velravik.sdk.device.service.response.GetPSPResponse;
import com.velravik.sdk.device.service.response.GetPspImageResponse;
import rx.Observable;

public class PresetPointService {
    public PresetPointService() {
    }

    public Observable<GetPSPResponse> getPSP(CmdDeviceInfo cmdDeviceInfo, GetPSPRequest getPSPRequest) {
        return Observable.empty();
    }

    public Observable<BaseCmdResponse> setPSP(CmdDeviceInfo cmdDeviceInfo, SetPSPRequest setPSPRequest) {
        return Observable.empty();
    }

    public Observable<GetPspImageResponse> getPspImage(CmdDeviceInfo cmdDeviceInfo, GetPspImageRequest getPspImageRequest) {
        return Observable.empty();
    }

    public Observable<BaseCmdResponse> callPSP(CmdDeviceInfo cmdDeviceInfo, CallPSPRequest callPSPRequest) {
        return Observable.empty();
    }
}
