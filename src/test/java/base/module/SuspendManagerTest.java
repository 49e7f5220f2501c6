/*
 * Signs in, adds a second camera that supports suspend, and runs both cameras' countdowns to zero.
 * Only that camera goes to SUSPEND, and its suspend timer then brings it back ONLINE.
 */
package base.module;

import com.velravik.sdk.platform.PlatformStore;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.lenovo.danale.camera.widgets.AreaFTestSupport.*;
import static org.junit.Assert.*;

/** A low-power camera is put to sleep when its countdown ends, and woken when its video starts. */
@RunWith(RobolectricTestRunner.class)
public class SuspendManagerTest {
    private static final String SLEEPER = "cam0002";

    @Before
    public void setUp() {
        signIn();
        PlatformStore.addDevice(SLEEPER, "Porch", ME, ProductType.IPC, Feature.SUPPORT_SUSPEND);
        // Reloads the cache so the new camera is visible to code that reads from it.
        DeviceCache.getInstance().load();
    }

    @After
    public void after() {
        // Timers are stopped for both ids, so none keeps running after the test.
        SuspendManager.getInstance(SLEEPER).cancelSuspendTimer();
        SuspendManager.getInstance(SLEEPER).stopTime();
        SuspendManager.getInstance(CAM).stopTime();
        tearDown();
    }

    @Test
    public void countdownSuspendsOnlyALowPowerCameraVideoWakesIt() {
        // As the device list does for its cameras: start the countdown, at its end at once.
        for (String id : new String[] {CAM, SLEEPER}) {
            SuspendManager.getInstance(id).startTime();
            SuspendManager.getInstance(id).setCount(0);
        }
        // await polls until the store reports the camera suspended. The other camera, which lacks
        // the suspend feature, must still be ONLINE.
        await(() -> PlatformStore.device(SLEEPER).getOnlineType() == OnlineType.SUSPEND);
        assertEquals(OnlineType.ONLINE, PlatformStore.device(CAM).getOnlineType());

        SuspendManager.getInstance(SLEEPER).startSuspendTimer(DeviceCache.getInstance().getDevice(SLEEPER));
        await(() -> PlatformStore.device(SLEEPER).getOnlineType() == OnlineType.ONLINE);
    }
}
