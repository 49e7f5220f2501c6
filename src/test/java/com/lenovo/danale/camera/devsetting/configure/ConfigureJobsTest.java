/*
 * Drives a camera's configuration screen under Robolectric, reaching it from the settings hub, and
 * checks that each control writes its value into DeviceState for that device. The test registers a
 * camera of its own that has only the LED and warning-tone features. It then goes from the hub to
 * the configure screen and on to the power-frequency screen, reading results from the views and
 * from the camera's state.
 */
package com.lenovo.danale.camera.devsetting.configure;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.devsetting.DevSettingActivity;
import com.lenovo.danale.camera.devsetting.powerfreq.PowerFrequencyActivity;
import com.velravik.sdk.device.DeviceState;
import com.velravik.sdk.platform.PlatformStore;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.zrk.toggle.SmoothToggleButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.lenovo.danale.camera.devsetting.DevSettingTestSupport.*;
import static com.lenovo.danale.camera.widgets.AreaFTestSupport.*;
import static org.junit.Assert.*;

/** The configuration menu: LED, warning tone, mains frequency. */
@RunWith(RobolectricTestRunner.class)
public class ConfigureJobsTest {

    @Before
    public void setUp() {
        signIn();
    }

    @After
    public void after() {
        tearDown();
    }

    // The switches and the mains frequency change the camera.
    @Test
    public void switchesAndPowerFrequency() {
        // Only these two features are given, so rows tied to other features, such as the SD row,
        // are expected to stay hidden.
        PlatformStore.addDevice("cam05", "Gate", ME, ProductType.IPC,
                Feature.SUPPORT_LED_SWITCH_CONTROL, Feature.SUPPORT_DEV_WARNING_TONE_CONTROL);
        Activity hub = start(DevSettingActivity.class, new Intent().putExtra(DevSettingActivity.KEY_DEVICE_ID, "cam05"));
        // The screen is started from the intent next(hub) returns, so it gets the device id this
        // static starter put in.
        ConfigureActivity.toConfigureActivity(hub, "cam05");
        Activity a = start(ConfigureActivity.class, next(hub));
        SmoothToggleButton led = (SmoothToggleButton) a.findViewById(R.id.velravik_setting_led_stb);
        // The toggle starts checked, so one click turns the LED off and ledStatus must become 0.
        assertTrue(led.isChecked());
        click(led);
        assertEquals(0, DeviceState.of("cam05").ledStatus);
        // The warning tone goes the other way: after its click warningToneStatus must read 1 and
        // the latest toast is the success text.
        click(a, R.id.velravik_setting_sound_stb);
        assertEquals(1, DeviceState.of("cam05").warningToneStatus);
        assertEquals(text(R.string.set_success), ShadowToast.getTextOfLatestToast());
        // mistake: a camera without an SD card has no SD row
        assertEquals(View.GONE, a.findViewById(R.id.velravik_setting_sd_rl).getVisibility());
        click(a, R.id.velravik_setting_power_rl);
        Activity power = start(PowerFrequencyActivity.class, next(a));
        // 50 is ticked when the screen opens; choosing the 60 row must store 60 on the camera and
        // move the tick to the 60 mark.
        assertEquals(View.VISIBLE, power.findViewById(R.id.power_50_iv).getVisibility());
        click(power, R.id.power_60_rl);
        assertEquals(60, DeviceState.of("cam05").powerFrequency);
        assertEquals(View.VISIBLE, power.findViewById(R.id.power_60_iv).getVisibility());
    }
}
