/*
 * Presenter that links a device settings screen to its model, the device cache and the SDK
 * services. It loads a device's alias and enterprise thumbnail, removes a device in one of three
 * ways based on ownership and whether it is a sub-device, keeps a preference list of device IDs
 * with alarms closed, derives an armed or disarmed state from alarm levels, and builds a label
 * list of voice abilities. Each asynchronous result is observed on the Android main thread and
 * then pushed to the view given in the constructor. getCurrentCountryCode sets the global current
 * country code before it calls obtainVoiceAbility, which reads that code.
 */
package com.lenovo.danale.camera.devsetting.presenter;

import android.util.Log;

import base.module.BaseApplication;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.device.service.request.GetAlarmRequest;
import com.velravik.sdk.device.service.response.GetAlarmResponse;
import com.velravik.sdk.iotdevice.func.base.BaseFunc;
import com.velravik.sdk.iotdevice.func.base.NotSupportFuncException;
import com.velravik.sdk.iotdevice.func.hub.HubFunc;
import com.velravik.sdk.iotdevice.func.hub.result.DeleteSubDeviceResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;
import com.velravik.sdk.platform.result.v5.client.GetRegionCodesResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceDelResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceShareDelResult;
import com.velravik.sdk.platform.service.v5.DeviceInfoService;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.devsetting.model.SettingModel;
import com.lenovo.danale.camera.devsetting.view.DevSettingView;
import com.lenovo.danale.camera.preference.GlobalPrefs;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 获取设备信息和防区状态，删除设备
 */
public class SettingPresenterImpl implements SettingPresenter {
    SettingModel model;
    DevSettingView view;
    /**
     * Last alarm response accepted by loadSecurityState; it is assigned only there, and only while
     * a view is attached.
     */
    GetAlarmResponse alarmInfo;
    /**
     * Set by installDevice and replaced on each call.
     */
    private BaseFunc baseFunc;

    public SettingPresenterImpl(SettingModel model, DevSettingView view) {
        this.model = model;
        this.view = view;
    }

    /**
     * Wraps the device in an anonymous BaseFunc of product type SYLPH whose install only defers to
     * the parent. A NotSupportFuncException is printed and swallowed, so the caller gets no sign
     * that the install failed.
     */
    public void installDevice(Device device){
        baseFunc =new BaseFunc(ProductType.SYLPH) {
            @Override
            public void install(Device device) throws NotSupportFuncException {
            super.install(device);
            }
        };
        try {
            baseFunc.install(device);
        } catch (NotSupportFuncException e) {
            e.printStackTrace();
        }
    }
    /**
     * 获取设备别名和企业缩略图
     *
     * @param deviceId 设备ID
     */

