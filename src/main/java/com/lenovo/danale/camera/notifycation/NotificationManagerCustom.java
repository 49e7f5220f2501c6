/*
 * Turns alarm push messages and system messages into Android notifications through a lazily
 * created singleton. Alarm messages pass a per-device mute list and a global alarm switch, get a
 * title by message type, and are labelled with the device's alias or name from the cache or
 * database. They post under one of three ids, so a new smoke, door-magnetic or other alarm
 * replaces only the earlier one of the same kind. System messages post under one id per share or
 * pay subtype. Tap targets depend on isAppBeKilled, and on API 26 and later
 * initNotificationChannel must run first, because the builders set its channel ids.
 */
package com.lenovo.danale.camera.notifycation;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;

import base.module.BaseApplication;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.DeviceDao;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.message.system.SdkBaseSysMsg;
import com.velravik.sdk.platform.message.system.SdkPaySysMsg;
import com.velravik.sdk.platform.message.system.SdkShareSysMsg;
import com.velravik.sdk.utils.LogUtil;
import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.account.view.SplashActivityNew;
import com.lenovo.danale.camera.preference.GlobalPrefs;

public class NotificationManagerCustom {

    //alarm parameter
    //区分预警推送的id，保证几个预警消息的推送可以在通知栏上根据deviceid和type同时存在
    private static final int NORMAL_PUSH_MSG_ID = 1001;
    private static final int SMOKE_PUSH_MSG_ID = 1002;
    private static final int DOOR_PUSH_MSG_ID = 1003;
    /**
     * Channel id set on alarm builders; it must match the id registered in
     * initNotificationChannel.
     */
    private static final String alarmhannel = "alarm_type";
    /**
     * Volatile so that double-checked locking in getInstance never publishes a partly built
     * instance.
     */
    private static volatile NotificationManagerCustom mInstance;
    //system parameter
    //区分系统消息的id，如果先后收到几个同类型系统消息，相同id会导致后来的类型消息覆盖原先的，这样就避免了
    private static final int SYS_SHARE_MSG_ID = 1004;
    private static final int SYS_PAY_MSG_ID = 1005;
    private static final String systemChannel = "system_type";

    private NotificationManagerCustom() {

    }

    /**
     * Double-checked locking: the lock is taken only while the instance is still null, and the
     * second check stops two threads from both constructing it.
     */
    public static NotificationManagerCustom getInstance() {
        if (mInstance == null) {
            synchronized (NotificationManagerCustom.class) {
                if (mInstance == null) {
                    mInstance = new NotificationManagerCustom();
                }
            }
        }
        return mInstance;
    }


    public void notifyAlarmMsg(PushMsg msg) {
        showAlarmMsgNotification(msg);
    }

    public void notifySysMsg(SdkBaseSysMsg msg) {
        showSysMsgNotification(msg);
    }

