/*
 * Renames a camera through the rename screen reached from the hub and checks the alias the
 * platform keeps. Saving is toolbar index 3. A refused name shows a toast and leaves the alias
 * unchanged, while an accepted one is stored and the screen finishes.
 */
package com.lenovo.danale.camera.devsetting.rename;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.devsetting.DevSettingActivity;
import com.velravik.sdk.platform.PlatformStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.lenovo.danale.camera.devsetting.DevSettingTestSupport.*;
import static com.lenovo.danale.camera.widgets.AreaFTestSupport.*;
import static org.junit.Assert.*;

/** Renaming a camera. */
@RunWith(RobolectricTestRunner.class)
public class RenameJobsTest {

    @Before
    public void setUp() {
        signIn();
    }

    @After
    public void after() {
        tearDown();
    }

    // The owner renames the camera from its settings; the platform keeps the new name.
    @Test
    public void ownerRenamesTheCamera() {
        Activity hub = start(DevSettingActivity.class, new Intent().putExtra(DevSettingActivity.KEY_DEVICE_ID, CAM));
        click(hub, R.id.velravik_device_name_rl);
        Activity a = start(SettingRenameActivity.class, next(hub));
        EditText name = (EditText) a.findViewById(R.id.velravik_setting_iot_rename_tv);
        // The field opens holding the alias the platform already has.
        assertEquals("Hall", name.getText().toString());
        // mistake: a name longer than 16 letters is refused
        name.setText("AVeryLongCameraName");
        // "AVeryLongCameraName" has 19 letters, past the limit of 16, so this save must only raise
        // the device_no_max toast.
        toolbar(a, 3);
        assertEquals(text(R.string.device_no_max), ShadowToast.getTextOfLatestToast());
        assertEquals("Hall", PlatformStore.device(CAM).getAlias());
        // "Garden" has 6 letters, within the limit, so the same save stores it and closes the
        // screen.
        name.setText("Garden");
        toolbar(a, 3);
        assertEquals("Garden", PlatformStore.device(CAM).getAlias());
        assertTrue(a.isFinishing());
    }
}
