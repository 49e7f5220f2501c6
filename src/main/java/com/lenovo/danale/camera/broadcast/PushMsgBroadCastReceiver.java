/*
 * Routes push broadcasts. An alarm action passes its PushMsg extra to notifyAlarmMsg, and a system
 * action passes its SdkBaseSysMsg extra to notifySysMsg. Every non-null intent, whatever its
 * action, then triggers an INTENT_NEW_MSG broadcast.
 */
package com.lenovo.danale.camera.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.message.system.SdkBaseSysMsg;
import com.lenovo.danale.camera.notifycation.NotificationManagerCustom;

public class PushMsgBroadCastReceiver extends BroadcastReceiver {
    /**
     * 有新的消息
     */
    public static final String INTENT_NEW_MSG = "INTENT_NEW_MSG";

    /**
     * push 告警消息
     */
    public  static final String INTENT_ACTION_ALARM_MSG = "com.lenovo.video.sdk.intent.ACTION_ALARM_MSG_2";

    /**
     * intent 携带的消息
     */
    public static final String EXTRA_MSG = "extra_msg";

    /**
     * push 系统消息
     */
    public  static final String INTENT_ACTION_SYS_MSG = "com.lenovo.video.sdk.intent.ACTION_SYS_MSG_2";



    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            Log.d("PushReceive", "on velravik receive intent.getAction()="+intent.getAction());
            if (INTENT_ACTION_ALARM_MSG.equals(intent.getAction())) {
                // The serializable extra is cast directly; a missing extra passes null on, and an
                // extra of another type throws ClassCastException.
                PushMsg msg = (PushMsg) intent.getSerializableExtra(EXTRA_MSG);
                NotificationManagerCustom.getInstance().notifyAlarmMsg(msg);
            } else if (INTENT_ACTION_SYS_MSG.equals(intent.getAction())) {
                SdkBaseSysMsg msg = (SdkBaseSysMsg) intent.getSerializableExtra(EXTRA_MSG);
                NotificationManagerCustom.getInstance().notifySysMsg(msg);
            }

            // Runs for any non-null intent, including one whose action matched neither branch.
            notifyNewMsg(context);
        }
    }

    private void notifyNewMsg(Context context) {
        // The broadcast carries only the action and no extras, so listeners learn only that a new
        // message arrived.
        Intent intent = new Intent();
        intent.setAction(INTENT_NEW_MSG);
        context.sendBroadcast(intent);
    }
}