    public void showAlarmMsgNotification(PushMsg msg) {

        // The preference is one string, so contains only tests whether the device id occurs
        // anywhere within it.
        String closeAlarmDeviceID = GlobalPrefs.getPreferences(BaseApplication.mContext).getCloseAlarmDeviceId();

        //不是门铃时，且，设备ID包含在不再提醒列表的ID内，，如果是门铃的话，，继续显示推送，，如果不是，，直接返回，，不显示推送，，不再提醒
        if (closeAlarmDeviceID.contains(msg.getAlarmDeviceId()) && msg.getMsgType() != PushMsgType.DOOR_BELL_PUSH) {
            return;
        }
        //先判断一下是否开启了消息推送
        if (GlobalPrefs.getPreferences(BaseApplication.mContext).getAlarmStatus() == 0) {
            return;//关闭状态，直接本地拦截
        }
        LogUtil.e("pushMsg", "pushMsg fwType = " + msg.getMsgType() + "; deviceId = " + msg.getAlarmDeviceId() + "; push_id = " + msg.getMsgId());
        // Door bell messages get past the mute check above but stop here, so they never post a
        // notification.
        if (msg.getMsgType() == PushMsgType.DOOR_BELL_PUSH) {
            return;
        }

        Notification.Builder builder1 = new Notification.Builder(BaseApplication.mContext);
        // Channel ids exist only from API 26; older versions ignore channels.
        if (Build.VERSION.SDK_INT >= 26) {
            builder1.setChannelId(alarmhannel);
        }
        builder1.setAutoCancel(true);
        int rInt = generatePushMsgTitle(msg.getMsgType());
        builder1.setContentTitle(BaseApplication.mContext.getString(rInt));
        Device dev = DeviceCache.getInstance().getDevice(msg.getAlarmDeviceId());
        // Label fallback order: cached device alias, else its device id; then the database
        // record's likename; else the message's own device id.
        if (dev != null) {
            builder1.setContentText(dev.getAlias() != null ? dev.getAlias() : dev.getDeviceId());
        } else if (DeviceDao.getInstance().getDeviceById(msg.getAlarmDeviceId()) != null) {
            builder1.setContentText(DeviceDao.getInstance().getDeviceById(msg.getAlarmDeviceId()).getLikename());
        } else {
            builder1.setContentText(msg.getDeviceId());
        }
        builder1.setSmallIcon(R.drawable.ic_small_logo);
        builder1.setTicker(BaseApplication.mContext.getString(rInt));
        // setShowWhen exists only from API 17.
        if (Build.VERSION.SDK_INT >= 17) {
            builder1.setShowWhen(true);
        }
        builder1.setWhen(System.currentTimeMillis());
        Intent msgIntent = new Intent();
        if (isAppBeKilled()) {
            //app无登录态账号，app无数据，启动app动画，进入login页面
            msgIntent.setAction(Intent.ACTION_MAIN);
            msgIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            msgIntent.setClass(BaseApplication.mContext, SplashActivityNew.class);
        } else {
            //app已存在账号数据，内存数据丢失，直接进入预警播报页面，登录态校验在播报页面执行
            msgIntent.setAction("lenovo.video.pushmsg");
            msgIntent.putExtra("device_id", msg.getAlarmDeviceId());
            msgIntent.putExtra("pushmsg", msg);
            msgIntent.putExtra("newMsg", true);
        }
        // NEW_TASK is needed because the activity starts from the application context, not from an
        // activity.
        msgIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT means intents that match on action and class
        // share one PendingIntent, whose extras are replaced by the latest message.
        builder1.setContentIntent(PendingIntent.getActivity(BaseApplication.mContext, 0, msgIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        NotificationManager nm1 = (NotificationManager) BaseApplication.mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification nf1 = builder1.build();
        // DEFAULT_ALL applies the default sound, vibration and lights.
        nf1.defaults = Notification.DEFAULT_ALL;
        int notifyId = generatePushMsgNotifyId(msg.getMsgType());
        nm1.notify(notifyId, nf1);
    }

    public void showSysMsgNotification(SdkBaseSysMsg msg) {
        Log.d("push share msg", "msg=" + msg.toString());
        Notification.Builder builder2 = new Notification.Builder(BaseApplication.mContext);
        if (Build.VERSION.SDK_INT >= 26) {
            builder2.setChannelId(systemChannel);
        }
        builder2.setAutoCancel(true);
        // Title and body use the same string, so system notifications do not show the message's
        // own content.
        builder2.setContentTitle(BaseApplication.mContext.getString(R.string.msg_system_type));
        String content = BaseApplication.mContext.getString(R.string.msg_system_type);
        builder2.setSmallIcon(R.drawable.ic_logo);
        builder2.setContentText(content);
        builder2.setTicker(content);
        if (Build.VERSION.SDK_INT >= 17) {
            builder2.setShowWhen(true);
        }
        builder2.setWhen(System.currentTimeMillis());
        Intent snsIntent2 = new Intent();
        if (isAppBeKilled()) {
            //app无登录态账号，app无数据，启动app动画，进入login页面
            snsIntent2.setAction(Intent.ACTION_MAIN);
            snsIntent2.setClass(BaseApplication.mContext, SplashActivityNew.class);
        } else {
            snsIntent2.setAction("lenovo.video.sysmsg");
        }
        snsIntent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        builder2.setContentIntent(PendingIntent.getActivity(BaseApplication.mContext, 0, snsIntent2, PendingIntent.FLAG_UPDATE_CURRENT));
        NotificationManager nm2 = (NotificationManager) BaseApplication.mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification nf2 = builder2.build();
        nf2.defaults = Notification.DEFAULT_ALL;

        // Only share and pay messages are posted; any other SdkBaseSysMsg subtype is built but
        // never shown.
        if (msg instanceof SdkShareSysMsg) {
            nm2.notify(SYS_SHARE_MSG_ID, nf2);
        } else if (msg instanceof SdkPaySysMsg) {
            nm2.notify(SYS_PAY_MSG_ID, nf2);
        }

    }

    /**
     * Creates two groups, each with one channel, registering each group before the channel that
     * references it.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void initNotificationChannel() {
        NotificationManager notificationManager = (NotificationManager) BaseApplication.mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannelGroup(new NotificationChannelGroup("alarm_msg", BaseApplication.mContext.getString(R.string.permission_alarm_push)));
        NotificationChannel mChannel = new NotificationChannel(alarmhannel, BaseApplication.mContext.getString(R.string.hub_alarm_type), NotificationManager.IMPORTANCE_DEFAULT);
        //set   channel_group
        mChannel.setGroup("alarm_msg");
        notificationManager.createNotificationChannel(initChannel(mChannel));

        NotificationChannel mChannel2 = new NotificationChannel(systemChannel, BaseApplication.mContext.getString(R.string.msg_system_type), NotificationManager.IMPORTANCE_DEFAULT);
        //set   channel_group
        notificationManager.createNotificationChannelGroup(new NotificationChannelGroup("system_msg", BaseApplication.mContext.getString(R.string.permission_systempush)));
        mChannel2.setGroup("system_msg");
        notificationManager.createNotificationChannel(initChannel(mChannel2));
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static NotificationChannel initChannel(NotificationChannel channel) {
        //绕过勿打扰模式
        channel.setBypassDnd(true);
        channel.canBypassDnd();
        //锁屏时不显示通知
        channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
        channel.shouldShowLights();
        //开启指示灯
        channel.enableLights(true);
        //设置指示灯颜色
        channel.setLightColor(Color.GREEN);
        channel.canShowBadge();
        //开启震动
        channel.enableVibration(true);
        channel.getAudioAttributes();
        // Returns the same channel it was given after changing it, so the call can be nested in
        // createNotificationChannel.
        return channel;
    }


    /**
     * Removes every notification this app has posted, both alarm and system ones.
     */
    public void cancelAllNotifications() {
        NotificationManager nm = (NotificationManager) BaseApplication.mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancelAll();
    }

    /**
     * True only when the cached user's account name is empty while the last login user is still
     * marked logged in; a null cached user would throw.
     */
    private boolean isAppBeKilled() {
        return TextUtils.isEmpty(UserCache.getCache().getUser().getAccountName()) && UserCache.getCache().getLastestLoginUser().isLogin();
    }

    /**
     * Example: SMOKE_DETECTOR maps to 1002, DOOR_MAGNETIC_OPEN or DOOR_MAGNETIC_CLOSE to 1003, and
     * MOTION or any other type to 1001.
     */
    private int generatePushMsgNotifyId(PushMsgType type) {
        int id = NORMAL_PUSH_MSG_ID;
        if (type == PushMsgType.SMOKE_DETECTOR) {
            id = SMOKE_PUSH_MSG_ID;
        } else if (type == PushMsgType.DOOR_MAGNETIC_OPEN || type == PushMsgType.DOOR_MAGNETIC_CLOSE) {
            id = DOOR_PUSH_MSG_ID;
        }
        return id;
    }

    /**
     * Types not listed, such as SMOKE_DETECTOR or the door-magnetic types, fall back to the
     * generic notify_msg title; a null type throws in the switch.
     */
    private int generatePushMsgTitle(PushMsgType type) {
        int id;
        switch (type) {
            case MOTION:
                id = R.string.push_motion_msg;
                break;
            case SOUND:
                id = R.string.push_sound_msg;
                break;
            case VOICEDET_BABYCRY:
                id = R.string.warn_type_baby_cry;
                break;
            case VOICE_LAUGH:
                id = R.string.warn_type_laugh;
                break;
            case VOICE_HUMAN:
                id = R.string.warn_type_human_voice;
                break;
            default:
                id = R.string.notify_msg;
                break;
        }
        return id;
    }
}
