// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.service.CloudService (the real SDK is not available).
package com.velravik.sdk.platform.service;

import com.velravik.sdk.platform.constant.cloud.ServiceType;
import com.velravik.sdk.platform.entity.cloud.DeviceChannel;
import com.velravik.sdk.platform.request.cloud.GetCloudSecurityTokensRequest;
import com.velravik.sdk.platform.result.cloud.GetCloudRecordListResult;
import com.velravik.sdk.platform.result.cloud.GetCloudRecordPlayInfoResult;
import com.velravik.sdk.platform.result.cloud.GetCloudSecurityTokensResult;
import com.velravik.sdk.platform.result.cloud.GetCloudStateResult;
import com.velravik.sdk.platform.result.cloud.GetDeviceServersResult;
import com.velravik.sdk.platform.result.cloud.GetFreeServiceResult;
import com.velravik.sdk.platform.result.cloud.GetMsgSecurityTokensResult;
import com.velravik.sdk.platform.result.cloud.GetPayWebServersResult;
import com.velravik.sdk.platform.result.cloud.GetUserCloudInfoResult;
import java.util.List;
import rx.Observable;

public class CloudService {
    public CloudService() {
    }

    public static CloudService getService() {
        return null;
    }

    public Observable<GetMsgSecurityTokensResult> getMsgSecurityTokens(int arg, String arg2, long arg3, int arg4) {
        return Observable.empty();
    }

    public Observable<GetCloudSecurityTokensResult> getCloudSecurityTokens(int arg, GetCloudSecurityTokensRequest.Request request) {
        return Observable.empty();
    }

    public Observable<GetCloudStateResult> getCloudState(int arg, List<DeviceChannel> list) {
        return Observable.empty();
    }

    public Observable<GetUserCloudInfoResult> getUserCloudInfo(int arg, ServiceType serviceType, List<DeviceChannel> list, boolean arg2) {
        return Observable.empty();
    }

    public Observable<GetPayWebServersResult> getPayWebServers(int arg) {
        return Observable.empty();
    }

    public Observable<GetFreeServiceResult> getFreeService(int arg, String arg2) {
        return Observable.empty();
    }

    public Observable<GetDeviceServersResult> getDeviceServers(int arg, List<String> list) {
        return Observable.empty();
    }

    public Observable<GetCloudRecordListResult> getCloudRecordList(int arg, String arg2, int arg3, long arg4, int arg5, int arg6) {
        return Observable.empty();
    }

    public Observable<GetCloudRecordPlayInfoResult> getCloudRecordPlayInfo(int arg, String arg2, int arg3, long arg4) {
        return Observable.empty();
    }
}
