package com.lenovo.danale.camera.thumbnail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.lenovo.velravik.camera.thumbnail.alarm.GetAlarmThumbTask;
import com.lenovo.velravik.camera.thumbnail.alarm.ThumbTaskProxy;
import com.velravik.sdk.platform.PlatformStore;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.entity.v3.PushMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import video.VideoTestSupport;

import static org.junit.Assert.assertEquals;

/** Job C27: alarm thumbnails are fetched in the background and their result is broadcast. */
@RunWith(RobolectricTestRunner.class)
public class ThumbTaskManagerTest {

    @Test
    public void c27_eachQueuedAlarmGetsOneResult() {
        VideoTestSupport.signIn();
        VideoTestSupport.addCamera("cam1", "Door");
        VideoTestSupport.loadDevices();
        PushMsg msg = PlatformStore.addAlarmMessage("cam1", PushMsgType.values()[0], System.currentTimeMillis(), null, null, 0);
        final List<Intent> results = new ArrayList<>();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                results.add(intent);
            }
        }, new IntentFilter(GetAlarmThumbTask.ACTION_RESULT));
        ThumbTaskManager manager = ThumbTaskManager.getInstance();
        manager.init();
        manager.put(new ThumbTaskProxy(msg.getMsgId(), System.currentTimeMillis(), msg));
        // The same alarm asked again while queued is not fetched twice.
        manager.put(new ThumbTaskProxy(msg.getMsgId(), System.currentTimeMillis(), msg));
        VideoTestSupport.await(() -> results.size() == 1);
        assertEquals(msg.getMsgId(), results.get(0).getStringExtra(GetAlarmThumbTask.EXTRA_RESULT_ID));
    }
}
