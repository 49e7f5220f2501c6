/*
 * Checks the side effects of the manifest's Application, which Robolectric creates before the test
 * runs. These are the static context field, the SDK builder's enterprise code and client id, and
 * the default font path.
 */
package base.module;

import com.velravik.sdk.Velravik;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** The system starts the manifest's Application, which sets up the SDK from the manifest and the font. */
@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    @Test
    public void installsTheSdkFromTheManifestAndTheDefaultFont() {
        // The cast fails if the manifest names another Application class.
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        assertSame(app, BaseApplication.mContext);
        assertEquals("lecoo", Velravik.get().getBuilder().getEnterpriseCode());
        assertEquals("lecoo_camera_android", Velravik.get().getBuilder().getClientId());
        assertEquals("fonts/Lantinghei_regular.ttf", CalligraphyConfig.get().getFontPath());
    }
}
