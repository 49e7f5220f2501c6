/*
 * Tests the device settings hub. It checks the values the hub shows, unbinding after its warning
 * dialog, the safeguard switch on an NVR, and the voice-guide address the hub's guide page loads.
 * Each test puts devices in PlatformStore and camera-side values in DeviceState before opening the
 * hub with KEY_DEVICE_ID. The helpers from DevSettingTestSupport read strings and answer dialogs.
 */
package com.lenovo.danale.camera.devsetting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.devsetting.init.DevStatusActivity;
import com.lenovo.danale.camera.devsetting.safeguard.SafeGuardPlanActivity;
import com.velravik.sdk.device.DeviceState;
import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.platform.PlatformStore;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.constant.device.ProductType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import main.MainActivity;

import static com.lenovo.danale.camera.devsetting.DevSettingTestSupport.*;
import static com.lenovo.danale.camera.widgets.AreaFTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The device settings hub. */
@RunWith(RobolectricTestRunner.class)
public class DevSettingJobsTest {

    @Before
    public void setUp() {
        signIn();
    }

    @After
    public void after() {
        tearDown();
    }

    /**
     * Starts the hub for one device id, passed under KEY_DEVICE_ID.
     */
    private static DevSettingActivity open(String id) {
        return start(DevSettingActivity.class, new Intent().putExtra(DevSettingActivity.KEY_DEVICE_ID, id));
    }

    // The hub shows the camera's name, alarm state, camera state and push interval from the camera.
    @Test
    public void hubShowsTheCamerasSettings() {
        PlatformStore.addDevice("cam02", "Porch", ME, ProductType.IPC, Feature.SUPPORT_DETECTION_MOTION);
        // Camera-side values the hub shows. A High motion level shows as on, and a push duration
        // of 180 shows as "3" plus the minute label, so the value is divided by 60.
        DeviceState.of("cam02").motionDetection = AlarmLevel.High;
        DeviceState.of("cam02").pushDuration = 180;
        DevSettingActivity a = open("cam02");
        assertEquals("Porch", shown(a, R.id.tv_setting_device_name));
        assertEquals(text(R.string.on), shown(a, R.id.velravik_setting_security));
        assertEquals(text(R.string.opend), shown(a, R.id.tv_camera_status));
        assertEquals("3" + text(R.string.minute), shown(a, R.id.tv_push_duration_value));
        // The delete row is labelled as unbinding.
        assertEquals(text(R.string.unbind_dev), shown(a, R.id.velravik_setting_iot_delete_btn));
        click(a, R.id.dev_status_rl);
        assertEquals(DevStatusActivity.class.getName(), next(a).getComponent().getClassName());
        // mistake: the firmware row of a camera already up to date only says so
        click(a, R.id.velravik_setting_iot_firmware_rl);
        assertNull(next(a));
        // The firmware row only shows a dialog; no page is started.
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    // Unbinding the camera after the warning removes it from the account and goes home.
    @Test
    public void unbindRemovesTheCamera() {
        DevSettingActivity a = open(CAM);
        click(a, R.id.velravik_setting_iot_delete_btn);
        // mistake: cancel first, nothing is deleted
        answer(false);
        // The device is still in the platform store after cancelling.
        assertNotNull(PlatformStore.device(CAM));
        click(a, R.id.velravik_setting_iot_delete_btn);
        answer(true);
        assertNull(PlatformStore.device(CAM));
        // Confirming removes the device from the platform and goes back to main.
        assertEquals(MainActivity.class.getName(), next(a).getComponent().getClassName());
    }

    // The safeguard switch arms the camera; the plan row opens the plan for the chosen channel.
    @Test
    public void safeguardSwitchArmsTheCamera() {
        // An NVR with 4 channels and security-plan control, so the hub offers the safeguard switch
        // and plan row.
        PlatformStore.addDevice("nvr01", "Yard", ME, ProductType.NVR, Feature.SUPPORT_SECURITY_PLAN_CONTROL)
                .setChannelNum(4);
        DevSettingActivity a = open("nvr01");
        View plan = a.findViewById(R.id.velravik_setting_safeguard_plan_rl);
        // The plan row stays hidden until the switch arms the device.
        assertEquals(View.GONE, plan.getVisibility());
        click(a, R.id.velravik_setting_safeguard_stb);
        assertEquals(1, DeviceState.of("nvr01").securityStatus);
        assertEquals(View.VISIBLE, plan.getVisibility());
        click(plan);
        Intent it = next(a);
        assertEquals(SafeGuardPlanActivity.class.getName(), it.getComponent().getClassName());
        // The plan opens with channel 1 under the "channle" key; the test chooses no other
        // channel.
        assertEquals(1, it.getIntExtra("channle", 0));
        // mistake: switched off again, the camera is disarmed and the plan row hides
        click(a, R.id.velravik_setting_safeguard_stb);
        // The same switch toggles securityStatus between 1 and 0 and shows or hides the plan row
        // to match.
        assertEquals(0, DeviceState.of("nvr01").securityStatus);
        assertEquals(View.GONE, plan.getVisibility());
    }

    /**
     * Starts the guide page for a device and reads the last address its WebView was asked to load,
     * through Robolectric's WebView shadow.
     */
    private static String voiceGuideUrl(String id) {
        Activity a = start(VoiceControlGuideActivity.class, new Intent().putExtra("device_id", id));
        return shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    // The voice guide asks for the page of the camera's voice assistants and product type; a
    // camera with none gets the page too.
    @Test
    public void voiceGuideAsksForTheCamerasAssistants() {
        PlatformStore.addDevice("cam02", "Porch", ME, ProductType.IPC);
        // CAM gets a voice_ability list in its platform settings; cam02 gets none.
        PlatformStore.settings(CAM).put("voice_ability", Arrays.asList("alexa", "tmall"));
        open(CAM); // the hub learns the phone's country
        // mistake: Tmall Genie is offered only in China, so it is left out here
        String url = voiceGuideUrl(CAM);
        assertTrue(url, url.contains("voice_type=alexa&device_type=" + ProductType.IPC.getType()));
        url = voiceGuideUrl("cam02");
        // A camera without voice abilities still gets the page, with an empty voice_type value.
        assertTrue(url, url.contains("voice_type=&device_type=" + ProductType.IPC.getType()));
    }
}
