/*
 * Keeps one manager per device id to put idle devices to sleep. startTime checks the cached device
 * for the suspend feature, resets a 120-tick countdown and runs it once per second; when the count
 * drops below zero it sends a suspend request, closes the device connection and tears the timer
 * down. stopTime cancels that countdown, while startSuspendTimer separately sends cancel-suspend
 * requests every 500 ms and then stops itself. Static helpers start SDK calls on new threads and
 * ignore their results.
 */
package base.module;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.SuspendLevel;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceOnlineInfo;
import com.velravik.sdk.platform.result.device.GetDeviceOnlineInfoResult;
import com.velravik.sdk.platform.result.device.SetSuspendResult;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 *  @desc: [设备休眠（suspend）管理类，倒计时结束后让设备休眠并断开连接]
 */

public class SuspendManager {
    /**
     * Maps a device id to its manager; this class adds entries and never removes them.
     */
    private volatile static Map<String, SuspendManager> instances = new HashMap<>();

    /**
     * Countdown start in seconds, because the task ticks once per second.
     */
    private static final int COUNT_DEFAULT = 120;

    private TimerTask timerTask;
    private Timer timer;

    TimerTask suspendTimerTask;
    Timer suspendTimer;

    private int count = COUNT_DEFAULT;

    int suspendCount = 0;

    private String id;

    private SuspendManager(String id) {
        this.id = id;
    }

    public static SuspendManager getInstance(String id) {
        // Checked again inside the lock so two callers racing for a new id store one instance.
        if (instances.get(id) == null) {
            synchronized (SuspendManager.class) {
                if (instances.get(id) == null) {
                    instances.put(id, new SuspendManager(id));
                }
            }
        }

        return instances.get(id);
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void startTime() {
        final Device device = DeviceCache.getInstance().getDevice(id);

        if (DeviceFeatureHelper.isSuspend(device)) {
            // Each call resets the count to 120, so calling again while the countdown runs
            // postpones suspension; the existing timer keeps running.
            setCount(120);

            if (timerTask == null) {
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        // Runs on the Timer thread. Ticks that take the count from 120 down to 0
                        // only log the remaining time; the 121st tick makes it -1 and triggers
                        // suspension, about 121 seconds after start.
                        count--;

                        if (count < 0) {
                            suspend(device, SuspendLevel.SUSPEND);
                            // Both task and timer are nulled so a later startTime builds fresh
                            // ones, since a cancelled Timer or TimerTask cannot be scheduled
                            // again.
                            timerTask.cancel();
                            timer.cancel();
                            timerTask = null;
                            timer = null;

                            LogUtil.d("suspend", "id: " + id +", Command end");
                            LogUtil.d("suspend", "id: " + id +", suspend");
                        } else {
                            LogUtil.d("suspend", "id: " + id +", Command time : " + count + "s");
                        }
                    }
                };
            }

            // Schedules only when no timer exists, so repeated calls never start a second
            // countdown.
            if (timer == null) {
                timer = new Timer();
                timer.schedule(timerTask, 1000, 1000);
            }
        }
    }

    public void stopTime() {
        // Nulls both so the next startTime creates a new task and timer.
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void startSuspendTimer(final Device device) {
        if (suspendTimerTask == null) {
            suspendTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // Ticks at 0, 500, 1000 and 1500 ms, with counts 0 to 3, send cancel-suspend;
                    // the fifth tick, at 2000 ms, cancels the timer.
                    if (suspendCount < 4) {
                        suspend(device, SuspendLevel.CANCEL_SUSPEND);
                    } else {
                        cancelSuspendTimer();
                    }

                    suspendCount++;
                }
            };
        }

        if (suspendTimer == null) {
            suspendTimer = new Timer();
            suspendTimer.schedule(suspendTimerTask, 0, 500);
        }
    }

    public void cancelSuspendTimer() {
        // Resets the counter, then cancels and nulls the task and timer so startSuspendTimer can
        // build fresh ones.
        suspendCount = 0;

        if (suspendTimerTask != null) {
            suspendTimerTask.cancel();
            suspendTimerTask = null;
        }

        if (suspendTimer != null) {
            suspendTimer.cancel();
            suspendTimer = null;
        }
    }

    public static void closeAll() {
        // Asks the SDK to close every device connection; the response is ignored and no error
        // handler is supplied.
        Velravik.get().getDeviceSdk().command().closeAllConn().subscribe(new Action1<BaseCmdResponse>() {
            @Override
            public void call(BaseCmdResponse baseCmdResponse) {

            }
        });
    }

    /**
     * Queries online info for a one-element id list and only logs each returned entry; errors are
     * swallowed.
     */
    public static void getSuspendInfo(Device device) {
        List<String> deviceIds = new ArrayList<>();
        deviceIds.add(device.getDeviceId());

        Velravik.get().getSuspendService().getDeviceOnlineInfo(1, deviceIds)
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Action1<GetDeviceOnlineInfoResult>() {
                    @Override
                    public void call(GetDeviceOnlineInfoResult getDeviceOnlineInfoResult) {

                        List<DeviceOnlineInfo> deviceOnlineInfos = getDeviceOnlineInfoResult.deviceOnlineInfos;

                        for (DeviceOnlineInfo deviceOnlineInfo : deviceOnlineInfos) {
                            LogUtil.d("get_suspend", "deviceOnlineInfo=" + deviceOnlineInfo.toString());
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Sends the requested suspend level for the device, dropping the result and errors. For
     * SUSPEND it also closes the command connection, and the two requests start without waiting
     * for each other.
     */
    public static void suspend(Device device, SuspendLevel suspendLevel) {
        Velravik.get().getSuspendService().setSuspend(1, device.getDeviceId(), suspendLevel)
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Action1<SetSuspendResult>() {
                    @Override
                    public void call(SetSuspendResult setSuspendResult) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });

        if (SuspendLevel.SUSPEND == suspendLevel) {
            Velravik.get().getDeviceSdk().command().closeConn(device.getCmdDeviceInfo())
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(new Action1<BaseCmdResponse>() {
                        @Override
                        public void call(BaseCmdResponse baseCmdResponse) {
                            LogUtil.d("suspend", "close conection success");
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });
        }
    }

    /**
     * Callback contract keyed by device id, matching the per-id instances above.
     */
    public interface TimeCount {
        void startTime(String id);
    }
}
