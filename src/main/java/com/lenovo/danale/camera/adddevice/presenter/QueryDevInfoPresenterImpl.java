/*
 * Sends a base-info request for a single id on an IO thread. On the main thread, the first
 * returned entry becomes a DeviceInfoEntity, which is passed to DevInfoEntityCache.updateDevInfo
 * and then to the view. Every failure ends in onQueryDevInfo(null), whether the reply was empty or
 * an error, so the view has one null case to handle.
 */
package com.lenovo.danale.camera.adddevice.presenter;

import com.lenovo.danale.camera.adddevice.entity.DeviceInfoEntity;
import com.lenovo.danale.camera.adddevice.util.DevInfoEntityCache;
import com.lenovo.danale.camera.adddevice.view.IQueryDevInfoView;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.deviceinfo.AddedState;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;
import com.velravik.sdk.platform.result.deviceinfo.v4.DeviceBaseInfoResultV4;

import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Looks up the model, maker and picture of one of the user's devices; the view gets null when the
 * platform has none.
 */
public class QueryDevInfoPresenterImpl implements IQueyDevInfoPresenter {
    private final IQueryDevInfoView mView;

    public QueryDevInfoPresenterImpl(IQueryDevInfoView view) {
        this.mView = view;
    }

    @Override
    public void queryDevInfo(final String devId) {
        Velravik.get().getPlatformDeviceInfoService().getDeviceBaseInfo(1, Collections.singletonList(devId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DeviceBaseInfoResultV4>() {
                    @Override
                    public void call(DeviceBaseInfoResultV4 result) {
                        List<DeviceBaseInfo> infos = result.getDeviceBaseInfoList();
                        // A missing or empty list is handled the same way as an error instead of
                        // being indexed into.
                        if (infos == null || infos.isEmpty()) {
                            mView.onQueryDevInfo(null);
                            return;
                        }
                        // Only one id was requested, so only the first entry is used.
                        DeviceBaseInfo info = infos.get(0);
                        Device device = DeviceCache.getInstance().getDevice(devId);
                        // The added state is set to ADDED_BY_SELF for every result. The online
                        // state comes from DeviceCache and stays null when the device is not
                        // cached.
                        DeviceInfoEntity entity = new DeviceInfoEntity(devId, AddedState.ADDED_BY_SELF,
                                device == null ? null : device.getOnlineType(), info.getProductMode(),
                                info.getFactoryName(), info.getPhotoPath());
                        DevInfoEntityCache.getInstance().updateDevInfo(entity);
                        mView.onQueryDevInfo(entity);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.onQueryDevInfo(null);
                    }
                });
    }
}
