/*
 * Tests the live screen of one camera by driving its controls, then checking the views and the
 * simulated camera state in DeviceState that each control should change. setUp signs in and adds
 * cam1. open then loads the device list, builds the screen through the live helper and waits until
 * the snapshot button is enabled, which the tests take as the sign that video is running. Controls
 * answer asynchronously, so the tests await a condition or settle before asserting, and several
 * tests call open again to get a fresh screen over the same store state.
 */
package video;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.devsetting.DevSettingActivity;
import com.lenovo.danale.camera.tip.UpdateDialog;
import com.velravik.cloud.activity.OrderDetailWebViewActivity;
import com.velravik.firmupgrade.checker.FirmwaveChecker;
import com.velravik.sdk.device.DeviceState;
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.velravik.sdk.platform.PlatformStore;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import bridetia.CloudSdRecordActivity;
import main.MainActivity;
import video.cruise.dialog.NoticeDialog;
import video.psp.SetPspDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static video.VideoTestSupport.addCamera;
import static video.VideoTestSupport.await;
import static video.VideoTestSupport.click;
import static video.VideoTestSupport.live;
import static video.VideoTestSupport.loadDevices;
import static video.VideoTestSupport.settle;
import static video.VideoTestSupport.signIn;

/** The live screen of one camera. */
@RunWith(RobolectricTestRunner.class)
public class LiveVideoActivityTest {

    /**
     * Kept so the tests can pause, recreate or reconfigure the screen; each open replaces it.
     */
    private ActivityController<LiveVideoActivity> controller;
    private LiveVideoActivity activity;
    /**
     * The live fragment held by the activity; most controls are read from it.
     */
    private LiveVideoFragmentNew live;

    @Before
    public void setUp() {
        signIn();
        addCamera("cam1", "Door");
    }

    /** The live screen of cam1, its video running. */
    private void open() {
        // The devices are loaded before the screen is built, so a camera added after setUp must be
        // followed by loadDevices.
        loadDevices();
        controller = live("cam1", false);
        activity = controller.get();
        live = activity.mLiveFragment;
        // The capture button's enabled state is the readiness signal. A sleeping camera never
        // enables it, so open is not used for one.
        await(() -> live.mCapture.isEnabled());
    }

    private String text(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    /**
     * Walks the view tree depth first and returns true only for a visible view with exactly this
     * text that sits under visible parents. A hidden parent hides its whole subtree.
     */
    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds a single-pointer event whose down time and event time are the same; callers send DOWN
     * and UP separately.
     */
    private void touch(View view, float x, float y, int action) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    @Test
    public void hostShowsTitleOpensSettingsAndOffersFirmwareOnce() {
        // A non-forced update is published before the list loads, so the tap on the card carries
        // isFirmNeedUpdate.
        FirmwaveChecker.publish("cam1", "2.0.0", "faster", false);
        MainActivity main = VideoTestSupport.startMain();
        DeviceListFragment list = VideoTestSupport.deviceList(main);
        await(() -> list.mDevsRlv.getChildCount() == 1);
        settle();
        click(list.mDevsRlv.getChildAt(0).findViewById(R.id.thumb));
        settle();
        // The intent the list built is reused to create the activity, so the extras are the ones a
        // real tap sends.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertTrue(intent.getBooleanExtra("isFirmNeedUpdate", false));
        activity = Robolectric.buildActivity(LiveVideoActivity.class, intent).setup().get();
        assertEquals("Door", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof UpdateDialog && prompt.isShowing());
        click(prompt.findViewById(R.id.velravik_info_dialog_cancel_btn));
        assertFalse(prompt.isShowing());
        // "Later" keeps the prompt away for three days.
        LiveVideoActivity again = Robolectric.buildActivity(LiveVideoActivity.class, intent).setup().get();
        // The same dialog instance as before means the second screen showed no new prompt.
        assertTrue(ShadowDialog.getLatestDialog() == prompt);
        click(again.findViewById(R.id.img_title_set));
        settle();
        Intent settings = shadowOf(again).getNextStartedActivity();
        assertEquals(DevSettingActivity.class.getName(), settings.getComponent().getClassName());
    }

    @Test
    public void screenCreatedAgainFromSavedStateHoldsOneLiveView() {
        open();
        // recreate hands the saved state to the new activity. The count below would be 2 if a
        // restored live fragment and a newly added one both ended up in the fragment manager.
        controller.recreate();
        settle();
        activity = controller.get();
        long views = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LiveVideoFragmentNew).count();
        assertEquals(1, views);
    }

