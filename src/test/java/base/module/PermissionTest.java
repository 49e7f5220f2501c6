/*
 * Drives the portrait screen's photo action twice. The first try runs without the camera
 * permission and checks the snackbar and its settings link. The second runs after granting the
 * permission and checks the capture intent.
 */
package base.module;

import android.Manifest;
import android.content.Intent;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.mine.setportrait.SetPortraitActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.lenovo.danale.camera.widgets.AreaFTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** A screen's runtime permission request; a denial shows the snackbar (style 3) that leads to the settings. */
@RunWith(RobolectricTestRunner.class)
public class PermissionTest {

    @Before
    public void setUp() {
        // signIn and tearDown bracket each test, so one test's state does not leak into the next.
        signIn();
    }

    @After
    public void after() {
        tearDown();
    }

    /**
     * Reaches the photo entry through toolbar(a, 2) and the newest popup window, so each call
     * works on the popup it just opened.
     */
    private static void takePhoto(SetPortraitActivity a) {
        toolbar(a, 2);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(popup.getContentView().findViewById(R.id.tv_take_photo));
    }

    @Test
    public void deniedCameraOffersTheSettingsGrantedTakesThePhoto() {
        // Robolectric grants no runtime permission by default, so the first try is denied.
        SetPortraitActivity a = start(SetPortraitActivity.class, new Intent());
        takePhoto(a);
        View decor = a.getWindow().getDecorView();
        TextView tips = decor.findViewById(R.id.snackbar_text);
        assertEquals(a.getString(R.string.permission_denied_tips), tips.getText().toString());
        assertNull("no photo without the camera", next(a));
        click(decor.findViewById(R.id.snackbar_action));
        Intent settings = next(a);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent targets this app through a package: URI.
        assertEquals("package:" + a.getPackageName(), settings.getDataString());

        // Granting on the application shadow lets the same open activity succeed on its next try.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        takePhoto(a);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, next(a).getAction());
    }
}
