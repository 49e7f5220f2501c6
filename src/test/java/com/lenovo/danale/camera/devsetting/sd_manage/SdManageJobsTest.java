/*
 * Drives the device settings hub into the storage screen and checks two jobs there, formatting the
 * SD card and the SD recording plan list. Each test seeds the SDK's in-memory platform and device
 * state, then opens screens through a chain where the hub's started intent launches the next
 * activity. Results are checked on the screens and on DeviceState. setUp signs in before each test
 * and after() tears down after it, so every test starts signed in on fresh fake data.
 */
package com.lenovo.danale.camera.devsetting.sd_manage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.devsetting.DevSettingActivity;
import com.velravik.sdk.device.DeviceState;
import com.velravik.sdk.device.bean.RecordPlan;
import com.velravik.sdk.platform.PlatformStore;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.constant.device.ProductType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import main.MainActivity;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static com.lenovo.danale.camera.devsetting.DevSettingTestSupport.*;
import static com.lenovo.danale.camera.widgets.AreaFTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Storage settings and the SD recording plans. */
@RunWith(RobolectricTestRunner.class)
public class SdManageJobsTest {

    @Before
    public void setUp() {
        signIn();
    }

    @After
    public void after() {
        tearDown();
    }

    /**
     * Starts the settings hub for the given device id and taps its SD row. The intent the hub
     * fires then launches StorageSetActivity, so the storage screen gets the extras the real
     * navigation would give it.
     */
    private static Activity storage(String id) {
        Activity hub = start(DevSettingActivity.class, new Intent().putExtra(DevSettingActivity.KEY_DEVICE_ID, id));
        click(hub, R.id.velravik_setting_sd_rl);
        return start(StorageSetActivity.class, next(hub));
    }

    /**
     * Builds a plan that repeats on all seven weekdays (1 to 7). start and end are seconds into
     * the day, so plan(1, 0, 3600) covers 00:00 to 01:00.
     */
    private static RecordPlan plan(int no, int start, int end) {
        RecordPlan p = new RecordPlan();
        p.setRecord_no(no);
        p.setStart_time(start);
        p.setEnd_time(end);
        p.setWeek(new int[]{1, 2, 3, 4, 5, 6, 7});
        return p;
    }

    // Formatting the card wipes its recordings, then the app goes home.
    @Test
    public void formatWipesTheCard() {
        PlatformStore.addSdRecord(CAM, 1, 1700000000L, 60, 1);
        // The TestScheduler replaces the computation scheduler, so timed steps in the format flow
        // run only when clock.advanceTimeBy is called. It is installed before the storage screen
        // opens so that screen's streams pick it up.
        TestScheduler clock = new TestScheduler();
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        Activity a = storage(CAM);
        // mistake: the format warning cancelled keeps the recordings
        click(a, R.id.velravik_init_sd_rl);
        answer(false);
        // The one record added above is still there after the cancelled warning, so the cancel
        // path does not touch the card.
        assertEquals(1, DeviceState.of(CAM).sdRecords(1).size());
        click(a, R.id.velravik_init_sd_rl);
        answer(true);
        // Moves the fake clock five seconds so the delayed steps of the format flow can run, and
        // settle() then drains the pending work.
        clock.advanceTimeBy(5, TimeUnit.SECONDS);
        settle();
        assertTrue(DeviceState.of(CAM).sdRecords(1).isEmpty());
        // The format flow ends in a notice; confirming it finishes the storage screen and starts
        // MainActivity, as the next two assertions check.
        answer(true); // "formatted" notice
        assertTrue(a.isFinishing());
        assertEquals(MainActivity.class.getName(), next(a).getComponent().getClassName());
    }

    // A camera that splits its plan in two shows one window; tapping it switches it on.
    @Test
    public void recordPlanListAndSwitch() {
        // The SUPPORT_MULIT_SDCARD_RECORD_PLAN feature is what makes this camera keep its plan as
        // several windows.
        PlatformStore.addDevice("cam04", "Shed", ME, ProductType.IPC, Feature.SUPPORT_MULIT_SDCARD_RECORD_PLAN);
        DeviceState.of("cam04").recordPlans.add(plan(1, 0, 3600));
        DeviceState.of("cam04").recordPlans.add(plan(2, 7200, 10800));
        Activity st = storage("cam04");
        click(st, R.id.sd_plan_rl);
        Activity a = start(SdManageActivity.class, next(st));
        ListView list = (ListView) a.findViewById(R.id.sd_manage_plan_lv);
        // Two stored windows give one row. Plan 1 runs 0 to 3600 s and plan 2 runs 7200 to 10800
        // s, and the row reads 00:00 to 03:00, which is 0 to 10800 s (10800 / 3600 = 3 hours),
        // shown as off.
        assertEquals(1, list.getCount());
        assertEquals("00:00 - 03:00   " + text(R.string.off), list.getAdapter().getItem(0));
        // A tap on the single row turns the plan on. The check reads the first stored plan, so the
        // change reaches DeviceState and not just the row.
        shadowOf(list).performItemClick(0);
        settle();
        assertTrue(DeviceState.of("cam04").recordPlans.get(0).isStatus_open());
        // mistake: a camera with no plan shows the empty notice
        st = storage(CAM);
        click(st, R.id.sd_plan_rl);
        Activity empty = start(SdManageActivity.class, next(st));
        assertEquals(View.VISIBLE, empty.findViewById(R.id.sd_manage_empty_tv).getVisibility());
    }
}
