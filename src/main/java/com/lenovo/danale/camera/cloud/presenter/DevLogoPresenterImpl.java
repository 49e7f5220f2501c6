/*
 * Finds which of the given device ids have no photo URL in DeviceCache and asks the device info
 * service for just those. The view gets one onGetDevsLogoOver call on each path: a null list, no
 * device missing a photo, a successful response or an error. The response object is never read
 * here; the callback only signals that fetching is over.
 */
package com.lenovo.danale.camera.cloud.presenter;

import android.text.TextUtils;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.v5.deviceinfo.DeviceInfoResult;
import com.lenovo.danale.camera.cloud.view.IDevLogoView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DevLogoPresenterImpl implements IDevLogoPresenter {

    private IDevLogoView mView;

    public DevLogoPresenterImpl(IDevLogoView view) {
        mView = view;
    }

    @Override
    public void loadDevicesLogo(List<String> deviceIds) {
        if (deviceIds != null) {
            List<String> needGetPhotoDevIds = new ArrayList<>();
            for (String devId : deviceIds) {
                // Each id is looked up in the shared DeviceCache, and the returned device is used
                // directly.
                Device device = DeviceCache.getInstance().getDevice(devId);
                // TextUtils.isEmpty is true for both null and "", so a device with either kind of
                // photo URL is queued for a fetch.
                if (TextUtils.isEmpty(device.getPhotoUrl())) {
                    needGetPhotoDevIds.add(devId);
                }
            }
            // The service is only called when at least one device lacks a photo. For example,
            // three ids that all have URLs skip the request and go straight to the else branch.
            if (needGetPhotoDevIds.size() > 0) {
                Velravik.get().getDeviceInfoService().deviceInfo(0, needGetPhotoDevIds)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<DeviceInfoResult>() {
                            @Override
                            public void call(DeviceInfoResult deviceInfoResult) {
                                // The DeviceInfoResult is ignored; the view is only told that
                                // fetching is done.
                                if (mView != null) {
                                    mView.onGetDevsLogoOver();
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Errors are reported the same way as success, so the view cannot
                                // tell a failed fetch from a finished one.
                                if (mView != null) {
                                    mView.onGetDevsLogoOver();
                                }
                            }
                        });
            } else {
                if (mView != null) {
                    mView.onGetDevsLogoOver();
                }
            }
        } else {
            if (mView != null) {
                mView.onGetDevsLogoOver();
            }
        }
    }

}