    @Override
    public void loadData(String deviceId) {
        // Alias and thumbnail come from two independent subscriptions, so the view may receive
        // them in either order. Errors from both are dropped and leave the view unchanged.
        model.getDevice(deviceId).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Action1<Device>() {
            @Override
            public void call(Device device) {
                view.onGetDeviceAlias(device.getAlias());
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });

        model.getEnterpriseInfo(deviceId).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DeviceBaseInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(DeviceBaseInfo deviceBaseInfo) {
                        // The thumbnail is delivered only while a view is attached.
                        if (view != null) {
                            view.onGetEnterpriseThumnail(deviceBaseInfo.getPhotoPath());
                        }
                    }
                });
        startTime(deviceId);

    }
    /**
     * 注销或分享者取消分享设备
     */
    @Override
    public void deleteDevice(String deviceId) {
        // Loading is shown before any branch runs; each branch ends it through onLoadFinish when
        // its request succeeds or fails. The three branches cover own non-sub devices, own
        // sub-devices and devices that are not the user's. Each condition looks the device up in
        // the cache again.
        view.onLoading();
              if(DeviceHelper.isMyDevice(DeviceCache.getInstance().getDevice(deviceId))
                && !DeviceHelper.isSubDevice(DeviceCache.getInstance().getDevice(deviceId))){
                    Log.e("DELETEDEVICE","delete my device");
                    // Own device that is not a sub-device: the whole device is deleted through the
                    // device info service.
                    DeviceInfoService.getDeviceInfoService().delDevice(8912, deviceId).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<UserDeviceDelResult>() {
                                @Override
                                public void call(UserDeviceDelResult userDeviceDelResult) {

                                    if (view != null) {
                                        view.onLoadFinish();
                                        view.onDeviceDeleted();
                                    }
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    view.onLoadFinish();
                                    view.onDeviceDeletedFail();
                                }
                            });



        }

            else if(DeviceHelper.isMyDevice(DeviceCache.getInstance().getDevice(deviceId))
                    && DeviceHelper.isSubDevice(DeviceCache.getInstance().getDevice(deviceId))){
        // Own sub-device: the deletion goes through the hub, so a HubFunc is installed on the hub
        // device found by the sub-device's hub ID.
        Log.e("DELETEDEVICE","delete my sub device");
                HubFunc hubFunc = new HubFunc();
                try {
                    // If the install throws, the exception is only printed and deleteSubDevice
                    // below is still called.
                    hubFunc.install(DeviceCache.getInstance().getDevice(DeviceCache.getInstance().getDevice(deviceId).getHubDeviceId()));
                } catch (NotSupportFuncException e) {
                    e.printStackTrace();
                }
                hubFunc.deleteSubDevice(1,deviceId).observeOn(AndroidSchedulers
                        .mainThread()).subscribe(new Action1<DeleteSubDeviceResult>() {
                    @Override
                    public void call(DeleteSubDeviceResult deleteSubDeviceResult) {
                        // Logs the hub's result before the view is told that the device is gone.
                        Log.e("DELETEDEVICE","delete sub device deleteSubDeviceResult"+deleteSubDeviceResult.toString());
                        if (view != null) {
                            view.onLoadFinish();
                            view.onDeviceDeleted();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e("DELETEDEVICE","delete sub device throwable"+throwable.toString());
                        if (view != null) {
                            view.onLoadFinish();
                            view.onDeviceDeletedFail();
                        }
                    }
                });
            }else if(!DeviceHelper.isMyDevice(DeviceCache.getInstance().getDevice(deviceId))){
                // Device shared with this user: only the share is removed, not the device itself.
                Log.e("DELETEDEVICE","delete share device");
                DeviceInfoService.getDeviceInfoService().delSharedDevice(1, deviceId).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<UserDeviceShareDelResult>() {
                            @Override
                            public void call(UserDeviceShareDelResult userDeviceDelResult) {
                                if (view != null) {
                                    view.onLoadFinish();
                                    view.onDeviceDeleted();
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                view.onLoadFinish();
                                view.onDeviceDeletedFail();
                            }
                        });

            }
            startTime(deviceId);
    }
    /**
     * 记录关闭报警的设备ID
     */
    @Override
    public void setAlarm(String deviceID, boolean open) {
        // With no cached device the preference list is left untouched.
        Device device = DeviceCache.getInstance().getDevice(deviceID);
        if(device != null ){
                if(open){
                    // The stored value is a comma-separated list of device IDs that have alarms
                    // closed. When the ID is listed, opening drops the last character, cuts out the
                    // first match of this ID, and ends the list with a comma again. For example,
                    // "a1,b2," becomes "a1,b2", then ",b2", then ",b2,".
                    String siteID = GlobalPrefs.getPreferences(BaseApplication.mContext).getCloseAlarmDeviceId();
                   if(siteID.contains(deviceID)){
                       siteID = siteID.substring(0,siteID.length() - 1);
                       siteID = siteID.substring(0,siteID.indexOf(deviceID)) + siteID.substring(siteID.indexOf(deviceID) + deviceID.length()) + ",";
                   }
                   // Written back even when the ID was not listed, in which case the stored value
                   // does not change.
                   GlobalPrefs.getPreferences(BaseApplication.mContext).putCloseAlarmDeviceId(siteID);
            }else {
                    // Closing does not check for an existing entry, so closing the same device
                    // twice lists its ID twice.
                    String siteID =GlobalPrefs.getPreferences(BaseApplication.mContext).getCloseAlarmDeviceId();
                    // Closing appends the ID and its comma, keeping the list comma-terminated.
                    GlobalPrefs.getPreferences(BaseApplication.mContext).putCloseAlarmDeviceId(siteID + deviceID + ",");
                }
                Log.e("ALARMCLOSE","put close device id"+deviceID);
        }
        startTime(deviceID);
    }

    @Override
    public void loadSecurityState(String deviceID, int chanNo) {
        // Final because the subscriber below reads it to pick the doorbell or detection rules.
        final Device device = DeviceCache.getInstance().getDevice(deviceID);
        if(device != null ){
            GetAlarmRequest getAlarmRequest = new GetAlarmRequest();
            // Only the given channel's alarm settings are requested.
            getAlarmRequest.setCh_no(chanNo);
            Velravik.get().getDeviceSdk().command().getAlarm(device.getCmdDeviceInfo(),getAlarmRequest).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<GetAlarmResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(GetAlarmResponse getAlarmResponse) {
                       // When no view is attached the response is ignored entirely and alarmInfo
                       // is not updated.
                       if (view != null) {
                           alarmInfo = getAlarmResponse;
                           AlarmLevel motion_detection = getAlarmResponse.getMotion_detection();

                           // Doorbells go by PIR detection alone: a closed PIR level reports
                           // disarmed (false), and Low, Medium or High reports armed (true).
                           if(device.getProductTypes().contains(ProductType.DOORBELL)){
                               if(getAlarmLevelString(getAlarmResponse.getPir_detection()) == R.string.alarm_level_close){
                                   view.onGetSecurityState(false);
                               }else {
                                   view.onGetSecurityState(true);
                               }

                           }else {
                               // 所有支持的侦测都关闭时才视为撤防
                               if ((DeviceFeatureHelper.isSupportDetectionMotion(device) && getAlarmLevelString(motion_detection) == R.string.alarm_level_close) || !DeviceFeatureHelper.isSupportDetectionMotion(device) ) {
                                   // Example: a device that supports motion and PIR but not voice,
                                   // with motion Low and PIR closed, fails the motion test, so the
                                   // outer else reports armed (true). With motion closed, the
                                   // voice test passes because voice is unsupported, and the
                                   // closed PIR then gives disarmed (false).
                                   if ((DeviceFeatureHelper.isSupportDetectionVoice(device) && getAlarmLevelString(getAlarmResponse.getOpensound_detection()) == R.string.alarm_level_close) || !DeviceFeatureHelper.isSupportDetectionVoice(device) ){
                                       if ((DeviceFeatureHelper.isSupportPIR(device) && getAlarmLevelString(getAlarmResponse.getPir_detection()) == R.string.alarm_level_close) || !DeviceFeatureHelper.isSupportPIR(device)) {
                                           view.onGetSecurityState(false);
                                       }else {
                                           view.onGetSecurityState(true);

                                       }
                                   }else {
                                       view.onGetSecurityState(true);
                                   }
                               }else {
                                   view.onGetSecurityState(true);
                               }
                           }

                       }

                        }
                    });
            startTime(deviceID);
        }
    }

    @Override
    public void obtainVoiceAbility(String deviceId) {
        // Nothing reaches the view when the device is not cached, has no voice ability list, or
        // lacks voice control support.
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        List<String> voicelist = device != null ? device.getVoiceAbilityList() : null;
        if(voicelist != null && DeviceFeatureHelper.isSupportVoiceControl(device)){
            StringBuilder s = new StringBuilder();
            // Each known type string is mapped to a localized label and a comma is appended after
            // it. An unrecognised string leaves the label empty but still adds a comma. For
            // example, one known type followed by an unknown one builds "Label,," and trimming
            // gives "Label,".
            for(String voiceType : voicelist){
                String type ="";
                if(("alexa").equals(voiceType)){
                    type = BaseApplication.mContext.getString(R.string.alexa);
                }else if(("gassist").equals(voiceType)){
                    type = BaseApplication.mContext.getString(R.string.google_assistant);
                } else if(("tmall").equals(voiceType)){
                    // This type is listed only when the current country's phone code is "86".
                    // Otherwise it is skipped without a comma. The code comes from
                    // BaseApplication.currentCountryCode, which getCurrentCountryCode sets.
                    if(BaseApplication.currentCountryCode.getPhoneCode().equals("86")){
                        type = BaseApplication.mContext.getString(R.string.tmall_genie);
                    }else {
                        continue;
                    }
                }else if(("iflytek").equals(voiceType)){
                    type = BaseApplication.mContext.getString(R.string.iflytek);
                }else if(("rest").equals(voiceType)){
                    type = BaseApplication.mContext.getString(R.string.rest);
                }
                s.append(type).append(",");
            }
            // Removes the trailing comma. The builder stays empty when the list is empty or every
            // entry is skipped, and the view then gets an empty string.
            if(s.length() > 0){
                s.deleteCharAt(s.length() - 1);
            }
            if(view != null){
                view.onGetVoiceAbility(String.valueOf(s));
            }

        }

    }
    /**
     * Maps an alarm level to a string resource ID: Low, Medium and High get their own labels, and
     * every other level gets the close label. Callers compare the result with alarm_level_close to
     * test whether a detection is off. A null level makes the switch throw NullPointerException.
     */
    private int getAlarmLevelString(AlarmLevel alarmLevel) {
        int resId;

        switch (alarmLevel) {
            case Low:
                resId = R.string.alarm_level_low;
                break;
            case Medium:
                resId = R.string.alarm_level_medium;
                break;
            case High:
                resId = R.string.alarm_level_high;
                break;
            default:
                resId = R.string.alarm_level_close;
                break;
        }

        return resId;
    }
    public void startTime(String id){
    }

    @Override
    public void getCurrentCountryCode(final String deviceID) {
        // Errors from the region code request are dropped, and neither the country code nor the
        // voice abilities are updated then.
        model.obtainCountryCodelist().observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Action1<GetRegionCodesResult>() {
                    @Override
                    public void call(GetRegionCodesResult countryCodeResult) {
                        // Every entry flagged as default replaces the global country code and
                        // reruns obtainVoiceAbility. With two defaults the view is updated twice
                        // and the last one wins. With none, nothing happens.
                        for(int i=0;i<countryCodeResult.getCountryCodes().size();i++) {
                            if (((CountryCode) countryCodeResult.getCountryCodes().get(i)).isDefault()) {
                                BaseApplication.currentCountryCode = (CountryCode) countryCodeResult.getCountryCodes().get(i);
                                obtainVoiceAbility(deviceID);
                            }

                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }
}
