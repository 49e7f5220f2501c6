/*
 * Implements the settings model over the device cache and SDK platform services. Each method
 * returns an Observable, and a missing device or an empty info list surfaces through onError
 * instead of a null return.
 */
package com.lenovo.danale.camera.devsetting.model;

import android.util.Log;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.countrycode.Language;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;
import com.velravik.sdk.platform.result.deviceinfo.v4.DeviceBaseInfoResultV4;
import com.velravik.sdk.platform.result.v5.client.GetRegionCodesResult;
import com.velravik.sdk.platform.service.v5.ClientService;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.functions.Func1;

public class SettingModelImpl implements SettingModel {

    @Override
    public Observable<Device> getDevice(String deviceID) {
        Device device = DeviceCache.getInstance().getDevice(deviceID);
        // Wraps a synchronous cache lookup; a missing device becomes an error rather than an empty
        // stream.
        return device != null? Observable.just(device) : Observable.<Device>error(new Throwable("device not in cache "));
    }

    @Override
    public Observable<DeviceBaseInfo> getEnterpriseInfo(String deviceId){
        // The SDK query takes a list of ids, so the single id is wrapped in a one-element list.
        List<String> deviceidIdList = new ArrayList<>();
        deviceidIdList.add(deviceId);
        return Velravik.get().getPlatformDeviceInfoService().getDeviceBaseInfo(8912,deviceidIdList)
                .flatMap(new Func1<DeviceBaseInfoResultV4, Observable<DeviceBaseInfo>>() {
                    @Override
                    public Observable<DeviceBaseInfo> call(DeviceBaseInfoResultV4 result) {
                        List<DeviceBaseInfo> deviceBaseInfoList = result.getDeviceBaseInfoList();
                        // Only the first entry is used, which matches the single id requested; a
                        // null or empty list is turned into an error.
                        return deviceBaseInfoList != null && !deviceBaseInfoList.isEmpty() ? Observable.just (deviceBaseInfoList.get(0)) :
                                Observable.<DeviceBaseInfo>error(new Throwable("no enterprise base info "));
                    }
                });
    }



    @Override
    public Observable<GetRegionCodesResult> obtainCountryCodelist() {
        Log.e("LANGUAGE", Locale.getDefault().getLanguage());
        // The language is read from the locale on every call, so a locale change takes effect on
        // the next request. For example, 'zh' gets Chinese names, and any other language, such as
        // 'en' or 'fr', gets English.
        if (Locale.getDefault().getLanguage().equals("zh")) {
            return ClientService.getService().getRegionCodes(1, Language.CHINESE);
        } else {
            return ClientService.getService().getRegionCodes(1, Language.ENGLISH);
        }

   }
}
