// Stand-in for the camera platform / device SDK class com.velravik.sdk.dynamic.DynamicService (the real SDK is not available).
package com.velravik.sdk.dynamic;

import java.util.List;
import rx.Observable;

public class DynamicService {
    public DynamicService() {
    }

    public static Observable<GetMergedDevMsgAbstractResult> getMergedDevMsgAbstract(int arg, String arg2, int arg3, long arg4, int arg5) {
        return Observable.empty();
    }

    public static Observable<List<GetMergedDevMsgAbstractResult>> getMultiMergedDevMsgAbstract(int arg, List<String> list, int arg2, long arg3, int arg4) {
        return Observable.empty();
    }

    public static Observable<DeleteMergedDevMsgAbstractResult> deleteMergedDeviceMsg(List<MergedDevMsgModel> list) {
        return Observable.empty();
    }

    public static Observable<GetMergedDevMsgResult> getMergedDevMsg(int arg, String arg2) {
        return Observable.empty();
    }

    public static Observable<DeleteDeviceMsgResult> deleteDeviceMsg(int arg, String arg2, String arg3, List<Long> list) {
        return Observable.empty();
    }
}
