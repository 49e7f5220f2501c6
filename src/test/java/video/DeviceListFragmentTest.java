/*
 * Exercises the home tab's camera list inside MainActivity: which cards appear, how each card's
 * overlays and buttons follow a camera's state in PlatformStore, DeviceState and FirmwaveChecker,
 * and which activity a tap starts. Each test seeds its cameras and their state first and then
 * calls open, which starts the main screen and waits until the RecyclerView holds the expected
 * number of cards. State must be set before open because the list reads it while loading. Cards
 * are found by their name text, and started activities are read through next, which settles
 * pending work first.
 */
package video;

import android.content.Context;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.adddevice.AddPrepareActivity;
import com.lenovo.danale.camera.adddevice.WifiHelpActivity;
import com.lenovo.danale.camera.adddevice.WifiSettingActivity;
import com.lenovo.danale.camera.devsetting.DevSettingActivity;
import com.lenovo.danale.camera.devsetting.init.DevStatusActivity;
import com.lenovo.danale.camera.devsetting.rom.FirmwareActivity;
import com.lenovo.danale.camera.tip.UpdateDialog;
import com.velravik.firmupgrade.checker.FirmwaveChecker;
import com.velravik.sdk.device.DeviceState;
import com.velravik.sdk.platform.PlatformStore;
import com.velravik.sdk.platform.constant.device.OnlineType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import bridetia.CloudSdRecordActivity;
import main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static video.VideoTestSupport.addCamera;
import static video.VideoTestSupport.await;
import static video.VideoTestSupport.click;
import static video.VideoTestSupport.deviceList;
import static video.VideoTestSupport.settle;
import static video.VideoTestSupport.signIn;
import static video.VideoTestSupport.startMain;

