/*
 * Fetches cloud service info for a list of devices on an IO thread and delivers it to the view on
 * the Android main thread. A successful list goes to onShowCloudState. A PlatformApiError goes to
 * onLoadCloudStateFailed with its description. Any other error, and normal completion, both end in
 * onShowCloudStateComplete. Every callback checks mView for null before touching it.
 */
package com.lenovo.danale.camera.cloud.presenter;

import bridetia.constant.AchieveType;
import bridetia.entity.DeviceCloudInfo;
import bridetia.util.CloudHelper;

import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.throwable.PlatformApiError;
import com.lenovo.danale.camera.cloud.view.ICloudStateView;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CloudStatePresenterImpl implements ICloudStatePresenter {

    private ICloudStateView mView;

    public CloudStatePresenterImpl(ICloudStateView view) {
        mView = view;
    }

    @Override
    public void loadCloudState(List<Device> deviceList) {

        // SERVER_ONLY is passed as the lookup mode, so results come from whatever that mode of
        // CloudHelper fetches rather than from a choice made here.
        CloudHelper.getCloudInoByDevList(deviceList, AchieveType.SERVER_ONLY)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<DeviceCloudInfo>>() {
                    @Override
                    public void call(List<DeviceCloudInfo> deviceCloudInfos) {
                        if (mView != null) {
                            mView.onShowCloudState(deviceCloudInfos);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Only PlatformApiError carries a description that can be shown. Any other
                        // throwable ends loading the same way a normal completion does, without
                        // reporting failure.
                        if (throwable instanceof PlatformApiError) {
                            if (mView != null) {
                                mView.onLoadCloudStateFailed(((PlatformApiError) throwable).getErrorDescription());
                            }
                        } else {
                            if (mView != null) {
                                mView.onShowCloudStateComplete();
                            }
                        }
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        // Runs after a successful onNext as well, so the view receives
                        // onShowCloudState followed by onShowCloudStateComplete.
                        if (mView != null) {
                            mView.onShowCloudStateComplete();
                        }
                    }
                });
    }

}
