/*
 * Checks alarm thumbnails end to end against the in-memory PlatformStore, using VideoTestSupport
 * to sign in, add camera cam1 and start screens. The first test queues tasks on ThumbTaskManager
 * directly and counts GetAlarmThumbTask.ACTION_RESULT broadcasts on LocalBroadcastManager. The
 * second drives the Messages tab and a swipe, so the list's own thumbnail loading runs. tearDown
 * resets PlatformStore after each test.
 */
package com.lenovo.danale.camera.thumbnail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lenovo.danale.camera.R;
import com.lenovo.velravik.camera.thumbnail.alarm.GetAlarmThumbTask;
import com.lenovo.velravik.camera.thumbnail.alarm.ThumbTaskProxy;
import com.velravik.sdk.platform.PlatformStore;
import com.velravik.sdk.platform.constant.cloud.CloudRecordType;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.entity.v3.PushMsg;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import main.MainActivity;

import video.VideoTestSupport;

import static org.junit.Assert.assertEquals;

/** Alarm thumbnails are fetched in the background and their result is broadcast. */
@RunWith(RobolectricTestRunner.class)
public class ThumbTaskManagerTest {

    @After
    public void tearDown() {
        // Also stops the platform's object storage that alarm pictures were downloaded from.
        PlatformStore.reset();
    }

    @Test
    public void eachQueuedAlarmGetsOneResult() {
        VideoTestSupport.signIn();
        VideoTestSupport.addCamera("cam1", "Door");
        VideoTestSupport.loadDevices();
        // The first declared PushMsgType is enough here; the message id is what the result
        // broadcast is matched on.
        PushMsg msg = PlatformStore.addAlarmMessage("cam1", PushMsgType.values()[0], System.currentTimeMillis(), null, null, 0);
        final List<Intent> results = new ArrayList<>();
        // The receiver is registered before any task is queued, so no result can be missed.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                results.add(intent);
            }
        }, new IntentFilter(GetAlarmThumbTask.ACTION_RESULT));
        ThumbTaskManager manager = ThumbTaskManager.getInstance();
        // init runs before the first put, so the manager is ready when tasks arrive.
        manager.init();
        manager.put(new ThumbTaskProxy(msg.getMsgId(), System.currentTimeMillis(), msg));
        // The same alarm asked again while queued is not fetched twice.
        manager.put(new ThumbTaskProxy(msg.getMsgId(), System.currentTimeMillis(), msg));
        // Waits for one result, then checks that the broadcast's EXTRA_RESULT_ID is the queued
        // message's id.
        VideoTestSupport.await(() -> results.size() == 1);
        assertEquals(msg.getMsgId(), results.get(0).getStringExtra(GetAlarmThumbTask.EXTRA_RESULT_ID));
    }

    // On the Messages tab, once a swipe over the list comes to rest, the row of an alarm with an
    // attachment shows its picture, and the row of one without shows a frame of its cloud recording.
    @Test
    public void rowsShowThumbnailsOnceTheListComesToRest() {
        VideoTestSupport.signIn();
        VideoTestSupport.addCamera("cam1", "Door");
        long now = System.currentTimeMillis();
        // The first alarm, 600 s back, has attachment snap1. The second, 300 s back, has none, so
        // it needs a cloud frame: cloud is paid for a day ahead, in seconds, and the alarm
        // recording runs from now-310000 to now-290000 ms, covering it.
        PlatformStore.addAlarmMessage("cam1", PushMsgType.MOTION, now - 600000, "snap1", null, 0);
        PlatformStore.setCloudPaid("cam1", 1, now / 1000 + 86400);
        PlatformStore.addCloudRecord("cam1", 1, now - 310000, 20000, CloudRecordType.ALARM);
        PlatformStore.addAlarmMessage("cam1", PushMsgType.SOUND, now - 300000, null, null, 0);
        MainActivity main = VideoTestSupport.startMain();
        // The tab views sit two levels inside magic_indicator; child 2 is the Messages tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) ((ViewGroup) main.findViewById(R.id.magic_indicator)).getChildAt(0)).getChildAt(0);
        VideoTestSupport.click(tabs.getChildAt(2));
        VideoTestSupport.settle();
        RecyclerView list = main.findViewById(R.id.rv_dynamic);
        // Measuring and laying out at 1000x2000 gives both rows view holders; an unlaid list has
        // none, and thumb would fail.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        assertEquals(2, list.getAdapter().getItemCount());
        swipe(list);
        // Both rows must end up showing a bitmap; 15 is passed to await as its limit for this
        // slower path.
        VideoTestSupport.await(() -> thumb(list, 0) != null && thumb(list, 1) != null, 15);
    }

    private static void swipe(View view) {
        // The swipe goes from (500,1000) to (500,700) over 100 ms; the UP event lets the scroll
        // come to rest, which is when rows load thumbnails.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 1000, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 500, 700, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 500, 700, 0));
    }

    private static Bitmap thumb(RecyclerView list, int row) {
        Drawable d = ((ImageView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.item_dynamic_thumb)).getDrawable();
        // Only a BitmapDrawable counts as a loaded thumbnail; any other drawable, such as a
        // placeholder, reads as null.
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
    }
}
