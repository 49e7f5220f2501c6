/*
 * Checks the camera's date, time and time zone screens, reached from the device settings hub.
 * setUp fixes the fake camera clock as an offset in seconds from the host clock, so the camera
 * always reads 2020-05-01 12:30 when the test starts. Picker screens are started from the intent
 * the time screen fires. Their result intent is handed back with receiveResult, and the effect is
 * read from the screen and from DeviceState.
 */
package com.lenovo.danale.camera.devsetting.time;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.devsetting.DevSettingActivity;
import com.lenovo.danale.camera.devsetting.time.devicetime.DeviceTimeActivity;
import com.lenovo.danale.camera.devsetting.time.devicezone.DeviceTimeZoneActivity;
import com.velravik.sdk.device.DeviceState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static com.lenovo.danale.camera.devsetting.DevSettingTestSupport.*;
import static com.lenovo.danale.camera.widgets.AreaFTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The camera's date, time and time zone. */
@RunWith(RobolectricTestRunner.class)
public class TimeJobsTest {

    @Before
    public void setUp() {
        signIn();
        // Calendar.getInstance uses the default time zone, so the shown "2020-05-01 12:30" is
        // local time for any test host.
        Calendar c = Calendar.getInstance();
        c.set(2020, Calendar.MAY, 1, 12, 30, 0);
        DeviceState.of(CAM).clockOffset = c.getTimeInMillis() / 1000 - System.currentTimeMillis() / 1000;
    }

    @After
    public void after() {
        tearDown();
    }

    /**
     * Opens the hub for CAM, taps its time row and starts TimeSettingActivity from the intent the
     * hub fired.
     */
    private static Activity timeSetting() {
        Activity hub = start(DevSettingActivity.class, new Intent().putExtra(DevSettingActivity.KEY_DEVICE_ID, CAM));
        click(hub, R.id.velravik_setting_time_rl);
        return start(TimeSettingActivity.class, next(hub));
    }

    // A new date picked for the camera sets its clock.
    @Test
    public void newDateSetsTheClock() {
        Activity a = timeSetting();
        assertEquals("2020-05-01 12:30", shown(a, R.id.time_setting_time_tv));
        click(a, R.id.time_setting_time_rl);
        Intent request = next(a);
        Activity picker = start(DeviceTimeActivity.class, new Intent(request));
        assertEquals("12:30", shown(picker, R.id.velravik_setting_device_time_time_tv));
        // mistake: the time picker cancelled keeps the time
        click(picker, R.id.velravik_setting_device_time_time_rl);
        ShadowDialog.getLatestDialog().cancel();
        assertEquals("12:30", shown(picker, R.id.velravik_setting_device_time_time_tv));
        click(picker, R.id.velravik_setting_device_time_date_rl);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate sets the picker to 2 January 2021 (Calendar months are zero-based, so JANUARY
        // is 0). The positive button then confirms it, and the date row shows 2021-01-02.
        date.updateDate(2021, Calendar.JANUARY, 2);
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("2021-01-02", shown(picker, R.id.velravik_setting_device_time_date_tv));
        // The picker's result intent is read after toolbar(picker, 0). receiveResult then delivers
        // it to the time screen as RESULT_OK, standing in for the framework's return.
        toolbar(picker, 0);
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        settle();
        // The new date is joined with the unchanged 12:30, so only the date part of the camera
        // time moved.
        assertEquals("2021-01-02 12:30", shown(a, R.id.time_setting_time_tv));
        Calendar c = Calendar.getInstance();
        // Rebuilds the camera clock from host seconds plus the offset, to prove the year reached
        // the device state and not only the label.
        c.setTimeInMillis((System.currentTimeMillis() / 1000 + DeviceState.of(CAM).clockOffset) * 1000);
        assertEquals(2021, c.get(Calendar.YEAR));
    }

    // A time zone picked from the list is set on the camera.
    @Test
    public void zonePickedIsSet() {
        Activity a = timeSetting();
        click(a, R.id.time_setting_zone_rl);
        Intent request = next(a);
        Activity picker = start(DeviceTimeZoneActivity.class, new Intent(request));
        ListView list = (ListView) picker.findViewById(R.id.velravik_setting_device_time_zone_lv);
        ListAdapter zones = list.getAdapter();
        assertEquals("GMT+00:00", zones.getItem(12));
        // mistake: leaving without a choice hands back the zone the camera has
        toolbar(picker, 0);
        // Leaving with no choice still sets a "timeZone" extra, holding the camera's current zone.
        assertEquals("GMT+00:00", shadowOf(picker).getResultIntent().getStringExtra("timeZone"));
        // A fresh picker is started from the same request, so the earlier result does not carry
        // over.
        picker = start(DeviceTimeZoneActivity.class, new Intent(request));
        list = (ListView) picker.findViewById(R.id.velravik_setting_device_time_zone_lv);
        // The click goes to the row's text view, built by the adapter for position 20, because
        // that is the view that records the choice.
        click(list.getAdapter().getView(20, null, list).findViewById(R.id.time_zone_list_tv));
        toolbar(picker, 0);
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        settle();
        assertEquals("GMT+08:00", DeviceState.of(CAM).timeZone);
        assertEquals("GMT+08:00", shown(a, R.id.time_setting_zone_tv));
    }

    // The zone list left an hour after the screen opened sets the zone with the camera's
    // clock as it has run on, not with the time read when the screen opened.
    @Test
    public void zoneSetLaterKeepsTheClock() {
        Activity a = timeSetting();
        click(a, R.id.time_setting_zone_rl);
        Intent request = next(a);
        Activity picker = start(DeviceTimeZoneActivity.class, new Intent(request));
        // Moving the offset forward 3600 s makes the camera clock run on by an hour while the list
        // is open. clock is then read as the time the zone change should keep.
        DeviceState.of(CAM).clockOffset += 3600; // the hour spent on the list
        long clock = System.currentTimeMillis() / 1000 + DeviceState.of(CAM).clockOffset;
        toolbar(picker, 0);
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        settle();
        // The delta of 60 s allows for host time that passes during the test. Setting the time
        // read when the screen opened would miss by about 3600 s and fail.
        assertEquals(clock, System.currentTimeMillis() / 1000 + DeviceState.of(CAM).clockOffset, 60);
    }
}
