/*
 * Exercises the status and initialisation screens: switching a camera off, restarting, factory
 * reset, and formatting a recorder's disk. Each path opens a screen from its parent, answers the
 * confirmation dialog with answer(true) or answer(false), then checks DeviceState, the platform's
 * online type or the latest toast. The recorder test replaces RxJava's computation scheduler with
 * a TestScheduler, so a timed step runs only when the test moves that clock on.
 */
package com.lenovo.danale.camera.devsetting.init;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.devsetting.DevSettingActivity;
import com.lenovo.danale.camera.devsetting.configure.ConfigureActivity;
import com.velravik.sdk.device.DeviceState;
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.platform.PlatformStore;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.zrk.toggle.SmoothToggleButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import main.MainActivity;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static com.lenovo.danale.camera.devsetting.DevSettingTestSupport.*;
import static com.lenovo.danale.camera.widgets.AreaFTestSupport.*;
import static org.junit.Assert.*;

/** Camera on/off, restart and reset; initialising a recorder. */
@RunWith(RobolectricTestRunner.class)
public class InitJobsTest {

    @Before
    public void setUp() {
        signIn();
    }

    @After
    public void after() {
        tearDown();
    }

    // Factory reset puts the camera's settings back; switching the camera off puts it to sleep.
    @Test
    public void resetAndSwitchOff() {
        // A non-default flip makes the reset visible: cancelling must leave TURN180, and
        // confirming must bring back UPRIGHT.
        DeviceState.of(CAM).flip = FlipType.TURN180;
        Activity hub = start(DevSettingActivity.class, new Intent().putExtra(DevSettingActivity.KEY_DEVICE_ID, CAM));
        click(hub, R.id.dev_status_rl);
        Activity a = start(DevStatusActivity.class, next(hub));
        SmoothToggleButton onOff = (SmoothToggleButton) a.findViewById(R.id.dev_status_stb);
        assertTrue(onOff.isChecked());
        // mistake: the reset warning cancelled keeps the settings
        click(a, R.id.velravik_reset_rl);
        answer(false);
        assertEquals(FlipType.TURN180, DeviceState.of(CAM).flip);
        click(a, R.id.velravik_reset_rl);
        answer(true);
        assertEquals(FlipType.UPRIGHT, DeviceState.of(CAM).flip);
        assertEquals(text(R.string.reset_device_success), ShadowToast.getTextOfLatestToast());
        // Switching off is checked in three places: devStatus becomes 1, the platform marks the
        // camera SLEEP, and both the status screen and the hub finish with MainActivity started
        // next.
        click(onOff);
        assertEquals(1, DeviceState.of(CAM).devStatus);
        assertEquals(OnlineType.SLEEP, PlatformStore.device(CAM).getOnlineType());
        assertTrue(a.isFinishing());
        assertTrue(hub.isFinishing());
        assertEquals(MainActivity.class.getName(), next(a).getComponent().getClassName());
    }

    // A recorder shows its channel and disk rows and restarts; formatting without a disk is refused.
    @Test
    public void recorderRestartsAndRefusesFormatWithoutDisk() {
        // The recorder has the SD feature and four channels, so the init screen must show the
        // channel row and label its format row with the disk text.
        PlatformStore.addDevice("nvr01", "Yard", ME, ProductType.NVR, Feature.SUPPORT_SD).setChannelNum(4);
        TestScheduler clock = new TestScheduler();
        // Every request for the computation scheduler now returns clock, so work timed on it waits
        // for clock.advanceTimeBy.
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        Activity hub = start(ConfigureActivity.class, new Intent().putExtra(ConfigureActivity.KEY_DEVICE_ID, "nvr01"));
        click(hub, R.id.velravik_setting_init_rl);
        Activity a = start(InitDeviceActivity.class, next(hub));
        assertEquals(View.VISIBLE, a.findViewById(R.id.velravik_setting_init_channel_rl).getVisibility());
        assertEquals(text(R.string.setting_init_Disk), shown(a, R.id.tv_format_sd));
        // connected is set by hand so that the restart's effect can be seen as it turning false.
        DeviceState.of("nvr01").connected = true;
        click(a, R.id.velravik_restart_device_rl);
        answer(true);
        assertFalse(DeviceState.of("nvr01").connected);
        assertEquals(text(R.string.restart_device_success), ShadowToast.getTextOfLatestToast());
        // mistake: formatting a recorder that has no disk
        DeviceState.of("nvr01").sdSize = 0;
        click(a, R.id.velravik_init_sd_rl);
        answer(true);
        // The toast is checked only after five virtual seconds pass on clock and settle() runs, so
        // the outcome comes through the timed step and not straight from the click.
        clock.advanceTimeBy(5, TimeUnit.SECONDS);
        settle();
        assertEquals(text(R.string.your_device_have_no_sdcard), ShadowToast.getTextOfLatestToast());
    }
}
