/*
 * Opens the main screen's alarm message tab the way an alarm notification does, then checks its
 * group list, its edit and delete mode, and its camera filter. setUp seeds three alarms on two
 * cameras. openTab starts MainActivity signed in, delivers the push intent and finds the
 * DynamicFragment among the fragments. RecyclerViews get a fixed measure and layout before any row
 * is looked up, because view holders exist only after layout.
 */
package com.lenovo.danale.camera.dynamic;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.dynamic.message.DynamicMessageActivity;
import com.velravik.sdk.platform.PlatformStore;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import main.MainActivity;

import static com.lenovo.danale.camera.widgets.AreaFTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's alarm message tab, as an alarm notification opens it. */
@RunWith(RobolectricTestRunner.class)
public class DynamicFragmentTest {
    /**
     * Host time at setUp; the alarm times below count back from it.
     */
    private long now;

    @Before
    public void setUp() {
        signIn();
        now = System.currentTimeMillis();
        // cam2, named "Yard", is added beside CAM. CAM is shown as "Hall" in the assertions below.
        PlatformStore.addDevice("cam2", "Yard", ME, ProductType.IPC);
        // Three alarms at 600, 300 and 100 seconds ago (the offsets are in milliseconds). cam2's
        // alarm is the newest and CAM's motion alarm is the oldest.
        PlatformStore.addAlarmMessage(CAM, PushMsgType.MOTION, now - 600000, "a1", null, 0);
        PlatformStore.addAlarmMessage(CAM, PushMsgType.SOUND, now - 300000, "a2", null, 0);
        PlatformStore.addAlarmMessage("cam2", PushMsgType.MOTION, now - 100000, "a3", null, 0);
    }

    @After
    public void after() {
        tearDown();
    }

    private DynamicFragment openTab() {
        // The AUTOLOGIN extra starts the main screen as an already signed-in session. setup() runs
        // it through create, start and resume before the push intent arrives.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("AUTOLOGIN", true)).setup();
        settle();
        // An alarm notification's intent reaches the running (signed-in) main screen.
        controller.newIntent(new Intent("lenovo.video.pushmsg").putExtra("newMsg", true));
        settle();
        MainActivity main = controller.get();
        // The push intent must leave the pager on page 2, the alarm tab, before the fragment is
        // looked up.
        assertEquals(2, ((android.support.v4.view.ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DynamicFragment) {
                return (DynamicFragment) f;
            }
        }
        // Reached only if no DynamicFragment is attached, so the test fails instead of going on
        // with null.
        throw new AssertionError("no alarm message tab");
    }

    /**
     * Measures the list at exactly 1000 by 2000 px and lays it out, so
     * findViewHolderForAdapterPosition returns holders instead of null.
     */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    /**
     * Lays the list out first, then reads the text of one view in the row at the given adapter
     * position.
     */
    static String row(RecyclerView list, int position, int id) {
        return ((TextView) laidOut(list).findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    // The tab lists the alarm groups of all cameras, newest first, and a group opens its
    // messages. Refreshing (as when the tab shows again) while an older day is chosen is refused
    // with a note.
    @Test
    public void tabListsAlarmGroupsOfAllCameras() {
        DynamicFragment tab = openTab();
        RecyclerView list = tab.rvDynamic;
        // The three alarms give three groups. Row 0 is cam2's "Yard" (100 s ago) and row 2 is
        // "Hall", so the list runs newest first across both cameras.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Yard", row(list, 0, R.id.item_dynamic_device));
        assertEquals("Hall", row(list, 2, R.id.item_dynamic_device));
        // Tapping the Yard group starts DynamicMessageActivity with "DeviceId" set to cam2.
        click(list.findViewHolderForAdapterPosition(0).itemView);
        Intent it = next(tab.getActivity());
        assertEquals(DynamicMessageActivity.class.getName(), it.getComponent().getClassName());
        assertEquals("cam2", it.getStringExtra("DeviceId"));

        // Choosing an older date and then showing the tab again starts a refresh. The tab answers
        // it with the dynamic_lasted_msg toast.
        tab.tvSelectDate.setText("2020.01.01");
        tab.setUserVisibleHint(true);
        settle();
        assertEquals(tab.getString(R.string.dynamic_lasted_msg), ShadowToast.getTextOfLatestToast());
    }

    // In edit mode the delete button works only once a group is chosen; deleting removes the
    // group from the tab and from the platform.
    @Test
    public void deletingAChosenGroup() {
        DynamicFragment tab = openTab();
        // Edit mode changes the button label to "complete". Delete stays off until a group is
        // chosen.
        click(tab.editDynamic);
        assertEquals(tab.getString(R.string.complete), tab.editDynamic.getText().toString());
        assertFalse(tab.btnDelMsg.isEnabled());
        click(laidOut(tab.rvDynamic).findViewHolderForAdapterPosition(0).itemView);
        assertTrue(tab.btnDelMsg.isEnabled());
        click(tab.btnDelMsg);
        // Deleting the chosen Yard group leaves two rows and removes cam2's messages from the
        // platform. The button label then goes back to "select".
        assertEquals(2, tab.rvDynamic.getAdapter().getItemCount());
        assertTrue(PlatformStore.alarmMessages("cam2").isEmpty());
        assertEquals(tab.getString(R.string.select), tab.editDynamic.getText().toString());
    }

    // Choosing a camera lists only its groups; choosing the row already chosen changes nothing.
    @Test
    public void filteringByCamera() {
        DynamicFragment tab = openTab();
        // The camera filter is a popup holding a RecyclerView. It is laid out like the main list
        // before its rows are tapped.
        click(tab.tvSelectDevice);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView rows = laidOut((RecyclerView) popup.getContentView());
        click(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_device));
        // Row 0 is already the chosen one, so tapping it leaves the popup open.
        assertTrue(popup.isShowing());
        click(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_device));
        assertEquals("Hall", tab.tvSelectDevice.getText().toString());
        // Row 1 chooses Hall, leaving CAM's two groups, and row 1 of those is still Hall.
        assertEquals(2, tab.rvDynamic.getAdapter().getItemCount());
        assertEquals("Hall", row(tab.rvDynamic, 1, R.id.item_dynamic_device));
    }
}