    @Test
    public void videoRunsAndEnablesTheControls() {
        open();
        assertTrue(DeviceState.of("cam1").videoOn);
        // The time label fills once frames arrive, so non-empty text shows that the stream is
        // live.
        await(() -> live.mCurrentTimeTv.getText().length() > 0);
        // A sleeping camera gives no video: its controls stay disabled.
        addCamera("cam2", "Garage");
        PlatformStore.setOnlineType("cam2", OnlineType.SLEEP);
        loadDevices();
        // The screen is built directly and then settled rather than awaited, since nothing on it
        // would become enabled.
        LiveVideoActivity asleep = live("cam2", false).get();
        settle();
        assertFalse(asleep.mLiveFragment.mCapture.isEnabled());
        assertFalse(DeviceState.of("cam2").videoOn);
    }

    @Test
    public void audioTurnsOnAndOff() {
        open();
        click(live.mAudio);
        // Each tap toggles the audio, and the camera state changes asynchronously, so each step is
        // awaited.
        await(() -> DeviceState.of("cam1").audioOn);
        click(live.mAudio);
        await(() -> !DeviceState.of("cam1").audioOn);
        // Sound left on is turned off when the user leaves the screen.
        click(live.mAudio);
        await(() -> DeviceState.of("cam1").audioOn);
        // The assert follows pause without any await, so the sound must be turned off during the
        // pause call itself.
        controller.pause();
        assertFalse(DeviceState.of("cam1").audioOn);
    }

    @Test
    public void talkNeedsTheMicrophoneAndStartsAndStops() {
        open();
        // Without the microphone permission nothing is sent to the camera.
        click(live.mTalk);
        settle();
        assertFalse(DeviceState.of("cam1").talkOn);
        // Granting the permission on the application shadow lets the second tap pass the
        // permission check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        click(live.mTalk);
        await(() -> DeviceState.of("cam1").talkOn && live.mVisualizerLayout.getVisibility() == View.VISIBLE);
        // talk_text stops talking, and the visualizer hides along with it.
        click(activity.findViewById(R.id.talk_text));
        await(() -> !DeviceState.of("cam1").talkOn && live.mVisualizerLayout.getVisibility() == View.GONE);
    }

