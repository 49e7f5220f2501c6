/*
 * Fetches the cloud state and the user's cloud plan for one device channel and hands the merged
 * result to the attached view. loadOneCloud starts two service queries and zips their first
 * results into a CloudResultInfo on an I/O thread. It then delivers that result on the main thread
 * as a one-item list. A missing or empty reply from either query leads to no view call.
 */
package com.lenovo.danale.camera.cloud;

import base.mvp.BasePresenter;

import com.velravik.sdk.platform.constant.cloud.ServiceType;
import com.velravik.sdk.platform.entity.cloud.CloudStateInfo;
import com.velravik.sdk.platform.entity.cloud.DeviceChannel;
import com.velravik.sdk.platform.entity.cloud.UserCloudInfo;
import com.velravik.sdk.platform.result.cloud.GetCloudStateResult;
import com.velravik.sdk.platform.result.cloud.GetUserCloudInfoResult;
import com.velravik.sdk.platform.service.CloudService;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class CloudListPresenter<V extends CloudListMvpView> extends BasePresenter<V>
        implements CloudListMvpPresenter<V> {


    @Override
    public void loadCloudList(final List<CloudRequestParams> cloudRequestParams) {

    }

    @Override
    public void loadOneCloud(final CloudRequestParams cloudRequestParams) {
        // Both queries take the same one-element list built from the request's device id and
        // channel number.
        List<DeviceChannel> devChanList = new ArrayList<>();
        DeviceChannel deviceChannel = new DeviceChannel(cloudRequestParams.devId, cloudRequestParams.chanNo);
        devChanList.add(deviceChannel);
        ServiceType serviceType = cloudRequestParams.serviceType;
        // zip waits for one emission from each query and pairs them, so the combined result
        // appears only after both have answered.
        Observable.zip(
                CloudService.getService().getCloudState(0, devChanList),
                CloudService.getService().getUserCloudInfo(1, serviceType, devChanList, true),
                new Func2<GetCloudStateResult, GetUserCloudInfoResult, CloudResultInfo>() {

                    @Override
                    public CloudResultInfo call(GetCloudStateResult getCloudStateResult,
                                             GetUserCloudInfoResult getUserCloudInfoResult) {

                        List<CloudStateInfo> cloudStates = getCloudStateResult.getCloudStates();

                        CloudResultInfo cloudResultInfo = null;
                        List<UserCloudInfo> userCloudInfos = getUserCloudInfoResult
                                .getUserCloudInfoList();
                        // Both lists must hold at least one entry. Only index 0 of each is read,
                        // since a single channel was requested.
                        if (cloudStates != null && cloudStates.size() > 0 && userCloudInfos != null
                                && userCloudInfos.size() > 0) {
                            CloudStateInfo cloudStateInfo = cloudStates.get(0);
                            UserCloudInfo userCloudInfo = userCloudInfos.get(0);
                            cloudResultInfo = new CloudResultInfo();
                            // Device id and state come from the state query; plan name, expiry
                            // time and photo URL come from the user cloud query.
                            cloudResultInfo.devId = cloudStateInfo.getDeviceId();
                            cloudResultInfo.cloudState = cloudStateInfo.getCloudState();
                            cloudResultInfo.cloudType = userCloudInfo.getServiceName();
                            cloudResultInfo.cloudEndTime = userCloudInfo.getExpireTime();
                            cloudResultInfo.photoUrl = userCloudInfo.getPhotoUrl();
                        }else {
                            cloudResultInfo = null;
                        }
                        return cloudResultInfo;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CloudResultInfo>() {
                    @Override
                    public void call(CloudResultInfo cloudResultInfo) {
                        // Skips delivery if the view detached while the queries ran, or if the zip
                        // produced null.
                        if (isViewAttached() && cloudResultInfo != null) {
                            List<CloudResultInfo> cloudResultInfos = new ArrayList<>();
                            cloudResultInfos.add(cloudResultInfo);
                            getMvpView().showCloudList(cloudResultInfos);

                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }
}
