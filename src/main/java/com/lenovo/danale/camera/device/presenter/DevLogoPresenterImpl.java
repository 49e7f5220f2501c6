/*
 * Fetches base info from the platform for devices whose cached entry lacks a photo URL, then tells
 * the view that logo loading is over. loadDevicesLogo checks each id against DeviceCache and sends
 * one request for the remaining ids on an IO thread. The result arrives on the main thread, where
 * the callback only notifies the view. When there is nothing to fetch, or the id list is null, the
 * view is notified at once on the calling thread.
 */
package com.lenovo.danale.camera.device.presenter;

import android.text.TextUtils;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.deviceinfo.v4.DeviceBaseInfoResultV4;
import com.lenovo.danale.camera.device.view.IDevLogoView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DevLogoPresenterImpl {
    private IDevLogoView mView;

    public DevLogoPresenterImpl(IDevLogoView view) {
        mView = view;
    }

    public void loadDevicesLogo(List<String> dids) {
        if (dids != null) {
            List<String> needGetPhotoDevIds = new ArrayList<>();
            for (String devId : dids) {
                Device device = DeviceCache.getInstance().getDevice(devId);
                // A null or empty URL counts as missing: for ids a and b where only a has a URL,
                // just b is requested.
                if (TextUtils.isEmpty(device.getPhotoUrl()))
                    needGetPhotoDevIds.add(devId);
            }
            if (needGetPhotoDevIds.size() > 0)
                Velravik.get().getPlatformDeviceInfoService().getDeviceBaseInfo(0, needGetPhotoDevIds)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<DeviceBaseInfoResultV4>() {
                            @Override
                            public void call(DeviceBaseInfoResultV4 deviceBaseInfoResultV4) {
                                if (mView != null) {
                                    mView.onGetDevsLogoOver();
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {

                            }
                        });
            else {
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