    @Test
    public void snapshotIsSavedAndShown() {
        open();
        click(live.mCapture);
        await(() -> live.mSnapViewLayout.getVisibility() == View.VISIBLE);
        // path on the click listener holds the file written last.
        assertTrue(new File(live.onClickListener.path).isFile());
        // A second tap within a second is refused.
        click(live.mCapture);
        // now_capture is the toast shown for the refused second tap.
        assertEquals(text(R.string.now_capture), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recordingIsSavedAsDav() {
        open();
        click(live.mRecord);
        await(() -> live.mRecordingTimeTv.getVisibility() == View.VISIBLE);
        click(live.mRecord);
        await(() -> live.mRecordingTimeTv.getVisibility() == View.GONE);
        // For a recording, path holds the thumbnail and isPic is false; getMatchVideoPath finds
        // the video file from that thumbnail path.
        String thumb = live.onClickListener.path;
        assertFalse(live.onClickListener.isPic);
        assertTrue(new File(com.velravik.localfile.util.FileUtils.getMatchVideoPath(thumb)).isFile());
    }

    @Test
    public void qualityChoiceIsSentToTheCamera() {
        open();
        click(live.mVideoQuality);
        assertEquals(View.VISIBLE, live.mQualityGroup.getVisibility());
        click(live.mHd);
        // After the HD tap the camera is expected to hold 80, and the label to show the HD text.
        await(() -> DeviceState.of("cam1").videoQuality == 80);
        assertEquals(text(R.string.hd), live.mVideoQuality.getText().toString());
        // Opening the picker and tapping the label again closes it without a change.
        click(live.mVideoQuality);
        // The first tap opens the picker and the second closes it, so the quality stays at the
        // value set above.
        click(live.mVideoQuality);
        assertEquals(View.GONE, live.mQualityGroup.getVisibility());
        assertEquals(80, DeviceState.of("cam1").videoQuality);
    }

    @Test
    public void flipTurnsThePictureAndMirrorsPtz() {
        open();
        click(live.mRolling);
        await(() -> DeviceState.of("cam1").flip == FlipType.TURN180);
        // settle lets the flipped state take hold before PTZ mode opens.
        settle();
        // Upside down, "up" on the pad turns the head down.
        click(activity.findViewById(R.id.tv_direction));
        settle();
        View pad = live.mDirectionControl;
        // The press is at the centre and 5 pixels from the top, which is the upper part of the
        // pad; with the picture flipped, the tilt sent is -1.
        touch(pad, pad.getWidth() / 2f, 5, MotionEvent.ACTION_DOWN);
        await(() -> DeviceState.of("cam1").tilt == -1);
    }

    @Test
    public void splitViewShowsFourCamerasAndBack() {
        addCamera("cam2", "Garage");
        open();
        click(live.mFullScreen);
        await(() -> DeviceState.of("cam2").videoOn && "".contentEquals(((TextView) activity.findViewById(R.id.title)).getText()));
        // The recordings button is greyed out in split view.
        assertFalse(live.mCloudRecord.isEnabled());
        click(live.mFullScreen);
        await(() -> !DeviceState.of("cam2").videoOn);
        assertEquals("Door", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertTrue(live.mCloudRecord.isEnabled());
    }

    @Test
    public void landscapeAndBack() {
        open();
        click(live.mMax);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        Configuration land = new Configuration(activity.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange(land);
        assertEquals(View.GONE, activity.findViewById(R.id.title_layout).getVisibility());
        assertEquals(View.VISIBLE, live.mLandTopLayout.getVisibility());
        // Back in landscape returns to portrait instead of leaving.
        activity.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void ptzPadTurnsTheHeadUntilItsLimit() {
        open();
        click(activity.findViewById(R.id.tv_direction));
        settle();
        View pad = live.mDirectionControl;
        // The press is 5 pixels from the right edge at half height; one DOWN and UP pair is one
        // step, which moves pan by 1.
        touch(pad, pad.getWidth() - 5, pad.getHeight() / 2f, MotionEvent.ACTION_DOWN);
        touch(pad, pad.getWidth() - 5, pad.getHeight() / 2f, MotionEvent.ACTION_UP);
        await(() -> DeviceState.of("cam1").pan == 1);
        // Setting pan to the limit by hand makes the next press hit the border.
        DeviceState.of("cam1").pan = DeviceState.PAN_LIMIT;
        touch(pad, pad.getWidth() - 5, pad.getHeight() / 2f, MotionEvent.ACTION_DOWN);
        await(() -> text(R.string.ptz_border_tip).equals(ShadowToast.getTextOfLatestToast()));
        // Closing the pad leaves PTZ mode.
        click(activity.findViewById(R.id.ibtn_direction_close));
        settle();
        assertFalse(live.mPTZMode);
    }

    @Test
    public void presetIsNamedSavedListedAndCalled() {
        open();
        click(activity.findViewById(R.id.tv_direction));
        click(activity.findViewById(R.id.btn_psp));
        // With no preset saved, the grid holds one item, and that item opens the naming dialog.
        await(() -> live.pspGridview.getCount() == 1);
        // The head is moved to pan 3 before saving, so the saved preset records that position.
        DeviceState.of("cam1").pan = 3;
        GridView grid = live.pspGridview;
        // performItemClick needs a view, so one is built from the adapter for position 0.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        await(() -> ShadowDialog.getLatestDialog() instanceof SetPspDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = (EditText) dialog.findViewById(R.id.et_psp_name);
        // A name longer than five units is refused and the dialog stays.
        name.setText("Front gate");
        click(dialog.findViewById(R.id.velravik_info_dialog_ok_btn));
        assertEquals(text(R.string.psp_set_name_tip), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        name.setText("Gate");
        click(dialog.findViewById(R.id.velravik_info_dialog_ok_btn));
        // After the save the grid holds the preset and the add item, 2 in all.
        await(() -> grid.getCount() == 2);
        Psp_PspInfo saved = DeviceState.of("cam1").presets.values().iterator().next();
        assertEquals("Gate", saved.getPsp_name());
        // Position 0 is now the saved preset, and calling it moves pan from 0 back to 3.
        DeviceState.of("cam1").pan = 0;
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        await(() -> DeviceState.of("cam1").pan == 3);
    }

    @Test
    public void cruiseIsSwitchedOnWithTheDefaultPlan() {
        open();
        click(activity.findViewById(R.id.tv_direction));
        click(activity.findViewById(R.id.btn_cruise));
        // A camera without a plan gets the all-day panorama plan.
        await(() -> DeviceState.of("cam1").cruisePlans.size() == 1);
        // This is the mode set along with the default plan; the last assert checks that the
        // refused switch left it unchanged.
        assertEquals(1, DeviceState.of("cam1").cruiseMode);
        // dev_status_stb is the switch that turns cruising on.
        click(activity.findViewById(R.id.dev_status_stb));
        await(() -> DeviceState.of("cam1").cruiseStatus == 1);
        // Preset cruise needs three presets: with none the app asks to set some first.
        click(activity.findViewById(R.id.cruise_method_rl));
        // Choosing the cruise method opens a popup window, which is reached through the
        // application shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(popup.getContentView().findViewById(R.id.rl_psp_cruise));
        assertTrue(ShadowDialog.getLatestDialog() instanceof NoticeDialog);
        assertEquals(1, DeviceState.of("cam1").cruiseMode);
    }

    @Test
    public void recordingsOpenFromLiveView() {
        open();
        click(live.mCloudRecord);
        settle();
        Intent records = shadowOf(activity).getNextStartedActivity();
        assertEquals(CloudSdRecordActivity.class.getName(), records.getComponent().getClassName());
        assertEquals("cam1", records.getStringExtra("device_id"));
    }

    @Test
    public void lowPowerCameraShowsBatteryAndSignal() {
        // The camera is created with SUPPORT_SUSPEND, which the test expects to bring up the
        // battery and signal overlay.
        PlatformStore.addDevice("cam5", "Porch", VideoTestSupport.USER, ProductType.IPC, Feature.SUPPORT_SUSPEND);
        DeviceState.of("cam5").batteryFree = 40;
        DeviceState.of("cam5").wifiQuality = 30;
        loadDevices();
        LiveVideoActivity porch = live("cam5", false).get();
        // The value is awaited because the battery level arrives after the screen starts; 40 is
        // expected to show as 40%.
        await(() -> "40%".contentEquals(((TextView) porch.findViewById(R.id.low_power_battery_value)).getText()));
        // A mains camera has no battery overlay.
        open();
        // open rebuilds the screen for cam1, a mains camera, and the overlay checked is the parent
        // container of the battery view.
        assertEquals(View.GONE, ((View) activity.findViewById(R.id.low_power_battery).getParent()).getVisibility());
    }

    @Test
    public void mobileDataWarning() {
        // The active network type is switched between the two open calls, so each fresh screen
        // reads the current type.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        open();
        assertTrue(shows(activity.getWindow().getDecorView(), text(R.string.net_mobile_network_alert)));
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        open();
        assertFalse(shows(activity.getWindow().getDecorView(), text(R.string.net_mobile_network_alert)));
    }

    @Test
    public void freeCloudBannerOnlyWithAnOffer() {
        open();
        // settle gives the offer lookup time to answer before the test checks that the banner is
        // absent.
        settle();
        // The platform offers no free cloud service for this camera: no banner.
        assertEquals(View.GONE, live.freeCloudRl.getVisibility());
        // The promotion id must reach the claim screen unchanged, as the asserts below check.
        PlatformStore.offerPromotion("cam1", 20010004);
        open();
        await(() -> live.freeCloudRl.getVisibility() == View.VISIBLE);
        click(activity.findViewById(R.id.get_free_cloud_service));
        // The tap starts the claim screen directly, with no settle needed.
        Intent claim = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailWebViewActivity.class.getName(), claim.getComponent().getClassName());
        assertEquals("cam1", claim.getStringExtra(OrderDetailWebViewActivity.EXTRA_DEVICE_ID));
        assertEquals(20010004, claim.getIntExtra(OrderDetailWebViewActivity.EXTRA_ACTIVITY_ID, 0));
        // Closed, the banner stays away the next time the live view opens.
        open();
        await(() -> live.freeCloudRl.getVisibility() == View.VISIBLE);
        // Closing hides the banner at once, and the last open checks that it stays hidden for
        // cam1.
        click(activity.findViewById(R.id.get_free_cloud_service_close));
        assertEquals(View.GONE, live.freeCloudRl.getVisibility());
        open();
        settle();
        assertEquals(View.GONE, live.freeCloudRl.getVisibility());
    }
}
