/*
 * Polls one device, found in the device cache by the ID given to the constructor, for Wi-Fi signal
 * quality every three seconds and for battery status every minute. Each result goes to a listener
 * on the Android main thread. Each watcher method builds an RxJava interval stream that sends one
 * SDK command per tick and stores its Subscription in a field, and cancelMonitorWatcher
 * unsubscribes both. The two watchers are independent, but each field holds only the latest
 * subscription, so a watcher started twice leaves its first stream out of reach of
 * cancelMonitorWatcher.
 */
package video.presenter;

import android.util.Log;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.request.GetBatteryStatusRequest;
import com.velravik.sdk.device.service.response.GetBatteryStatusResponse;
import com.velravik.sdk.device.service.response.GetConnecitonInfoResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import video.view.OnBatteryChangeListener;
import video.view.OnWifiSignalChangeListener;

public class LowPowerStatePresenter {


    /**
     * Live Wi-Fi polling stream; null until onWifiSignalWatcher runs.
     */
    private Subscription GetConnecitonInfoSubscribe;
    /**
     * Live battery polling stream; null until onBatteryWatcher runs.
     */
    private Subscription GetBatteryInfoSubscribe;
    private String deviceID;


    public LowPowerStatePresenter(String deviceID) {
        this.deviceID = deviceID;
    }


    /**
     * 定时获取Wifi信号
     *
     * @param OnWifiSignalChangeListen Wifi信号强度回调
     */
    public void onWifiSignalWatcher(final OnWifiSignalChangeListener OnWifiSignalChangeListen) {
        // The device is looked up once here and the same instance is reused on every tick, so a
        // later change in the cache is not picked up until the watcher is started again.
        final Device device = DeviceCache.getInstance().getDevice(deviceID);
        // An initial delay of 0 makes the first poll immediate, then one every 3000 ms (0 s, 3 s,
        // 6 s and so on). flatMap merges the replies, so a reply slower than three seconds can
        // overlap the next request. An error from any single request ends the whole stream.
        GetConnecitonInfoSubscribe = Observable
                .interval(0, 3000, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Long, Observable<GetConnecitonInfoResponse>>() {
                    @Override
                    public Observable<GetConnecitonInfoResponse> call(Long aLong) {
                        return Velravik.get().getDeviceSdk().command().getConnectionInfo(device.getCmdDeviceInfo());
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetConnecitonInfoResponse>() {
                    @Override
                    public void call(GetConnecitonInfoResponse getConnecitonInfoResponse) {
                        LogUtil.d("GetConnectInfoResponse", getConnecitonInfoResponse.toString());
                        if (OnWifiSignalChangeListen != null) {
                            // Only the Wi-Fi quality value is passed on, and observeOn makes this
                            // call run on the main thread.
                            OnWifiSignalChangeListen.onWifiSignalChange(getConnecitonInfoResponse.getWifi_quality());

                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Reaching this handler means the interval has ended; nothing here
                        // restarts polling.
                        throwable.printStackTrace();
                        Log.d("connectionInfo", "get connection info error:" + throwable.getMessage());
                    }
                });
    }

    /**
     * 定时获取电池信息
     *
     * @param onBatteryChangeListen 电池信号强度回调
     */
    public void onBatteryWatcher(final OnBatteryChangeListener onBatteryChangeListen) {
        final Device device = DeviceCache.getInstance().getDevice(deviceID);
        // Same pattern as the Wi-Fi watcher with a one-minute period: the first poll is immediate,
        // then one every 60 seconds.
        GetBatteryInfoSubscribe = Observable.interval(0, 1, TimeUnit.MINUTES)
                .flatMap(new Func1<Long, Observable<GetBatteryStatusResponse>>() {
                    @Override
                    public Observable<GetBatteryStatusResponse> call(Long aLong) {
                        GetBatteryStatusRequest request = new GetBatteryStatusRequest();
                        // Battery status is always requested for channel 1.
                        request.setChannelNo(1);
                        Observable<GetBatteryStatusResponse> response = Velravik.get().getDeviceSdk().command().getBatteryStatus(device.getCmdDeviceInfo(), request);
                        return response;
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetBatteryStatusResponse>() {
                    @Override
                    public void call(GetBatteryStatusResponse getBatteryStatusResponse) {
                        LogUtil.d("GetBatteryStatusResponse", getBatteryStatusResponse.toString());
                        if (onBatteryChangeListen != null) {
                            int batteryLevelTotal = getBatteryStatusResponse.getBattery_size();
                            int batteryLevel = getBatteryStatusResponse.getBattery_free();
                            // Remaining charge comes first and total capacity second: a response
                            // with battery_free 40 and battery_size 100 gives onBatteryChange(40,
                            // 100).
                            onBatteryChangeListen.onBatteryChange(batteryLevel, batteryLevelTotal);

                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are only logged; as with Wi-Fi, polling stops after the first
                        // failure.
                        Log.d("connectionInfo", "get battery status error:" + throwable.getMessage());
                    }
                });
    }


    /**
     * 取消定时监听事件
     */
    public void cancelMonitorWatcher() {
        // Either watcher may never have been started, so each subscription is null-checked.
        // Unsubscribing stops its timer and any further listener calls.
        if (GetConnecitonInfoSubscribe != null) {
            GetConnecitonInfoSubscribe.unsubscribe();
        }
        if (GetBatteryInfoSubscribe != null) {
            GetBatteryInfoSubscribe.unsubscribe();
        }
    }

}
