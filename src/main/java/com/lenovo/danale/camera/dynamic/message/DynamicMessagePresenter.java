/*
 * Backs the merged message screen with two DynamicService calls: one loads a merged group's
 * messages and one deletes chosen ones. Each outcome is handed to the attached
 * DynamicMessageMvpView on the main thread.
 */
package com.lenovo.danale.camera.dynamic.message;

import base.mvp.BasePresenter;

import com.velravik.sdk.dynamic.DeleteDeviceMsgResult;
import com.velravik.sdk.dynamic.DynamicMessage;
import com.velravik.sdk.dynamic.DynamicService;
import com.velravik.sdk.dynamic.GetMergedDevMsgResult;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DynamicMessagePresenter<V extends DynamicMessageMvpView> extends BasePresenter<V> implements DynamicMessageMvpPresenter<V>{

    /**
     * Loads on the io scheduler. A null or empty result list calls nothing on the view, and errors
     * go to the view's onError with the throwable's message.
     */
    @Override
    public void loadDynamicMessage(String mergeId) {
        DynamicService.getMergedDevMsg(0, mergeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetMergedDevMsgResult>() {
                    @Override
                    public void call(GetMergedDevMsgResult getMergedDevMsgResult) {
                        List<DynamicMessage> results = getMergedDevMsgResult.getResult();
                        if (results != null && results.size() > 0 && isViewAttached()) {
                            getMvpView().showDynamicMessages(results);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (isViewAttached()) {
                            getMvpView().onError(throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * The result object is not inspected. Any emitted result is reported as success, and only an
     * error reaches deleteDeviceMsgFailed.
     */
    @Override
    public void deleteDeviceMsg(int rquestId, String deviceId, String mergedId, List<Long> createTimes){
        DynamicService.deleteDeviceMsg(12345,deviceId,mergedId,createTimes)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DeleteDeviceMsgResult>() {
                    @Override
                    public void call(DeleteDeviceMsgResult deleteDeviceMsgResult) {
                       if (isViewAttached()) {
                           getMvpView().deleteDeviceMsgSuccess();
                       }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (isViewAttached()) {
                            getMvpView().deleteDeviceMsgFailed();
                        }
                    }
                });
    }
}
