/*
 * Tests the network menu, which is reached from the hub through the configure screen. network()
 * walks that whole path for any device id, so one test can open the menu for CAM and then for a
 * recorder. Rows are checked either by the screen they open or by their visibility.
 */
package com.lenovo.danale.camera.devsetting.network;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.devsetting.DevSettingActivity;
import com.lenovo.danale.camera.devsetting.configure.ConfigureActivity;
import com.lenovo.danale.camera.devsetting.devwifi.view.DevWifiInfoActivity;
import com.lenovo.danale.camera.devsetting.lan.LanSettingActivity;
import com.velravik.sdk.device.DeviceState;
import com.velravik.sdk.platform.PlatformStore;
import com.velravik.sdk.platform.constant.device.ProductType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.lenovo.danale.camera.devsetting.DevSettingTestSupport.*;
import static com.lenovo.danale.camera.widgets.AreaFTestSupport.*;
import static org.junit.Assert.*;

/** The network menu. */
@RunWith(RobolectricTestRunner.class)
public class NetworkJobsTest {

    @Before
    public void setUp() {
        signIn();
    }

    @After
    public void after() {
        tearDown();
    }

    /**
     * Each call starts a new hub and configure screen for the id, so the same helper serves both
     * CAM and the recorder below.
     */
    private static Activity network(String id) {
        Activity hub = start(DevSettingActivity.class, new Intent().putExtra(DevSettingActivity.KEY_DEVICE_ID, id));
        ConfigureActivity.toConfigureActivity(hub, id);
        Activity conf = start(ConfigureActivity.class, next(hub));
        click(conf, R.id.velravik_setting_net_rl);
        return start(SettingNetworkActivity.class, next(conf));
    }

    // An online camera's Wi-Fi row shows the network it is on; the LAN row opens the LAN settings.
    @Test
    public void wifiAndLanRows() {
        // The recorder is added with no features, so only its product type sets it apart when its
        // menu is checked.
        PlatformStore.addDevice("nvr01", "Yard", ME, ProductType.NVR);
        // The network name set here must show unchanged as the name on the Wi-Fi info screen.
        DeviceState.of(CAM).wifiEssid = "HomeNet";
        Activity a = network(CAM);
        click(a, R.id.velravik_setting_wifi_rl);
        Activity wifi = start(DevWifiInfoActivity.class, next(a));
        assertEquals("HomeNet", shown(wifi, R.id.dev_wifi_name_tv));
        // For the LAN row only the class of the started intent is checked; the LAN screen itself
        // is not launched.
        click(a, R.id.velravik_setting_setlocalnet_rl);
        assertEquals(LanSettingActivity.class.getName(), next(a).getComponent().getClassName());
        // mistake: a recorder is wired, so its menu has no Wi-Fi row
        assertEquals(View.GONE, network("nvr01").findViewById(R.id.velravik_setting_wifi_rl).getVisibility());
    }
}