/** The home tab's camera list (on a screen tall enough for three cards). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class DeviceListFragmentTest {

    /**
     * Set by open, which each test calls once after seeding its cameras.
     */
    private MainActivity main;
    private DeviceListFragment list;

    @Before
    public void setUp() {
        signIn();
    }

    /**
     * The wait is on child views rather than adapter items, so the cards are laid out and
     * findViewById works on them.
     */
    private void open(int cameras) {
        main = startMain();
        list = deviceList(main);
        await(() -> list.mDevsRlv.getChildCount() == cameras);
    }

    /**
     * Returns the first laid-out card whose name contains the text, so partial matches count. Only
     * laid-out children are searched, which is why the screen is sized for three cards.
     */
    private View card(String text) {
        RecyclerView rv = list.mDevsRlv;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View card = rv.getChildAt(i);
            if (((TextView) card.findViewById(R.id.item_dev_name)).getText().toString().contains(text)) {
                return card;
            }
        }
        // A missing card fails the test at once instead of handing null to the caller.
        throw new AssertionError("no card " + text);
    }

    /** The pull gesture ends in the layout's refresh listener (its spinner animation never ends on this host). */
    private void pull() {
        try {
            // mListener is a private field of SwipeRefreshLayout. If the library names it
            // differently, the lookup throws and pull fails with an AssertionError.
            java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
            f.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) f.get(list.mRefreshLayout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private Intent next() {
        // Settling first lets a click's delayed work start its activity before the shadow is
        // asked. getNextStartedActivity also takes the intent off the queue, so each call sees the
        // next intent.
        settle();
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Sets the active network to a connected Wi-Fi one. The test expects playback only on Wi-Fi,
     * so this runs before open.
     */
    private static void onWifi() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void listShowsCardsAndPlaysTheFirstOnlineCameraOnWifi() {
        addCamera("cam1", "Door");
        addCamera("cam2", "Garage");
        PlatformStore.setOnlineType("cam2", OnlineType.OFFLINE);
        onWifi();
        open(2);
        assertEquals(View.GONE, card("Door").findViewById(R.id.off_layout).getVisibility());
        // An offline camera gets the offline overlay and is never played.
        assertEquals(View.VISIBLE, card("Garage").findViewById(R.id.off_layout).getVisibility());
        // Playback starts after the cards show, so it is awaited rather than asserted.
        await(() -> DeviceState.of("cam1").videoOn);
        assertFalse(DeviceState.of("cam2").videoOn);
    }

    @Test
    public void pullToRefreshShowsNewCamerasAndTheEmptyView() {
        addCamera("cam1", "Door");
        open(1);
        // The device is removed from the store only, and the list keeps its card until pull makes
        // it reload.
        PlatformStore.removeDevice("cam1");
        pull();
        // The camera removed elsewhere has gone: the list is empty and offers adding one.
        await(() -> list.mEmptyView.getVisibility() == View.VISIBLE);
    }

    @Test
    public void cameraRemovedAfterItsCardWasOpenedLeavesTheOthers() {
        addCamera("cam1", "Door");
        addCamera("cam2", "Garage");
        addCamera("cam3", "Yard");
        open(3);
        // The id is taken from the bean list at index 2, the third card, so the removed camera is
        // the one whose card was opened, whatever the sort order.
        String lowest = list.mDeviceBeans.get(2).getDevice().getDeviceId();
        click(list.mDevsRlv.getChildAt(2).findViewById(R.id.thumb));
        assertEquals(LiveVideoActivity.class.getName(), next().getComponent().getClassName());
        // That camera is removed elsewhere; the refreshed list (and its delayed start) goes on with two.
        PlatformStore.removeDevice(lowest);
        pull();
        // The adapter count is awaited first. Then settle drains pending tasks, so a late callback
        // for the removed camera would show up as a wrong bean count.
        await(() -> list.mDeviceAdapter.getItemCount() == 2);
        settle();
        assertEquals(2, list.mDeviceBeans.size());
    }

    @Test
    public void tapRoutesByCameraState() {
        addCamera("cam1", "Door");
        addCamera("cam2", "Garage");
        addCamera("cam3", "Yard");
        // One camera per state (online, asleep, offline), so each tap below takes a different
        // route.
        PlatformStore.setOnlineType("cam2", OnlineType.SLEEP);
        PlatformStore.setOnlineType("cam3", OnlineType.OFFLINE);
        open(3);
        click(card("Door").findViewById(R.id.thumb));
        Intent live = next();
        assertEquals(LiveVideoActivity.class.getName(), live.getComponent().getClassName());
        // Live view gets the id under device_id, while the Wi-Fi screen below uses devId; the key
        // differs per target.
        assertEquals("cam1", live.getStringExtra("device_id"));
        click(card("Garage").findViewById(R.id.thumb));
        assertEquals(DevStatusActivity.class.getName(), next().getComponent().getClassName());
        // An offline camera opens the network help instead of live video.
        click(card("Yard").findViewById(R.id.thumb));
        Intent wifi = next();
        assertEquals(WifiSettingActivity.class.getName(), wifi.getComponent().getClassName());
        assertEquals("cam3", wifi.getStringExtra("devId"));
    }

    @Test
    public void failedUpgradeCardOpensSettingsWhicheverCardCameLast() {
        addCamera("cam1", "Door");
        addCamera("cam2", "Garage");
        // The fail overlay is expected from a published non-forced update together with the
        // failure flag.
        FirmwaveChecker.publish("cam1", "2.0.0", "fixes", false);
        DeviceState.of("cam1").upgradeFailed = true;
        open(2);
        await(() -> card("Door").findViewById(R.id.firmware_fail_layout).getVisibility() == View.VISIBLE);
        click(card("Door").findViewById(R.id.thumb));
        Intent settings = next();
        assertEquals(DevSettingActivity.class.getName(), settings.getComponent().getClassName());
        // Garage has no failure, so a tap on it still opens live view. The route is chosen per
        // card, not by whichever card was bound last.
        click(card("Garage").findViewById(R.id.thumb));
        assertEquals(LiveVideoActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void eyeButtonPutsTheCameraToSleepAndWakesIt() {
        addCamera("cam1", "Door");
        addCamera("cam2", "Garage");
        PlatformStore.setOnlineType("cam2", OnlineType.OFFLINE);
        open(2);
        // Each tap on item_close toggles sleep, and devStatus is expected to go to 1 and then back
        // to 0.
        click(card("Door").findViewById(R.id.item_close));
        await(() -> card("Door").findViewById(R.id.sleep_layout).getVisibility() == View.VISIBLE);
        assertEquals(1, DeviceState.of("cam1").devStatus);
        click(card("Door").findViewById(R.id.item_close));
        await(() -> card("Door").findViewById(R.id.sleep_layout).getVisibility() == View.GONE);
        assertEquals(0, DeviceState.of("cam1").devStatus);
        // An offline camera can't be put to sleep: no eye button.
        assertEquals(View.GONE, card("Garage").findViewById(R.id.item_close).getVisibility());
    }

    @Test
    public void offlineCardRefreshAndNetworkHelp() {
        addCamera("cam1", "Door");
        PlatformStore.setOnlineType("cam1", OnlineType.OFFLINE);
        open(1);
        // Still offline: the refresh says so and the overlay stays.
        click(card("Door").findViewById(R.id.video_card_offline_refresh));
        // The toast is awaited because the online check answers later. After the store changes,
        // the same check answers online.
        await(() -> RuntimeEnvironment.getApplication().getString(R.string.check_device_online_is_offline).equals(ShadowToast.getTextOfLatestToast()));
        PlatformStore.setOnlineType("cam1", OnlineType.ONLINE);
        click(card("Door").findViewById(R.id.video_card_offline_refresh));
        await(() -> card("Door").findViewById(R.id.off_layout).getVisibility() == View.GONE);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.check_device_online_is_online), ShadowToast.getTextOfLatestToast());
        // The help link passes the id as deviceId, a third key name after device_id and devId.
        click(card("Door").findViewById(R.id.video_card_offline_link));
        Intent help = next();
        assertEquals(WifiHelpActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("cam1", help.getStringExtra("deviceId"));
    }

    @Test
    public void failedUpgradeOverlayRetriesAndCancels() {
        addCamera("cam1", "Door");
        addCamera("cam2", "Garage");
        FirmwaveChecker.publish("cam1", "2.0.0", "fixes", false);
        FirmwaveChecker.publish("cam2", "2.0.0", "fixes", false);
        DeviceState.of("cam1").upgradeFailed = true;
        DeviceState.of("cam2").upgradeFailed = true;
        open(2);
        await(() -> card("Door").findViewById(R.id.firmware_fail_layout).getVisibility() == View.VISIBLE);
        // Retry shows the updating overlay and starts the upgrade at once, so no await is needed.
        click(card("Door").findViewById(R.id.tv_firmware_retry));
        assertEquals(View.VISIBLE, card("Door").findViewById(R.id.firmware_updating_layout).getVisibility());
        assertTrue(DeviceState.of("cam1").upgrading);
        // Cancel only clears the failure: no upgrade starts.
        click(card("Garage").findViewById(R.id.tv_firmware_cancle));
        assertEquals(View.GONE, card("Garage").findViewById(R.id.firmware_fail_layout).getVisibility());
        assertFalse(DeviceState.of("cam2").upgradeFailed);
        assertFalse(DeviceState.of("cam2").upgrading);
    }

    @Test
    public void firmwareCheckMarksForcedUpgradesOnTheCards() {
        addCamera("cam1", "Door");
        // A camera owned by another account is shared with the user, and both cameras get a forced
        // update.
        PlatformStore.addAccount("bob@example.com", "secret2");
        PlatformStore.addDevice("cam9", "Bob's", "bob@example.com", com.velravik.sdk.platform.constant.device.ProductType.IPC);
        PlatformStore.share("cam9", VideoTestSupport.USER, true);
        FirmwaveChecker.publish("cam1", "2.0.0", "fixes", true);
        FirmwaveChecker.publish("cam9", "2.0.0", "fixes", true);
        open(2);
        click(card("Door").findViewById(R.id.thumb));
        settle();
        Dialog prompt = ShadowDialog.getLatestDialog();
        // A forced update turns the tap into the update prompt instead of live view.
        assertTrue(prompt instanceof UpdateDialog && prompt.isShowing());
        click(prompt.findViewById(R.id.velravik_info_dialog_ok_btn));
        // Confirming starts the upgrade and then opens the firmware screen.
        assertTrue(DeviceState.of("cam1").upgrading);
        assertEquals(FirmwareActivity.class.getName(), next().getComponent().getClassName());
        // Without the owner's settings right the firmware is not the user's business: live view opens.
        click(card(main.getString(R.string.share_from)).findViewById(R.id.thumb));
        assertEquals(LiveVideoActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void cardButtonsOpenSettingsRecordingsAndShare() {
        addCamera("cam1", "Door");
        PlatformStore.addAccount("bob@example.com", "secret2");
        PlatformStore.addDevice("cam9", "Bob's", "bob@example.com", com.velravik.sdk.platform.constant.device.ProductType.IPC);
        PlatformStore.share("cam9", VideoTestSupport.USER, true);
        open(2);
        // Settings and recordings are opened from buttons on the card itself, not by tapping the
        // thumbnail.
        click(card("Door").findViewById(R.id.item_settings));
        Intent settings = next();
        assertEquals(DevSettingActivity.class.getName(), settings.getComponent().getClassName());
        click(card("Door").findViewById(R.id.item_bridetia));
        Intent records = next();
        assertEquals(CloudSdRecordActivity.class.getName(), records.getComponent().getClassName());
        assertEquals("cam1", records.getStringExtra("device_id"));
        // A camera shared with this user names its owner and can't be shared on.
        View shared = card(main.getString(R.string.share_from));
        // The share button is checked on both cards, so the hiding depends on the camera and not
        // on the layout.
        assertEquals(View.GONE, shared.findViewById(R.id.item_share).getVisibility());
        assertEquals(View.VISIBLE, card("Door").findViewById(R.id.item_share).getVisibility());
    }

    @Test
    public void addCameraFromTheTitleAndFromTheEmptyList() {
        // With no cameras the empty view shows, and it holds the card-camera tile used below.
        open(0);
        assertEquals(View.VISIBLE, list.mEmptyView.getVisibility());
        click(main.findViewById(R.id.img_title_add));
        Intent add = next();
        assertEquals(AddPrepareActivity.class.getName(), add.getComponent().getClassName());
        // The title button and the tile pass different clickPosition values, 2 and 1; 0 is only
        // the default used when the extra is missing.
        assertEquals(2, add.getIntExtra("clickPosition", 0));
        // The card-camera tile opens the flow for card cameras, after its press animation.
        click(list.mIPCCard);
        // next settles first, so the delayed start after the press animation has run.
        Intent card = next();
        assertEquals(1, card.getIntExtra("clickPosition", 0));
    }
}
