/*
 * Runs the firmware check for one device and passes the result to a FirmwareView. checkFirmware
 * queries the checker for the logged-in account's device with its upgrade type and switches to the
 * Android main thread. On success it reads the device and Wi-Fi info back from the helper by type;
 * errors are only logged.
 */
package com.lenovo.danale.camera.devsetting.rom;

import android.util.Log;

import base.module.BaseApplication;

import com.velravik.firmupgrade.checker.FirmwaveChecker;
import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.firmupgrade.helper.FirmwaveHelper;
import com.velravik.firmupgrade.util.UpgradeTypeUtil;
import com.velravik.sdk.platform.cache.UserCache;

import java.util.Arrays;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class FirmwarePresenter{
    private FirmwareView view;
    public FirmwarePresenter(FirmwareView view) {
        this.view = view;
    }

    public void checkFirmware(final String deviceId){
        FirmwaveChecker.checkFirmwave(BaseApplication.mContext,
                UserCache.getCache().getUser().getAccountName()
                ,Arrays.asList(deviceId)
                ,UpgradeTypeUtil.getUpgradeType(deviceId)
        ).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<DevFirmwaveInfo>>() {
            @Override
            public void call(List<DevFirmwaveInfo> devFirmwaveInfos) {
                if(view != null) {
                    // The emitted list is not read. Type 1 is fetched for the first argument and
                    // type 0 for the second, matching the device-then-Wi-Fi parameter order of
                    // onFirmwaveInfo.
                    view.onFirmwaveInfo(FirmwaveHelper.getDevFirmwaveInfoByType(BaseApplication.mContext, UserCache.getCache().getUser().getAccountName(), deviceId, 1)
                            , FirmwaveHelper.getDevFirmwaveInfoByType(BaseApplication.mContext, UserCache.getCache().getUser().getAccountName(), deviceId, 0));
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // On failure the view gets no callback and keeps its last state.
                Log.e("NEWFIRM","throwable " +  throwable.getMessage());
            }
        });
    }

}
