/*
 * Counts how often DevLogoPresenterImpl calls back onGetDevsLogoOver: once after a pass over two
 * cameras set up through VideoTestSupport, and once more for a null list.
 */
package com.lenovo.danale.camera.device.presenter;

import com.lenovo.danale.camera.device.view.IDevLogoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import video.VideoTestSupport;

import static org.junit.Assert.assertEquals;

/** The share screens' logo prefetch ends with a call back to the screen. */
@RunWith(RobolectricTestRunner.class)
public class DevLogoPresenterImplTest {

    /**
     * Callbacks received so far. JUnit creates a new instance for each test, so the count starts
     * at 0.
     */
    private int over;

    @Test
    public void logoPassEndsForCamerasWithAndWithoutPhoto() {
        VideoTestSupport.signIn();
        VideoTestSupport.addCamera("cam1", "Door");
        VideoTestSupport.addCamera("cam2", "Garage");
        VideoTestSupport.loadDevices();
        DevLogoPresenterImpl presenter = new DevLogoPresenterImpl(new IDevLogoView() {
            @Override
            public void onGetDevsLogoOver() {
                over++;
            }
        });
        presenter.loadDevicesLogo(Arrays.asList("cam1", "cam2"));
        // The two-camera pass may end later, so the test waits until the first callback has
        // arrived.
        VideoTestSupport.await(() -> over == 1);
        // No list at all: the pass ends at once.
        presenter.loadDevicesLogo(null);
        // No wait comes before this assert, so a count of 2 requires the null-list callback to
        // happen inside the call itself.
        assertEquals(2, over);
    }
}
