/*
 * Tests a camera's safeguard plan screen: custom windows, motion level, the guard-time check and
 * plan numbering. The camera has the security-plan and motion-detection features and is armed in
 * setUp. openPlan goes through the hub to the plan screen. finishSubScreen runs whatever child
 * screen the plan screen started, taps the given ids, saves with toolbar index 3 and returns the
 * result with RESULT_OK. The plan screen's own save, also index 3, writes the plans and the motion
 * level to DeviceState.
 */
package com.lenovo.danale.camera.devsetting.safeguard;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.devsetting.DevSettingActivity;
import com.velravik.sdk.device.DeviceState;
import com.velravik.sdk.device.bean.SecurityPlan;
import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.platform.PlatformStore;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.constant.device.ProductType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.lenovo.danale.camera.devsetting.DevSettingTestSupport.*;
import static com.lenovo.danale.camera.widgets.AreaFTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The safeguard plan, its detection levels and the guard-time check. */
@RunWith(RobolectricTestRunner.class)
public class SafeGuardJobsTest {
    /**
     * A camera of its own with the plan features, so CAM is left as it is.
     */
    private static final String GUARD = "cam03";

    @Before
    public void setUp() {
        signIn();
        PlatformStore.addDevice(GUARD, "Door", ME, ProductType.IPC,
                Feature.SUPPORT_SECURITY_PLAN_CONTROL, Feature.SUPPORT_DETECTION_MOTION);
        // 1 marks the camera armed; the guard-time test sets it to 0 to disarm.
        DeviceState.of(GUARD).securityStatus = 1;
    }

    @After
    public void after() {
        tearDown();
    }

    /** The hub reads the plan from the camera; its plan row opens the plan screen. */
    private static SafeGuardPlanActivity openPlan() {
        Activity hub = start(DevSettingActivity.class, new Intent().putExtra(DevSettingActivity.KEY_DEVICE_ID, GUARD));
        click(hub, R.id.velravik_setting_safeguard_plan_rl);
        return start(SafeGuardPlanActivity.class, next(hub));
    }

    /** Runs the screen the activity started and hands its result back. */
    private static void finishSubScreen(Activity from, Class<? extends Activity> cls, int... taps) {
        // The intent is copied for the child, so receiveResult below still gets the very request
        // the parent made.
        Intent request = next(from);
        Activity sub = start(cls, new Intent(request));
        for (int id : taps) {
            click(sub, id);
        }
        toolbar(sub, 3);
        // The parent receives the result through receiveResult, and settle() lets it process the
        // result before the caller checks anything.
        shadowOf(from).receiveResult(request, Activity.RESULT_OK, shadowOf(sub).getResultIntent());
        settle();
    }

    // A custom guard window replaces the all-day plan on the camera.
    @Test
    public void customPlanIsSavedToTheCamera() {
        SafeGuardPlanActivity a = openPlan();
        click(a, R.id.safeguard_time_custom_rl);
        // mistake: custom mode without any window is refused
        toolbar(a, 3);
        assertEquals(text(R.string.least_plan_tip), ShadowToast.getTextOfLatestToast());
        click(a, R.id.add_safeguard_time_sustom); // the add text shows in custom mode only
        // No taps are given, so the window screen saves what it starts with; the checks below show
        // that as 08:00 to 18:00.
        finishSubScreen(a, AlarmPlanActivity.class);
        toolbar(a, 3);
        List<SecurityPlan> plans = DeviceState.of(GUARD).securityPlans;
        // Two plans are saved: first the all-day plan, now closed, and second the new window.
        assertEquals(2, plans.size());
        assertFalse(plans.get(0).isStatus_open());
        assertEquals("08:00", plans.get(1).getStart_time());
        assertEquals("18:00", plans.get(1).getEnd_time());
        assertTrue(a.isFinishing());
    }

    // A motion sensitivity picked on its screen reaches the camera with the plan.
    @Test
    public void motionLevelIsSavedToTheCamera() {
        SafeGuardPlanActivity a = openPlan();
        click(a, R.id.safeguard_motion_rl);
        Intent request = next(a);
        // mistake: a level picked and then abandoned returns the level the camera had
        Activity level = start(MotionLevelActivity.class, new Intent(request));
        // High is tapped, then toolbar index 0 leaves and answer(true) confirms; the result must
        // still carry Close, the level the camera had.
        click(level, R.id.alarm_level_high_rl);
        toolbar(level, 0);
        answer(true);
        assertEquals(AlarmLevel.Close, shadowOf(level).getResultIntent().getSerializableExtra(MotionLevelActivity.KEY_MOTION_LEVEL));
        // Any intent still queued from the plan screen is taken off, so finishSubScreen reads the
        // one from the next click.
        shadowOf(a).getNextStartedActivity();
        click(a, R.id.safeguard_motion_rl);
        finishSubScreen(a, MotionLevelActivity.class, R.id.alarm_level_high_rl);
        assertEquals(text(R.string.alarm_level_high), shown(a, R.id.safeguard_motion_tv));
        toolbar(a, 3);
        // The level reaches the camera only on the plan screen's save, not when the level screen
        // returns.
        assertEquals(AlarmLevel.High, DeviceState.of(GUARD).motionDetection);
    }

    // An armed camera with the all-day plan is in guard time now.
    @Test
    public void armedAllDayIsInGuardTime() {
        // The returned screen is not used; opening it makes the hub read the armed camera's plan
        // before the check.
        openPlan();
        assertTrue(SafeGuardHelper.checkIsInPlanTime(GUARD));
        // mistake: a camera that is not armed is never in guard time
        DeviceState.of(GUARD).securityStatus = 0;
        // A fresh hub reads the disarmed state before the check is repeated.
        start(DevSettingActivity.class, new Intent().putExtra(DevSettingActivity.KEY_DEVICE_ID, GUARD));
        assertFalse(SafeGuardHelper.checkIsInPlanTime(GUARD));
    }

    // A window added after an earlier one was deleted gets a plan number of its own.
    @Test
    public void windowAddedAfterADeleteKeepsItsOwnNumber() {
        List<SecurityPlan> plans = DeviceState.of(GUARD).securityPlans;
        plans.get(0).setStatus_open(false);
        // Plan 1 is closed and copies numbered 2 and 3 are added open, so the screen opens with
        // three windows.
        for (int num = 2; num <= 3; num++) {
            SecurityPlan plan = new SecurityPlan(plans.get(0));
            plan.setPlan_num(num);
            plan.setStatus_open(true);
            plans.add(plan);
        }
        SafeGuardPlanActivity a = openPlan();
        ListView list = (ListView) a.findViewById(R.id.velravik_setting_sd_manage_list_lv);
        // Row 0's delete is clicked and a window added; after saving there are still three plans,
        // plan 1 first, and the last two must not share a number.
        click(list.getAdapter().getView(0, null, list).findViewById(R.id.alarm_plan_delete));
        click(a, R.id.add_safeguard_time_sustom);
        finishSubScreen(a, AlarmPlanActivity.class);
        toolbar(a, 3);
        assertEquals(3, plans.size());
        assertEquals(1, plans.get(0).getPlan_num());
        assertNotEquals(plans.get(1).getPlan_num(), plans.get(2).getPlan_num());
    }
}
