// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.service.v5.DeviceInfoService (the real SDK is not available).
package com.velravik.sdk.platform.service.v5;

import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.v3.message.HandleShareType;
import com.velravik.sdk.platform.request.v5.deviceinfo.SetSleepStatusRequest;
import com.velravik.sdk.platform.result.v5.deviceinfo.DeviceInfoResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDevClassPermissionResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDeviceSharedUserResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.HandleUserDeviceShareResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.ListDeviceSharerResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.SetSharedPermissionResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.SetSleepStatusResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDevShareWithPwdResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceDelResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceEditResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceShareDelResult;
import com.velravik.sdk.sharepermission.DevSharePermission;
import java.util.ArrayList;
import java.util.List;
import rx.Observable;

public class DeviceInfoService {
    public DeviceInfoService() {
    }

    public static DeviceInfoService getDeviceInfoService() {
        return null;
    }

    public Observable<UserDeviceDelResult> delDevice(int arg, String arg2) {
        return Observable.empty();
    }

    public Observable<UserDeviceShareDelResult> delSharedDevice(int arg, String arg2) {
        return Observable.empty();
    }

    public Observable<UserDeviceEditResult> setDeviceAlia(int arg, String arg2, String arg3) {
        return Observable.empty();
    }

    public Observable<DeviceInfoResult> deviceInfo(int arg, List<String> list) {
        return Observable.empty();
    }

    public Observable<HandleUserDeviceShareResult> handleUserDeviceShare(int arg, String arg2, HandleShareType handleShareType, String arg3) {
        return Observable.empty();
    }

    public Observable<GetDevClassPermissionResult> getDevClassPermission(int arg, ArrayList<ProductType> arrayList) {
        return Observable.empty();
    }

    public Observable<ListDeviceSharerResult> listDeviceSharer(int arg) {
        return Observable.empty();
    }

    public Observable<UserDevShareWithPwdResult> userDevShareWithPwd(int arg, String arg2, String arg3, String arg4, int arg5, Object arg6) {
        return Observable.empty();
    }

    public Observable<GetDeviceSharedUserResult> getDeviceSharedUser(int arg, List<String> list) {
        return Observable.empty();
    }

    public Observable<SetSharedPermissionResult> setSharedPermission(int arg, String arg2, String arg3, List<DevSharePermission> list) {
        return Observable.empty();
    }

    public Observable<SetSleepStatusResult> setSleepStatus(int arg, ArrayList<SetSleepStatusRequest.Body> arrayList) {
        return Observable.empty();
    }
}
