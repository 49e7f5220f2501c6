/*
 * Checks that the LAN screen sends its address type, IP address and HTTP port to the camera when
 * its save button is clicked. The first test reaches the screen from the hub and switches from
 * DHCP to manual through the type dialog. The second starts the screen directly, with an extra
 * keyed by the activity's class name plus ".KEY_DEVICE_ID". Both show that a port that does not
 * parse as an int is sent as 80.
 */
package com.lenovo.danale.camera.devsetting.lan;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.devsetting.DevSettingActivity;
import com.velravik.sdk.device.DeviceState;
import com.velravik.sdk.device.constant.IpType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.lenovo.danale.camera.widgets.AreaFTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The camera's LAN settings. */
@RunWith(RobolectricTestRunner.class)
public class LanJobsTest {

    @Before
    public void setUp() {
        signIn();
    }

    @After
    public void after() {
        tearDown();
    }

    // A fixed address typed in reaches the camera.
    @Test
    public void manualAddressIsSent() {
        Activity hub = start(DevSettingActivity.class, new Intent().putExtra(DevSettingActivity.KEY_DEVICE_ID, CAM));
        click(hub, R.id.velravik_setting_wlan_rl);
        Activity a = start(LanSettingActivity.class, next(hub));
        EditText ip = (EditText) a.findViewById(R.id.velravik_setting_ip_address_tv);
        assertEquals("192.168.1.100", ip.getText().toString());
        assertFalse(ip.isEnabled()); // DHCP
        click(a, R.id.velravik_setting_ip_type_rl);
        // Item 1 of the type dialog's list is the manual entry: after it the IP field is enabled,
        // where under DHCP it was not.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1);
        settle();
        assertTrue(ip.isEnabled());
        ip.setText("192.168.1.50");
        // mistake: a port that is not a number is sent as 80
        ((EditText) a.findViewById(R.id.velravik_setting_httpport_et)).setText("80a");
        // One click sends type, address and port together, and the screen then finishing shows the
        // send counts as done.
        click(a, R.id.velravik_setting_lan_setting_btn);
        DeviceState cam = DeviceState.of(CAM);
        assertEquals(IpType.MANUAL, cam.ipType);
        assertEquals("192.168.1.50", cam.ipaddr);
        assertEquals(80, cam.httpPort);
        assertTrue(a.isFinishing());
    }

    // A port too long for a number is sent as 80, like any other port that is no number.
    @Test
    public void overlongPortIsSentAs80() {
        // 8080 is set first, so an expected 80 can only come from parsing the typed text and not
        // from the camera's old value.
        DeviceState.of(CAM).httpPort = 8080;
        Activity a = start(LanSettingActivity.class, new Intent().putExtra(LanSettingActivity.class.getName() + ".KEY_DEVICE_ID", CAM));
        ((EditText) a.findViewById(R.id.velravik_setting_httpport_et)).setText("99999999999");
        // "99999999999" has eleven digits and is above Integer.MAX_VALUE (2147483647), so an int
        // parse of it fails as "80a" did, and the port again becomes 80.
        click(a, R.id.velravik_setting_lan_setting_btn);
        assertEquals(80, DeviceState.of(CAM).httpPort);
    }
}
