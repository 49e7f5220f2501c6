/*
 * Robolectric tests of one alarm group's message list and the cloud clip screen opened from a
 * message. Messages are added to PlatformStore first. group() then asks DynamicService for the
 * newest group's mergeId, and that id opens the activity the way the alarm tab does. Before each
 * row click, the list is measured and laid out by hand so view holders exist for it. Selection,
 * deletion, a select tap made before loading finishes, and the owned and shared cloud cases are
 * each checked against the screen and the store.
 */
package com.lenovo.danale.camera.dynamic.message;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import bridetia.RecordsTestText;
import bridetia.WarnRecordActivity;

import com.lenovo.danale.camera.R;
import com.velravik.sdk.dynamic.DynamicService;
import com.velravik.sdk.platform.PlatformStore;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.sharepermission.SharePermission;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static com.lenovo.danale.camera.widgets.AreaFTestSupport.*;
import static org.junit.Assert.*;

/** One alarm group's messages, and the cloud clip of one message. */
@RunWith(RobolectricTestRunner.class)
public class DynamicMessageActivityTest {

    @Before
    public void setUp() {
        signIn();
    }

    @After
    public void after() {
        tearDown();
    }

    /** The group of the device's newest alarm, opened as the alarm tab opens it. */
    private static DynamicMessageActivity openGroup(String deviceId) {
        return start(DynamicMessageActivity.class, group(deviceId));
    }

    /**
     * Blocks on DynamicService.getMergedDevMsgAbstract and takes the mergeId of the first result.
     * It fails if no group comes back, so messages must be added before it is called.
     */
    private static Intent group(String deviceId) {
        String mergeId = DynamicService.getMergedDevMsgAbstract(0, deviceId, 0, System.currentTimeMillis(), 1)
                .toBlocking().first().getResult().get(0).mergeId;
        return new Intent().putExtra("MergeId", mergeId).putExtra("DeviceId", deviceId);
    }

    private static RecyclerView list(DynamicMessageActivity a) {
        // Measures and lays out at a fixed 1000 x 2000 so the RecyclerView binds rows and
        // findViewHolderForAdapterPosition returns holders. It is called again after each change
        // so the layout reflects it.
        RecyclerView list = (RecyclerView) a.findViewById(R.id.rv_dynamic_message);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    // The group lists its messages; choosing one and unchoosing it leaves delete off; deleting
    // a chosen one removes it here and on the platform.
    @Test
    public void groupListsMessagesAndDeletesChosenOne() {
        long now = System.currentTimeMillis();
        // Two messages, 30 s and 10 s before now. After selecting row 0, unselecting it, selecting
        // it again and deleting, the MOTION one remains, so row 0 held the newer SOUND message.
        PlatformStore.addAlarmMessage(CAM, PushMsgType.MOTION, now - 30000, "a1", null, 0);
        PlatformStore.addAlarmMessage(CAM, PushMsgType.SOUND, now - 10000, "a2", null, 0);
        DynamicMessageActivity a = openGroup(CAM);
        // RecordsTestText.all gathers the title view's text, and the trim drops surrounding spaces
        // before it is compared with the alias.
        assertEquals("Hall", RecordsTestText.all(a.findViewById(R.id.txtTitle)).trim());
        assertEquals(2, list(a).getAdapter().getItemCount());

        click(a, R.id.edit_select);
        Button delete = (Button) a.findViewById(R.id.delete);
        click(list(a).findViewHolderForAdapterPosition(0).itemView);
        click(list(a).findViewHolderForAdapterPosition(0).itemView);
        // Two clicks on the same row toggle its choice off again, leaving nothing chosen, so
        // delete stays disabled.
        assertFalse(delete.isEnabled());
        click(list(a).findViewHolderForAdapterPosition(0).itemView);
        click(delete);
        assertEquals(1, list(a).getAdapter().getItemCount());
        // The deletion reaches the platform: one message is left there too.
        assertEquals(1, PlatformStore.alarmMessages(CAM).size());
        assertEquals(PushMsgType.MOTION, PlatformStore.alarmMessages(CAM).get(0).getMsgType());
    }

    // Select tapped before the list has arrived: the list comes in choosing mode.
    @Test
    public void selectTappedBeforeTheListArrivesChoosesFromIt() {
        PlatformStore.addAlarmMessage(CAM, PushMsgType.MOTION, System.currentTimeMillis() - 10000, "a1", null, 0);
        // The intent is built before the hook below, so group()'s blocking read is not held by the
        // TestScheduler.
        Intent intent = group(CAM);
        TestScheduler platform = new TestScheduler();
        // From here, work on the IO scheduler waits for triggerActions(), so the select tap lands
        // before the list loads.
        RxJavaHooks.setOnIOScheduler(s -> platform);
        DynamicMessageActivity a = start(DynamicMessageActivity.class, intent);
        click(a, R.id.edit_select);
        platform.triggerActions();
        // settle() after triggering delivers the loaded list before the row is clicked.
        settle();
        click(list(a).findViewHolderForAdapterPosition(0).itemView);
        assertTrue(a.findViewById(R.id.delete).isEnabled());
    }

    // A message opens its cloud clip; the camera's cloud is unpaid, so the clip screen says so and
    // offers to open it. A camera shared with me gets no such offer.
    @Test
    public void messageOpensClipScreenBehindUnpaidCloud() {
        PlatformStore.addAlarmMessage(CAM, PushMsgType.MOTION, System.currentTimeMillis() - 10000, "a1", "rec1", 10);
        DynamicMessageActivity a = openGroup(CAM);
        click(list(a).findViewHolderForAdapterPosition(0).itemView);
        Intent it = next(a);
        assertEquals(WarnRecordActivity.class.getName(), it.getComponent().getClassName());
        // The clicked message reaches the clip screen as a serializable PushMsg that carries its
        // record path.
        assertEquals("rec1", ((PushMsg) it.getSerializableExtra("pushmsg")).getRecordPath());
        WarnRecordActivity clip = start(WarnRecordActivity.class, it);
        // The whole decor view's text is searched, so the alias and the notice pass wherever they
        // are laid out.
        String screen = RecordsTestText.all(clip.getWindow().getDecorView());
        assertTrue(screen.contains("Hall"));
        assertTrue(screen.contains(clip.getString(R.string.cloud_not_open)));
        assertEquals(View.VISIBLE, clip.findViewById(R.id.cloud_to_open).getVisibility());

        // cam2 belongs to BOB and is shared with ME. The device cache is released so later lookups
        // do not rely on its earlier contents.
        PlatformStore.addDevice("cam2", "Yard", BOB, ProductType.IPC);
        PlatformStore.share("cam2", ME, true, SharePermission.BRIDETIA, SharePermission.ALARM_PUSH);
        com.velravik.sdk.platform.cache.DeviceCache.getInstance().release();
        PlatformStore.addAlarmMessage("cam2", PushMsgType.MOTION, System.currentTimeMillis() - 5000, "a2", "rec2", 10);
        a = openGroup("cam2");
        click(list(a).findViewHolderForAdapterPosition(0).itemView);
        clip = start(WarnRecordActivity.class, next(a));
        assertTrue(RecordsTestText.all(clip.getWindow().getDecorView()).contains(clip.getString(R.string.cloud_not_open)));
        // For the shared camera the same not-open notice shows, but the open button is hidden.
        assertEquals(View.GONE, clip.findViewById(R.id.cloud_to_open).getVisibility());
    }
}
