package com.lenovo.danale.camera.devsetting.screen;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.devsetting.DevSettingActivity;
import com.velravik.sdk.device.DeviceState;
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.constant.MotionTrackStatus;
import com.velravik.sdk.platform.PlatformStore;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.lenovo.danale.camera.devsetting.DevSettingTestSupport.*;
import static com.lenovo.danale.camera.widgets.AreaFTestSupport.*;
import static org.junit.Assert.*;

/** Picture and sound: motion tracking, flip, night vision. */
@RunWith(RobolectricTestRunner.class)
public class ScreenJobsTest {

    @Before
    public void setUp() {
        signIn();
        PlatformStore.addDevice("cam06", "Hall", ME, ProductType.IPC, Feature.SUPPORT_MOTION_TRACK_CONTROL);
    }

    @After
    public void after() {
        tearDown();
    }

    private static Activity pictureSound(String id) {
        Activity hub = start(DevSettingActivity.class, new Intent().putExtra(DevSettingActivity.KEY_DEVICE_ID, id));
        click(hub, R.id.screen_set_rl);
        return start(PictureSoundActivity.class, next(hub));
    }

    // The screen shows the picture settings and switches motion tracking on.
    @Test
    public void pictureSoundShowsAndSwitches() {
        DeviceState.of("cam06").flip = FlipType.TURN180;
        Activity a = pictureSound("cam06");
        assertEquals(text(R.string.roate), shown(a, R.id.tv_screen_value));
        assertEquals(text(R.string.auto), shown(a, R.id.tv_ir_value));
        click(a, R.id.velravik_setting_motion_track_stb);
        assertEquals(MotionTrackStatus.OPEN, DeviceState.of("cam06").motionTrack);
        // mistake: a camera that cannot track has no tracking row
        assertEquals(View.GONE, pictureSound(CAM).findViewById(R.id.velravik_setting_motion_track_rl).getVisibility());
    }

    // Turning the picture round reaches the camera and closes the screen.
    @Test
    public void flipTurnsThePicture() {
        DeviceState.of(CAM).flip = FlipType.HORIZONTAL;
        Activity ps = pictureSound(CAM);
        click(ps, R.id.screen_rl);
        Activity a = start(ScreenFlipActivity.class, next(ps));
        // mistake: a mirrored picture is neither upright nor turned, so nothing is ticked
        assertEquals(View.GONE, a.findViewById(R.id.img_upright_right).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.roate_right).getVisibility());
        // mistake: the camera went offline; the mark goes back, the error shows and the screen stays
        PlatformStore.setOnlineType(CAM, OnlineType.OFFLINE);
        click(a, R.id.roate_Layout);
        assertEquals(View.GONE, a.findViewById(R.id.roate_right).getVisibility());
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        PlatformStore.setOnlineType(CAM, OnlineType.ONLINE);
        click(a, R.id.roate_Layout);
        assertEquals(FlipType.TURN180, DeviceState.of(CAM).flip);
        assertTrue(a.isFinishing());
    }

    // Night vision set to on reaches the camera.
    @Test
    public void nightVisionOn() {
        Activity ps = pictureSound(CAM);
        click(ps, R.id.ir_rl);
        Intent request = next(ps);
        Activity a = start(IRNightActivity.class, request);
        assertEquals(View.VISIBLE, a.findViewById(R.id.img_ir_auto_right).getVisibility());
        // mistake: the camera went offline; the error shows and the screen stays
        PlatformStore.setOnlineType(CAM, OnlineType.OFFLINE);
        click(a, R.id.ir_on_Layout);
        assertFalse(a.isFinishing());
        assertEquals(3, DeviceState.of(CAM).icrMode);
        PlatformStore.setOnlineType(CAM, OnlineType.ONLINE);
        click(a, R.id.ir_on_Layout);
        assertEquals(2, DeviceState.of(CAM).icrMode);
        assertEquals(text(R.string.set_success), ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }
}
