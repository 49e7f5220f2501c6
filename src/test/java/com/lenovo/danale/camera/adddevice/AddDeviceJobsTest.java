/*
 * Robolectric tests of adding a camera over Wi-Fi and bringing a known one back online. The flow
 * runs preparation, Wi-Fi form, search, naming and then main. Each step is driven by starting one
 * activity with an intent, clicking views and reading what next() reports as started. The tests
 * also check toasts, dialogs and the state held by PlatformStore and DeviceCache. Setup signs in
 * before each test and tearDown() runs after it. Device state is arranged in PlatformStore before
 * the screen under test starts, so the screen reads it on creation.
 */
package com.lenovo.danale.camera.adddevice;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lenovo.danale.camera.R;
import com.velravik.sdk.platform.PlatformStore;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.result.v5.airlink.GetSerialWifiInfoResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import base.module.BaseApplication;
import main.MainActivity;

import static com.lenovo.danale.camera.widgets.AreaFTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Adding a camera over Wi-Fi and bringing one back online. */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceJobsTest {
    /**
     * A device id distinct from CAM, used for the camera that is nearby but not yet added.
     */
    private static final String NEW_CAM = "cam0002";

    @Before
    public void setUp() {
        signIn();
    }

    @After
    public void after() {
        tearDown();
    }

    /**
     * One overload reads a string resource; the other reads the current text of a TextView found
     * by id in an activity.
     */
    private static String text(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Checks for null before comparing class names, so a screen that started nothing fails with
     * "nothing started" rather than a NullPointerException on getComponent().
     */
    private static void assertOpens(Activity from, Class<?> cls) {
        Intent it = next(from);
        assertNotNull("nothing started", it);
        assertEquals(cls.getName(), it.getComponent().getClassName());
    }

    /**
     * A fresh GetSerialWifiInfoResult with default fields, passed only so the wifi_info and
     * wifiInfo extras are present.
     */
    private static GetSerialWifiInfoResult wifi() {
        return new GetSerialWifiInfoResult();
    }

    // The preparation page switches to the no-light help with the hotline, then goes on to Wi-Fi.
    @Test
    public void preparationLeadsToWifi() {
        // The static flag is set before the activity starts, so the page is built with it false.
        BaseApplication.isOversea = false;
        AddPrepareActivity a = start(AddPrepareActivity.class, new Intent().putExtra("clickPosition", AddPrepareActivity.CLOUD_CAMERA));
        click(a, R.id.tv_no_red);
        assertEquals(android.view.View.VISIBLE, a.findViewById(R.id.tv_custom_service).getVisibility());
        // the hotline goes under its label, so a long one is not drawn over it
        assertTrue(a.findViewById(R.id.tv_custom_num).getTop() >= a.findViewById(R.id.tv_custom).getBottom());
        assertEquals(text(R.string.i_know), text(a, R.id.btn_next));
        click(a, R.id.tv_custom_num);
        Intent dial = next(a);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent's data is compared as the exact tel: string, spaces included.
        assertEquals("tel:400 000 0000", dial.getData().toString());
        click(a, R.id.btn_next);
        assertOpens(a, WifiSettingActivity.class);
    }

    // The Wi-Fi name is required; with it the platform's Airlink configuration leads to the search.
    @Test
    public void wifiNameRequiredBeforeSearch() {
        // Grants location permission, sets high-accuracy location mode, makes the active network a
        // connected Wi-Fi network and adds one HomeNet scan result. All of this happens before the
        // activity starts, so the screen sees it when it is created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Settings.Secure.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.LOCATION_MODE,
                Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiManager wm = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wm).setScanResults(Collections.singletonList(
                ShadowScanResult.newInstance("HomeNet", "00:11:22:33:44:55", "[WPA2-PSK-CCMP][ESS]", -50, 2412)));
        WifiSettingActivity a = start(WifiSettingActivity.class, new Intent());
        EditText ssid = a.findViewById(R.id.et_ssid);
        // The SSID is cleared explicitly, so the empty-name case holds even if the screen
        // prefilled the field from the scan.
        ssid.setText("");
        ((EditText) a.findViewById(R.id.et_wifi_psd)).setText("wifi-pass");
        click(a, R.id.btn_done_wifi);
        assertEquals(text(R.string.adddevice_wifi_name), ShadowToast.getTextOfLatestToast());
        // No intent means the empty name stopped the flow before any screen started.
        assertNull(next(a));

        ssid.setText("HomeNet");
        click(a, R.id.btn_done_wifi);
        Intent it = next(a);
        assertEquals(SearchDevActivity.class.getName(), it.getComponent().getClassName());
        // The search screen must receive the Wi-Fi details as a serializable wifi_info extra.
        assertNotNull(it.getSerializableExtra("wifi_info"));
        // The saved password fills the form again for this account only, not for the next to sign in.
        WifiInfo home = ShadowWifiInfo.newInstance();
        // The connected SSID is set to HomeNet, the name the password was submitted with, before
        // both later screens start.
        shadowOf(home).setSSID("HomeNet");
        shadowOf(wm).setConnectionInfo(home);
        assertEquals("wifi-pass", text(start(WifiSettingActivity.class, new Intent()), R.id.et_wifi_psd));
        // Switches the signed-in account; the same SSID then gives an empty password field.
        PlatformStore.signIn(BOB);
        assertEquals("", text(start(WifiSettingActivity.class, new Intent()), R.id.et_wifi_psd));
    }

    // Cameras that joined through Airlink are listed; a new one opens naming, one already
    // added can't be added again.
    @Test
    public void searchListsCamerasNearby() {
        // NEW_CAM is added first and CAM second. The clicks below show row 0 opening naming for
        // NEW_CAM, so row 1 is CAM, the one expected to show as already added.
        PlatformStore.addNearbyDevice(NEW_CAM, "New", ProductType.IPC);
        PlatformStore.addNearbyDevice(CAM, "Hall", ProductType.IPC);
        SearchDevActivity a = start(SearchDevActivity.class, new Intent().putExtra("wifi_info", wifi()));
        RecyclerView rv = a.findViewById(R.id.rv_search_result);
        assertEquals(2, rv.getAdapter().getItemCount());
        // search_dev_count is a format string; here it is filled with the count 2.
        assertEquals(String.format(text(R.string.search_dev_count), 2), text(a, R.id.tv_search_dev_count));

        // Clicking the already-added row sets its state text and starts nothing, as the null
        // next() confirms.
        click(rv.getChildAt(1));
        assertEquals(text(R.string.adddevice_state_added_self),
                ((TextView) rv.getChildAt(1).findViewById(R.id.tv_search_dev_state)).getText().toString());
        assertNull(next(a));
        click(rv.getChildAt(0));
        Intent it = next(a);
        assertEquals(AddDeviceActivity.class.getName(), it.getComponent().getClassName());
        assertEquals(NEW_CAM, it.getStringExtra("devId"));
    }

    // The name is required; the named camera is then in the device list.
    @Test
    public void namedCameraIsAdded() {
        PlatformStore.addNearbyDevice(NEW_CAM, "New", ProductType.IPC);
        AddDeviceActivity a = start(AddDeviceActivity.class, new Intent().putExtra("devId", NEW_CAM));
        click(a, R.id.btn_done);
        assertEquals(text(R.string.adddevice_name_empty), ShadowToast.getTextOfLatestToast());
        // A null device here shows the empty-name click added nothing to the platform.
        assertNull(PlatformStore.device(NEW_CAM));

        ((EditText) a.findViewById(R.id.ev_dev_alias)).setText("Porch");
        click(a, R.id.btn_done);
        assertEquals(text(R.string.add_device_success), ShadowToast.getTextOfLatestToast());
        assertOpens(a, MainActivity.class);
        // The alias is read back from DeviceCache, so the cache, not only PlatformStore, holds the
        // new camera.
        assertEquals("Porch", DeviceCache.getInstance().getDevice(NEW_CAM).getAlias());
    }

    // A known camera that is not near stays offline and the wait fails; once it is near, trying
    // again brings it online and goes home.
    @Test
    public void knownCameraComesBackOnline() {
        // CAM is offline and not nearby, so the connect wait cannot find it.
        PlatformStore.setOnlineType(CAM, OnlineType.OFFLINE);
        ConnectDevActivity a = start(ConnectDevActivity.class, new Intent().putExtra("wifiInfo", wifi()).putExtra("deviceId", CAM));
        assertEquals(a.getString(R.string.dev_id, CAM), text(a, R.id.tv_dev_id));
        // Idles one second at a time for 101 steps (s = 0 through 100), letting the progress reach
        // 100% and the failure dialog show.
        for (int s = 0; s <= 100; s++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        assertEquals("100%", text(a, R.id.tv_progress));
        AlertDialog failed = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(failed.isShowing());
        // The failed wait starts nothing, so the user stays on the connect page.
        assertNull(next(a));

        // CAM becomes nearby before the dialog's positive button retries; four more idle seconds
        // are enough for it to come online.
        PlatformStore.addNearbyDevice(CAM, "Hall", ProductType.IPC);
        click(failed.getButton(DialogInterface.BUTTON_POSITIVE));
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertOpens(a, MainActivity.class);
        // The online state is checked in DeviceCache, after the retry has finished the page.
        assertEquals(OnlineType.ONLINE, DeviceCache.getInstance().getDevice(CAM).getOnlineType());
        assertTrue(a.isFinishing());
    }

    // The offline help checks the camera's state: still offline keeps the page, online closes it.
    @Test
    public void offlineHelpChecksOnlineState() {
        PlatformStore.setOnlineType(CAM, OnlineType.OFFLINE);
        WifiHelpActivity a = start(WifiHelpActivity.class, new Intent().putExtra("deviceId", CAM));
        TextView check = a.findViewById(R.id.tv_check_online_status);
        // The link is part of the text, not its own view, so the first ClickableSpan over the
        // whole text is taken and fired with onClick.
        ClickableSpan span = ((Spanned) check.getText()).getSpans(0, check.getText().length(), ClickableSpan.class)[0];
        span.onClick(check);
        // settle() runs between each click and its toast assertion, so the state check's reply is
        // handled before the toast is read.
        settle();
        assertEquals(text(R.string.check_device_online_is_offline), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        PlatformStore.setOnlineType(CAM, OnlineType.ONLINE);
        span.onClick(check);
        settle();
        assertEquals(text(R.string.check_device_online_is_online), ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    // The static help pages show their titles; the no-light page's button closes it.
    @Test
    public void helpPagesShowTitles() {
        // Each static help page is only started and its title compared with the expected string
        // resource.
        assertEquals(text(R.string.common_que), title(start(QuestionActivity.class, new Intent())));
        assertEquals(text(R.string.wifi_need_title), title(start(KnowMoreActivity.class, new Intent())));
        NoRedTwinkleActivity noRed = start(NoRedTwinkleActivity.class, new Intent());
        assertEquals(text(R.string.no_twinkle), title(noRed));
        // The no-light page's button finishes that page rather than starting another.
        click(noRed, R.id.btn_next);
        assertTrue(noRed.isFinishing());
    }
}
