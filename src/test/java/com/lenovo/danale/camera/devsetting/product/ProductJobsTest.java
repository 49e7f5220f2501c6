/*
 * Checks the camera information screen opened from the hub's row: owner, Wi-Fi name, IP address
 * and firmware version. info() starts a new hub on every call, so the second call after the
 * platform marks the camera offline builds the screen from the new online state.
 */
package com.lenovo.danale.camera.devsetting.product;

import android.app.Activity;
import android.content.Intent;

import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.devsetting.DevSettingActivity;
import com.velravik.sdk.device.DeviceState;
import com.velravik.sdk.platform.PlatformStore;
import com.velravik.sdk.platform.constant.device.OnlineType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.lenovo.danale.camera.devsetting.DevSettingTestSupport.*;
import static com.lenovo.danale.camera.widgets.AreaFTestSupport.*;
import static org.junit.Assert.*;

/** Camera information. */
@RunWith(RobolectricTestRunner.class)
public class ProductJobsTest {

    @Before
    public void setUp() {
        signIn();
    }

    @After
    public void after() {
        tearDown();
    }

    /**
     * A fresh hub each time means the information screen is built from the platform's current
     * state and not reused.
     */
    private static Activity info() {
        Activity hub = start(DevSettingActivity.class, new Intent().putExtra(DevSettingActivity.KEY_DEVICE_ID, CAM));
        click(hub, R.id.velravik_setting_iot_enterprise_rl);
        return start(SettingProductActivity.class, next(hub));
    }

    // Owner, network, address and firmware of the camera.
    @Test
    public void showsTheCamerasInformation() {
        // The Wi-Fi name and firmware version go onto the device state before the screen opens,
        // since the screen shows what the state holds when it is built.
        DeviceState.of(CAM).wifiEssid = "HomeNet";
        DeviceState.of(CAM).romVersion = "2.3.4";
        Activity a = info();
        assertEquals(ME, shown(a, R.id.velravik_setting_iot_product_owner_tv));
        assertEquals("HomeNet", shown(a, R.id.device_connect_wifi));
        assertEquals("192.168.1.100", shown(a, R.id.tv_ip_address));
        assertEquals("2.3.4", shown(a, R.id.tv_firmware_value));
        // mistake: an offline camera can't tell its address; the rest still shows
        PlatformStore.setOnlineType(CAM, OnlineType.OFFLINE);
        a = info();
        // Offline, the address row is empty while the owner row still shows ME.
        assertEquals("", shown(a, R.id.tv_ip_address));
        assertEquals(ME, shown(a, R.id.velravik_setting_iot_product_owner_tv));
    }
}
