/*
 * Checks firmware status for a set of devices and reports it to the view as two maps keyed by
 * device id: an upgrade status and a force flag. Each eligible device is checked on its own, and
 * every reply updates the shared maps and pushes both whole maps to the view. A device found at
 * status 2 starts a Timer that rechecks it every four seconds until its status becomes 0, 1, 3 or
 * 4 or a check fails; cancelTimeCheck also stops it.
 */
package video.presenter;

import android.content.Context;
import android.util.Log;

import base.module.BaseApplication;

import com.velravik.firmupgrade.checker.FirmwaveChecker;
import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.firmupgrade.helper.UpgradeStatusHelper;
import com.velravik.firmupgrade.util.UpgradeTypeUtil;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.sharepermission.DeviceSharePermissionHelper;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import video.view.FirmwareListView;

/**
 * 设备升级
 */

public class FirmwareListPresenterImpl implements FirmwareListPresenter {


    private FirmwareListView firmwareListView;
    /**
     * Written only in main-thread callbacks, so the timer thread never touches it directly.
     */
    private Map<String,Integer> devUpdateState = new HashMap<>();//设备更新状态
    private Map<String,Boolean> forceUpdate = new HashMap<>();//是否为强制更新
    /**
     * At most one timer exists; it is non-null while polling.
     */
    private Timer mTimer;//定时器

    public FirmwareListPresenterImpl(FirmwareListView firmwareListView) {
        this.firmwareListView = firmwareListView;
    }

    @Override
    public void checkRomUpdateState(final Context context, List<String> deviceIdList) {
        Log.e("CHECKROM","---------检查固件升级");
        List<String> newIpcIds = new ArrayList<>();
        for(String deviceId : deviceIdList){
            // Only devices the user may change settings on and that are not suspended are checked;
            // each id is looked up in the cache twice.
            if(DeviceSharePermissionHelper.isGivenSettingsPermission(DeviceCache.getInstance().getDevice(deviceId))
                    &&!DeviceFeatureHelper.isSuspend(DeviceCache.getInstance().getDevice(deviceId))){
                newIpcIds.add(deviceId);
            }
        }

        for(int i=0;i<newIpcIds.size();i++){
            final String devid = newIpcIds.get(i);
            // One request per device rather than one for the whole list, so replies arrive
            // independently and in any order.
            FirmwaveChecker.checkFirmwave(BaseApplication.mContext, UserCache.getCache().getUser().getAccountName(), Arrays.asList(devid), UpgradeTypeUtil.getUpgradeType(devid))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<List<DevFirmwaveInfo>>() {
                        @Override
                        public void call(List<DevFirmwaveInfo> devFirmwaveInfos) {

                            int status = UpgradeStatusHelper.getUpgradeStatus(context, devid);
                            devUpdateState.put(devid,status);
                            // Assumes the reply holds at least one entry; the force flag comes
                            // from that entry's newest firmware info.
                            forceUpdate.put(devid,devFirmwaveInfos.get(0).getNewestFirmwaveInfo().isForceUpdate());
                            Log.e("CHECKROM","--------- 升级状态为： "+ status+"升级类型 ："+ UpgradeTypeUtil.getUpgradeType(devid)+" 是否强制 ："+devFirmwaveInfos.get(0).getNewestFirmwaveInfo().isForceUpdate());
                            // The view updates whenever any device answers.
                            if (firmwareListView != null) {
                                firmwareListView.onGetFirmwareUpdateState(devUpdateState,forceUpdate);
                                Log.e("CHECKROM","---------查询到所有设备固件信息");
                            }

                            // Status 2 keeps the device under watch; other values end with this
                            // single report.
                            if (status ==2) {
                                //开始定时更新
                                timeCheckUpdateState(context, devid);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });
        }

    }

    /**
     * Counts timer runs for the log only; it is never reset, so it keeps counting across polls.
     */
    private int checktime = 0;
    private void timeCheckUpdateState(final Context context, final String deviceId) {
        // While a timer is running, later calls do nothing, so only the device that started it is
        // polled.
        if (mTimer == null) {
            mTimer = new Timer();
            // Runs on the Timer's own thread, first after 500 ms and then every 4000 ms; the
            // results are moved to the main thread.
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    checktime++;
                    FirmwaveChecker.checkFirmwave(BaseApplication.mContext, UserCache.getCache().getUser().getAccountName(), Arrays.asList(deviceId), UpgradeTypeUtil.getUpgradeType(deviceId))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<List<DevFirmwaveInfo>>() {
                                @Override
                                public void call(List<DevFirmwaveInfo> devFirmwaveInfos) {
                                    int status = UpgradeStatusHelper.getUpgradeStatus(context, deviceId);
                                    devUpdateState.put(deviceId,status);
                                    forceUpdate.put(deviceId,devFirmwaveInfos.get(0).isNeedUpgrade());

                                    if (firmwareListView != null) {
                                        firmwareListView.onGetFirmwareUpdateState(devUpdateState,forceUpdate);
                                    }
                                    Log.e("CHECKROM","----------检查次数 ： "+checktime +" ---升级状态 ： "+ status);

                                    // Any of these statuses ends polling; status 2 or any other
                                    // value keeps it going.
                                    if (status == 3 || status ==1 || status ==0 || status==4) {
                                        cancelTimeCheck();
                                    }
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    // A single failed check ends polling.
                                    cancelTimeCheck();
                                    Log.e("CHECKROM","---------检查失败 throwable: "+ throwable.getMessage());
                                }
                            });
                }
            },500,4000);
        }
    }

    //停止定时任务
    public void cancelTimeCheck() {
        // Cancelling and clearing the field lets a later status 2 start a fresh timer.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
