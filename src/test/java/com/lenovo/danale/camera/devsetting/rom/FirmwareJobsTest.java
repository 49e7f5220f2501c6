/*
 * Covers firmware upgrade. FirmwaveChecker.publish offers a newer version for the camera, the hub
 * marks its firmware row "New", and the upgrade screen shows the notes and runs the upgrade on the
 * device state. The hub row checks the online state first, so an offline camera gets a toast and
 * no screen starts. The upgrade ends asynchronously, so the test waits with await for the button
 * text to change before checking the result.
 */
package com.lenovo.danale.camera.devsetting.rom;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.devsetting.DevSettingActivity;
import com.velravik.firmupgrade.checker.FirmwaveChecker;
import com.velravik.sdk.device.DeviceState;
import com.velravik.sdk.platform.PlatformStore;
import com.velravik.sdk.platform.constant.device.OnlineType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.lenovo.danale.camera.devsetting.DevSettingTestSupport.*;
import static com.lenovo.danale.camera.widgets.AreaFTestSupport.*;
import static org.junit.Assert.*;

/** Firmware upgrade. */
@RunWith(RobolectricTestRunner.class)
public class FirmwareJobsTest {

    @Before
    public void setUp() {
        signIn();
    }

    @After
    public void after() {
        tearDown();
    }

    // Newer firmware is offered on the hub and its upgrade runs on the camera.
    @Test
    public void upgradeRuns() {
        FirmwaveChecker.publish(CAM, "1.1.0", "Fixes", false);
        Activity hub = start(DevSettingActivity.class, new Intent().putExtra(DevSettingActivity.KEY_DEVICE_ID, CAM));
        assertEquals("New", shown(hub, R.id.velravik_setting_iot_firmware_tv));
        // mistake: an offline camera can't be upgraded
        PlatformStore.setOnlineType(CAM, OnlineType.OFFLINE);
        click(hub, R.id.velravik_setting_iot_firmware_rl);
        assertEquals(text(R.string.dev_is_offline), ShadowToast.getTextOfLatestToast());
        // A null next intent shows that the offline click started nothing.
        assertNull(next(hub));
        PlatformStore.setOnlineType(CAM, OnlineType.ONLINE);
        click(hub, R.id.velravik_setting_iot_firmware_rl);
        Activity a = start(FirmwareActivity.class, next(hub));
        assertEquals("Fixes", shown(a, R.id.tv_content));
        assertEquals(text(R.string.firmware_update_now), shown(a, R.id.tv_update));
        // Just after the click the camera is marked upgrading and the progress bar shows; the end
        // result is checked only after the wait.
        click(a, R.id.tv_update);
        assertTrue(DeviceState.of(CAM).upgrading);
        assertEquals(View.VISIBLE, a.findViewById(R.id.progress).getVisibility());
        // The wait ends when the button reads firmware_return; by then the status shows success
        // and romVersion is the published 1.1.0.
        await(() -> text(R.string.firmware_return).equals(shown(a, R.id.tv_update)));
        assertEquals(text(R.string.firmware_update_success), shown(a, R.id.tv_updating));
        assertEquals("1.1.0", DeviceState.of(CAM).romVersion);
    }
}
