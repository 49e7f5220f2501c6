/*
 * Checks how the repeat picker for a guard window hands its choice back to the alarm plan screen.
 * The test opens the plan screen from the hub, keeps the request it makes for the picker and
 * starts two pickers from copies of it. The second picker's result is then returned to the plan
 * screen, and the repeat text the plan screen shows is checked. picked() reads the RepeatBean from
 * the result intent a picker has set.
 */
package com.lenovo.danale.camera.devsetting.repeat;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.devsetting.DevSettingActivity;
import com.lenovo.danale.camera.devsetting.repeat.model.RepeatBean;
import com.lenovo.danale.camera.devsetting.safeguard.AlarmPlanActivity;
import com.velravik.sdk.device.constant.Weekday;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.lenovo.danale.camera.devsetting.DevSettingTestSupport.*;
import static com.lenovo.danale.camera.widgets.AreaFTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Picking the repeat of a guard window. */
@RunWith(RobolectricTestRunner.class)
public class RepeatJobsTest {

    @Before
    public void setUp() {
        signIn();
    }

    @After
    public void after() {
        tearDown();
    }

    /**
     * The cast is needed because the bean travels as a Serializable extra under KEY_REPEAT_BEAN.
     */
    private static RepeatBean picked(Activity picker) {
        return (RepeatBean) shadowOf(picker).getResultIntent().getSerializableExtra(RepeatPlanSelectActivity.KEY_REPEAT_BEAN);
    }

    // "Weekend" picked for a new guard window makes it repeat on Saturday and Sunday.
    @Test
    public void weekendPicked() {
        Activity hub = start(DevSettingActivity.class, new Intent().putExtra(DevSettingActivity.KEY_DEVICE_ID, CAM));
        // The plan screen is set up through its own static starter and then launched from the
        // intent the hub recorded.
        AlarmPlanActivity.startActivity(hub, CAM, null, 0, 2, 1, 92);
        Activity plan = start(AlarmPlanActivity.class, next(hub));
        click(plan, R.id.alarm_plan_repeat_rl);
        // The request is kept and copied with new Intent(request) for each picker, so both get the
        // same extras and receiveResult can still match the original.
        Intent request = next(plan);
        // mistake: leaving the list without a choice keeps the repeat the window had
        Activity picker = start(RepeatPlanSelectWithOutOnceActivity.class, new Intent(request));
        // Toolbar index 0 leaves without a choice; the window's repeat, everyday here, must come
        // back unchanged.
        toolbar(picker, 0);
        assertEquals(RepeatBean.everyday().getWeek(), picked(picker).getWeek());
        picker = start(RepeatPlanSelectWithOutOnceActivity.class, new Intent(request));
        ListView list = (ListView) picker.findViewById(R.id.repeat_plan_select_lv);
        assertEquals(4, list.getCount()); // no "once" for a guard window
        // The adapter builds row 2's view on the spot and its text is clicked; in the four-row
        // list that row gives Saturday and Sunday.
        click(list.getAdapter().getView(2, null, list).findViewById(R.id.time_zone_list_tv));
        assertEquals(Arrays.asList(Weekday.Saturday, Weekday.Sunday), picked(picker).getWeek());
        // The result is handed to the plan screen by hand with RESULT_OK, and settle() lets it
        // redraw its repeat text.
        shadowOf(plan).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        settle();
        // The expected text comes from RepeatBean.getWeekString for the same week list, so the
        // check does not depend on how the days are worded.
        assertEquals(RepeatBean.getWeekString(plan, picked(picker).getWeek()), shown(plan, R.id.alarm_plan_repeat_tv));
    }
}
