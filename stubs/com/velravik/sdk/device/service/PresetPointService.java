// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.service.PresetPointService (the real SDK is not available).
package com.velravik.sdk.device.service;

import android.util.Base64;

import com.velravik.sdk.device.DeviceState;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.velravik.sdk.device.helper.PlainFrame;
import com.velravik.sdk.device.service.request.CallPSPRequest;
import com.velravik.sdk.device.service.request.GetPSPRequest;
import com.velravik.sdk.device.service.request.GetPspImageRequest;
import com.velravik.sdk.device.service.request.SetPSPRequest;
import com.velravik.sdk.device.service.response.GetPSPResponse;
import com.velravik.sdk.device.service.response.GetPspImageResponse;

import rx.Observable;

/** Preset points of a pan/tilt camera: each keeps the head position it was set at. */
public class PresetPointService {
    private final DeviceCommandService commands;

    PresetPointService(DeviceCommandService commands) {
        this.commands = commands;
    }

    public Observable<GetPSPResponse> getPSP(CmdDeviceInfo cmdDeviceInfo, GetPSPRequest request) {
        return commands.run(cmdDeviceInfo, s -> {
            Psp_PspInfo[] points = new Psp_PspInfo[s.presets.size()];
            int i = 0;
            for (Psp_PspInfo point : s.presets.values()) {
                points[i++] = new Psp_PspInfo(point);
            }
            return new GetPSPResponse(points);
        });
    }

    /** is_set true stores the point at the head's current position; false deletes it. */
    public Observable<BaseCmdResponse> setPSP(CmdDeviceInfo cmdDeviceInfo, SetPSPRequest request) {
        return commands.run(cmdDeviceInfo, s -> {
            Psp_PspInfo point = new Psp_PspInfo(request.getPsp());
            if (point.is_set()) {
                s.presets.put(point.getPsp_id(), point);
                s.presetPositions.put(point.getPsp_id(), new int[]{s.pan, s.tilt});
            } else {
                s.presets.remove(point.getPsp_id());
                s.presetPositions.remove(point.getPsp_id());
            }
            return new BaseCmdResponse();
        });
    }

    public Observable<GetPspImageResponse> getPspImage(CmdDeviceInfo cmdDeviceInfo, GetPspImageRequest request) {
        return commands.run(cmdDeviceInfo, s -> {
            requirePoint(s, request.getPsp_id());
            return new GetPspImageResponse(new String[]{Base64.encodeToString(PlainFrame.png(), Base64.NO_WRAP)});
        });
    }

    /** Turns the head to the point's stored position. */
    public Observable<BaseCmdResponse> callPSP(CmdDeviceInfo cmdDeviceInfo, CallPSPRequest request) {
        return commands.run(cmdDeviceInfo, s -> {
            requirePoint(s, request.getPsp_id());
            int[] position = s.presetPositions.get(request.getPsp_id());
            s.pan = position[0];
            s.tilt = position[1];
            return new BaseCmdResponse();
        });
    }

    private static void requirePoint(DeviceState s, int pspId) {
        if (!s.presets.containsKey(pspId)) {
            throw new BaseCmdResponse(DeviceCommandService.CODE_NOT_FOUND, "no preset " + pspId);
        }
    }
}
