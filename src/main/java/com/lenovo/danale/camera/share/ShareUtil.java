/*
 * Static helpers that filter the devices in the SDK's DeviceCache into ID lists for the sharing
 * screens, and open the share screen for one device. Each list method walks getAllDevices once,
 * keeps the cache's order and stores no state. judgeShareDevJumpActivity queries the sharer list
 * asynchronously. On the main thread it then opens ShareToUserActivity with a one-element device
 * list in every outcome, including a failed query.
 */
package com.lenovo.danale.camera.share;

import android.app.Activity;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v5.DeviceSharedUserInfo;
import com.velravik.sdk.platform.result.v5.deviceinfo.ListDeviceSharerResult;
import com.velravik.sdk.sharepermission.DeviceSharePermissionHelper;
import com.velravik.sdk.utils.device.DeviceHelper;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ShareUtil {
    // 所有没有设备分享给别人的设备id
    public static ArrayList<String> getNotSharedDeviceIds(List<String> sharedDeviceIds) {
        ArrayList<String> notSharedDeviceIds = new ArrayList<>();
        List<Device> allDevice = DeviceCache.getInstance().getAllDevices();
        for (Device device : allDevice) {
            if (DeviceHelper.isMyDevice(device) &&
                !sharedDeviceIds.contains(device.getDeviceId()) &&
                //hub产品过滤
                (!device.getProductTypes().contains(ProductType.HUB) || device.getDeviceType() == DeviceType.IPC_HUB) &&
                //过滤智能锁产品
                !device.getProductTypes().contains(ProductType.SMART_LOCK)
                    ) {
                notSharedDeviceIds.add(device.getDeviceId());
            }
        }
        return notSharedDeviceIds;
    }

    // 所有我的设备id
    public static ArrayList<String> getAllMyDeviceIdList() {
        ArrayList<String> deviceIds = new ArrayList<>();
        List<Device> allDevice = DeviceCache.getInstance().getAllDevices();
        for (Device device : allDevice) {
            if (!device.getProductTypes().contains(ProductType.SMART_LOCK) && DeviceHelper.isMyDevice(device) &&
                    //hub设备过滤
                    (!device.getProductTypes().contains(ProductType.HUB) ||
                            device.getDeviceType() == DeviceType.IPC_HUB)) {
                deviceIds.add(device.getDeviceId());
            }
        }
        return deviceIds;
    }
    // 报警设备id列表
    public static ArrayList<String> getAllAlarmDeviceIdList() {
        ArrayList<String> deviceIds = new ArrayList<>();
        List<Device> allDevice = DeviceCache.getInstance().getAllDevices();
        for (Device device : allDevice) {
            // A device is skipped only when all five tests hold, so it is kept if any one of them
            // fails. That happens when the signed-in account owns it (compared
            // case-insensitively), when it is a doorbell or visual garage door, when it is my
            // sub-device, or when it is another account's device whose share grants alarm push
            // permission. Example: a camera owned by someone else and lacking that permission
            // passes every test and is skipped.
            if(!UserCache.getCache().getUser().getAccountName().toLowerCase().equals(device.getOwnerAccount().toLowerCase())
                    && !device.getProductTypes().contains(ProductType.DOORBELL)
                    && !device.getProductTypes().contains(ProductType.VISUAL_GARAGE_DOOR)
                    && (!DeviceHelper.isMyDevice(device) || !DeviceHelper.isSubDevice(device))
                    && (DeviceHelper.isMyDevice(device) || !DeviceSharePermissionHelper.isGivenAlarmPushPermission(device))){
                continue;
            }
            deviceIds.add(device.getDeviceId());
        }
        return deviceIds;
    }

    public static void judgeShareDevJumpActivity(final Activity context, final String devId) {
        Velravik.get().getDeviceInfoService().listDeviceSharer(1).observeOn
                (AndroidSchedulers.mainThread()).subscribe(new Action1<ListDeviceSharerResult>() {
            @Override
            public void call(ListDeviceSharerResult listDeviceSharerResult) {
                List<DeviceSharedUserInfo> sharedUserInfos = listDeviceSharerResult.getSharedUserInfos();
                if(sharedUserInfos !=null && sharedUserInfos.size() >0){
                    List<String> list = new ArrayList<>();
                    list.add(devId);
                    ShareToUserActivity.startActivity(context, list);
                }else{
                    List<String> list = new ArrayList<>();
                    list.add(devId);
                    ShareToUserActivity.startActivity(context, list);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                List<String> list = new ArrayList<>();
                list.add(devId);
                ShareToUserActivity.startActivity(context, list);
            }
        });
    }

}
