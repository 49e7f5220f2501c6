/*
 * Drives SettingPresenterImpl directly, built over a SettingModelImpl and a live hub activity, and
 * reads the result from GlobalPrefs rather than from any view. setAlarm(id, false) adds an id to
 * the stored close-alarm list, and setAlarm(id, true) takes it off. The list is one string of ids,
 * each followed by a comma.
 */
package com.lenovo.danale.camera.devsetting.presenter;

import android.content.Intent;

import com.lenovo.danale.camera.devsetting.DevSettingActivity;
import com.lenovo.danale.camera.devsetting.model.SettingModelImpl;
import com.lenovo.danale.camera.preference.GlobalPrefs;
import com.velravik.sdk.platform.PlatformStore;
import com.velravik.sdk.platform.constant.device.ProductType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.lenovo.danale.camera.widgets.AreaFTestSupport.*;
import static org.junit.Assert.*;

/** The list of cameras whose alarms are closed. */
@RunWith(RobolectricTestRunner.class)
public class SettingPresenterJobsTest {

    @Before
    public void setUp() {
        signIn();
        // A second camera owned by ME gives the list two entries to order and remove.
        PlatformStore.addDevice("cam02", "Porch", ME, ProductType.IPC);
    }

    @After
    public void after() {
        tearDown();
    }

    // Closing two cameras' alarms lists both; opening one takes it off.
    @Test
    public void closeAndOpenAlarms() {
        DevSettingActivity hub = start(DevSettingActivity.class, new Intent().putExtra(DevSettingActivity.KEY_DEVICE_ID, CAM));
        SettingPresenterImpl p = new SettingPresenterImpl(new SettingModelImpl(), hub);
        GlobalPrefs prefs = GlobalPrefs.getPreferences(RuntimeEnvironment.getApplication());
        p.setAlarm(CAM, false);
        p.setAlarm("cam02", false);
        // Ids are added in call order, each with a trailing comma, so two closes give CAM +
        // ",cam02,".
        assertEquals(CAM + ",cam02,", prefs.getCloseAlarmDeviceId());
        // mistake: a camera the user doesn't have changes nothing
        p.setAlarm("nocam", false);
        assertEquals(CAM + ",cam02,", prefs.getCloseAlarmDeviceId());
        // Reopening CAM removes only its own entry; "cam02," must still be there with its comma.
        p.setAlarm(CAM, true);
        assertFalse(prefs.getCloseAlarmDeviceId().contains(CAM));
        assertTrue(prefs.getCloseAlarmDeviceId().contains("cam02,"));
    }
}
