/*
 * Exercises the cloud and SD record screen against the in-memory platform store. Each test sets
 * camera, card and record state, opens the screen, and reads its texts, views and started intents.
 * Tabs are switched by clicking radio_title_right, and the fragment in fragment_wrapper exposes
 * its open button and exception views for checks. The screen reads state when opened, so tests
 * change the store first and then open it again to see the change. Waits go through await, settle
 * or a polling loop, because some answers arrive after the click returns.
 */
package bridetia;

import android.content.Intent;
import android.content.res.Configuration;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import bridetia.cache.DeviceCloudCache;
import bridetia.constant.CloudDetailState;
import bridetia.util.LoadingDialog;

import com.lenovo.danale.camera.R;
import com.squareup.timessquare.CalendarCellView;
import com.squareup.timessquare.CalendarPickerView;
import com.velravik.cloud.activity.OrderDetailWebViewActivity;
import com.velravik.player.SPlayer;
import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.SdRecordDevice;
import com.velravik.sdk.device.DeviceState;
import com.velravik.sdk.platform.PlatformStore;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.cloud.CloudRecordType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.sharepermission.SharePermission;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import video.VideoBaseFragment;

import java.util.Calendar;

import static com.lenovo.danale.camera.widgets.AreaFTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The record screen the live screen's recordings button opens. */
@RunWith(RobolectricTestRunner.class)
public class CloudSdRecordActivityTest {

    @Before
    public void setUp() {
        signIn();
    }

    @After
    public void after() {
        tearDown();
    }

    static CloudSdRecordActivity open(String deviceId) {
        return start(CloudSdRecordActivity.class, new Intent().putExtra("device_id", deviceId));
    }

    static CloudSDRecordFragment shown(CloudSdRecordActivity a) {
        // Tests call this on both tabs, so the cast expects the same fragment class for cloud and
        // SD.
        return (CloudSDRecordFragment) a.getSupportFragmentManager().findFragmentById(R.id.fragment_wrapper);
    }

    static String screen(CloudSdRecordActivity a) {
        // Gathers the window's texts through RecordsTestText, so contains checks find a message
        // anywhere on screen.
        return RecordsTestText.all(a.getWindow().getDecorView());
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of dropping it.
            Thread.currentThread().interrupt();
        }
    }

    private static void withSdCard(int size, int free) {
        // Writes both values into the fake device state that the screen reads; 0, 0 is how these
        // tests model a missing card.
        DeviceState.of(CAM).sdSize = size;
        DeviceState.of(CAM).sdFree = free;
    }

    // The live screen's recordings button opens the cloud tab; unpaid, it says so and offers to
    // open the service. A camera shared with me with cloud rights only gets a lone title and no offer.
    @Test
    public void cloudTabOfUnpaidCameraOffersToOpenService() {
        video.LiveVideoActivity live = start(video.LiveVideoActivity.class, new Intent().putExtra("device_id", CAM));
        // The live screen's button only starts an intent; the test then opens that intent itself.
        click(live, R.id.bridetia);
        Intent it = next(live);
        assertEquals(CloudSdRecordActivity.class.getName(), it.getComponent().getClassName());
        CloudSdRecordActivity a = start(CloudSdRecordActivity.class, it);
        assertTrue(screen(a).contains(a.getString(R.string.cloud_not_open)));
        assertEquals(View.VISIBLE, shown(a).mCloudOpen.getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.more).getVisibility());

        // cam2 belongs to another owner and is shared with ME carrying the BRIDETIA permission.
        PlatformStore.addDevice("cam2", "Yard", BOB, ProductType.IPC);
        PlatformStore.share("cam2", ME, true, SharePermission.BRIDETIA);
        // Releasing the cache makes the next screen load the shared camera.
        DeviceCache.getInstance().release();
        CloudSdRecordActivity shared = open("cam2");
        assertEquals(a.getString(R.string.tab_cloud), ((TextView) shared.findViewById(R.id.title_single)).getText().toString());
        // INVISIBLE hides more while keeping its space in the title layout, whereas the open
        // button is GONE.
        assertEquals(View.INVISIBLE, shared.findViewById(R.id.more).getVisibility());
        assertEquals(View.GONE, shown(shared).mCloudOpen.getVisibility());
    }

    // The SD tab plays the card's recording of the day; a camera without a card says so and
    // offers to format it.
    @Test
    public void sdTabPlaysCardRecordingOrReportsMissingCard() {
        // A card size of 0 makes the SD tab report no card and show the format dialog.
        withSdCard(0, 0);
        CloudSdRecordActivity a = open(CAM);
        click(a, R.id.radio_title_right);
        assertTrue(screen(a).contains(a.getString(R.string.sd_not_found)));
        assertTrue(RecordsTestText.all(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(a.getString(R.string.no_decton_sd_to_format)));

        // Sets a size of 1 << 30 and 1 << 28 free, which is a quarter of the size.
        withSdCard(1 << 30, 1 << 28);
        // The start time is in seconds since the epoch, 120 s before now.
        PlatformStore.addSdRecord(CAM, 1, System.currentTimeMillis() / 1000 - 120, 60, 0);
        // Reopened so the screen reads the new card and the new record.
        a = open(CAM);
        click(a, R.id.radio_title_right);
        CloudSDRecordFragment f = shown(a);
        assertEquals(View.GONE, f.mExceptionLayout.getVisibility());
        SPlayer player = find(f.getView(), SPlayer.class);
        assertTrue(player.getSource() instanceof SdRecordDevice);
        assertEquals(CAM, ((SdRecordDevice) player.getSource()).getDevice().getDeviceId());
    }

    // The date button opens the date strip under the player, which picks another day; a day
    // without recordings says so.
    @Test
    public void pickingADayWithoutRecordingsSaysSo() {
        withSdCard(1 << 30, 1 << 28);
        PlatformStore.addSdRecord(CAM, 1, System.currentTimeMillis() / 1000 - 120, 60, 0);
        CloudSdRecordActivity a = open(CAM);
        click(a, R.id.radio_title_right);
        CloudSDRecordFragment f = shown(a);
        click(f.getView().findViewById(R.id.iv_date_btn));
        // The strip must be shown and laid out, not merely present.
        RecyclerView strip = (RecyclerView) f.getView().findViewById(R.id.rlv_date_picker);
        assertTrue(strip.isShown() && strip.getHeight() > 0);
        assertEquals(30, strip.getAdapter().getItemCount());
        // A holder is built and bound at position 28 by hand, so the tap does not depend on which
        // rows the strip has laid out. The test expects that row to be a day without the record.
        RecyclerView.ViewHolder yesterday = strip.getAdapter().createViewHolder(strip, 0);
        strip.getAdapter().bindViewHolder(yesterday, 28);
        click(yesterday.itemView);
        assertEquals(View.VISIBLE, f.mExceptionLayout.getVisibility());
        assertEquals(a.getString(R.string.record_null), f.mExceptionDes.getText().toString());
    }

    // In landscape the date dialog picks the day; a day without cloud recordings says so, and
    // a day with one plays its own.
    @Test
    public void landscapeDateDialogShowsTheChosenDaysCloudRecording() {
        // Paid until 30 days from now, in seconds.
        PlatformStore.setCloudPaid(CAM, 1, System.currentTimeMillis() / 1000 + 30 * 24 * 3600);
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        long today = midnight.getTimeInMillis();
        // Midnight today in ms, minus two days, plus 10 hours: 10:00 two days ago.
        long twoDaysAgo = today - 2 * 24 * 3600 * 1000L + 10 * 3600 * 1000L;
        // Two records: one starting a minute after today's midnight and lasting a minute, and one
        // lasting ten minutes that morning. Yesterday therefore has none.
        PlatformStore.addCloudRecord(CAM, 1, today + 60 * 1000, 60 * 1000, CloudRecordType.PLAN);
        PlatformStore.addCloudRecord(CAM, 1, twoDaysAgo, 10 * 60 * 1000, CloudRecordType.PLAN);
        ActivityController<CloudSdRecordActivity> controller = Robolectric.buildActivity(CloudSdRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CloudSdRecordActivity.class).putExtra("device_id", CAM)).setup();
        // settle lets the screen finish its first load in portrait before rotating.
        settle();
        Configuration land = new Configuration(controller.get().getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Both the qualifiers and configurationChange are set: the qualifiers pick landscape
        // resources, and the change tells the activity.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange(land);
        // Fetched after the change, from whichever activity the controller now holds.
        CloudSDRecordFragment f = shown(controller.get());
        SPlayer player = find(f.getView(), SPlayer.class);

        // One day back falls between the two records.
        pickInDateDialog(f, 1);
        assertEquals(View.VISIBLE, f.mExceptionLayout.getVisibility());
        assertEquals(controller.get().getString(R.string.record_null), f.mExceptionDes.getText().toString());
        pickInDateDialog(f, 2);
        assertEquals(View.GONE, f.mExceptionLayout.getVisibility());
        // Polled until the player's first cloud record starts at twoDaysAgo rather than at today's
        // record.
        await(() -> player.getSource() instanceof CloudRecordDevice
                && ((CloudRecordDevice) player.getSource()).getCloudRecordPlayInfos().get(0).getStartTime() == twoDaysAgo);
    }

    /** Opens the landscape date dialog and taps the day daysAgo days before today. */
    private static void pickInDateDialog(CloudSDRecordFragment f, int daysAgo) {
        click(f.getView().findViewById(R.id.iv_date_pick));
        CalendarPickerView picker = (CalendarPickerView) ShadowDialog.getLatestDialog().findViewById(R.id.date_pick_view);
        // The picker's first month is taken to be three months back from now.
        Calendar first = Calendar.getInstance();
        first.add(Calendar.MONTH, -3);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -daysAgo);
        // Counts the months between the two, including years. With the day in January and first in
        // October of the year before, 12 + 0 - 9 gives adapter position 3.
        int month = day.get(Calendar.YEAR) * 12 + day.get(Calendar.MONTH) - first.get(Calendar.YEAR) * 12 - first.get(Calendar.MONTH);
        // The month view is built straight from the adapter, not taken from the list's laid-out
        // rows.
        View monthView = picker.getAdapter().getView(month, null, picker);
        click(findDay(monthView, String.valueOf(day.get(Calendar.DATE))));
    }

    private static View findDay(View view, String day) {
        // Only cells of the month itself match, so a trailing day of a neighboring month with the
        // same number is passed over.
        if (view instanceof CalendarCellView && ((CalendarCellView) view).isCurrentMonth()
                && day.equals(((CalendarCellView) view).getDayOfMonthTextView().getText().toString())) {
            return view;
        }
        // Depth-first search; the first match is returned, and null if there is none.
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = findDay(((android.view.ViewGroup) view).getChildAt(i), day);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // "Open" leads to the SDK's order page, which pays nothing: back on the screen the cloud is
    // still not open. On the SD tab the same title button opens the card page instead.
    @Test
    public void openServiceShowsOrderPageAndStaysUnpaid() {
        CloudSdRecordActivity a = open(CAM);
        click(shown(a).mCloudOpen);
        Intent order = next(a);
        assertEquals(OrderDetailWebViewActivity.class.getName(), order.getComponent().getClassName());
        // Finishing the order page pays nothing, so a reopened screen still reads the unpaid
        // state.
        start(OrderDetailWebViewActivity.class, order).finish();
        CloudSdRecordActivity again = open(CAM);
        assertTrue(screen(again).contains(a.getString(R.string.cloud_not_open)));

        click(again, R.id.radio_title_right);
        click(again, R.id.more);
        assertEquals(NewDeviceSdInfoActivity.class.getName(), next(again).getComponent().getClassName());
    }

    // The card page shows the capacity and formats the card; cancelling the warning keeps it.
    @Test
    public void cardPageShowsCapacityAndFormats() {
        withSdCard(1 << 30, 1 << 28);
        CloudSdRecordActivity a = open(CAM);
        click(a, R.id.radio_title_right);
        click(a, R.id.more);
        NewDeviceSdInfoActivity info = start(NewDeviceSdInfoActivity.class, next(a));
        // The capacity is filled in after the page opens, so the test waits for text first.
        await(() -> ((TextView) info.findViewById(R.id.tv_val)).getText().length() > 0);
        // Size 1 << 30 and free 1 << 28 give used (2^30 - 2^28) / 2^30 = 75% and free 25%.
        assertEquals("75%", ((TextView) info.findViewById(R.id.tv_val)).getText().toString());
        assertEquals("25%", ((TextView) info.findViewById(R.id.tv_val_sheng_yu_space)).getText().toString());

        click(info, R.id.title_right_ge_shi_hua);
        // The negative button cancels, so the card state must be unchanged.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(1 << 28, DeviceState.of(CAM).sdFree);
        click(info, R.id.title_right_ge_shi_hua);
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The camera's card state is asked 5 s after the format command.
        for (int i = 0; i < 80 && ShadowToast.getTextOfLatestToast() == null; i++) {
            // Each round settles the looper, then sleeps 100 ms. Eighty rounds give about 8 s,
            // more than the 5 s delay, and the first toast ends the wait early.
            settle();
            sleep(100);
        }
        // A finished format leaves free equal to size, so used drops to 0%.
        assertEquals(1 << 30, DeviceState.of(CAM).sdFree);
        assertEquals(info.getString(R.string.formatted_success), ShadowToast.getTextOfLatestToast());
        assertEquals("0%", ((TextView) info.findViewById(R.id.tv_val)).getText().toString());
    }

    // The state the record screen read is cached for other screens; an unknown camera has none.
    @Test
    public void cloudStateIsCachedForOtherScreens() {
        open(CAM);
        // Opening the screen alone is enough to fill the cache.
        assertEquals(CloudDetailState.NOT_OPEN, DeviceCloudCache.getInstance().getCloudInfoByDeviceId(CAM).getCloudState());
        assertNull(DeviceCloudCache.getInstance().getCloudInfoByDeviceId("nocam"));
    }

    // The loading dialog shows "loading" while the state is asked and is gone once it came;
    // the default dialog is kept per screen, other ids get a new one.
    @Test
    public void loadingDialogShowsWhileStateIsAsked() {
        CloudSdRecordActivity a = open(CAM);
        // The first dialog the screen showed is expected to be the loading dialog.
        LoadingDialog dialog = (LoadingDialog) ShadowDialog.getShownDialogs().get(0);
        assertEquals(a.getString(R.string.loading), RecordsTestText.all(dialog.getWindow().getDecorView()).trim());
        // By now the state answer has come, so the dialog is hidden though still recorded.
        assertFalse(dialog.isShowing());
        // createDefault returns the same instance twice for one activity, while create(a, 7, null)
        // gives a different one.
        assertSame(LoadingDialog.createDefault(a), LoadingDialog.createDefault(a));
        assertNotSame(LoadingDialog.createDefault(a), LoadingDialog.create(a, 7, null));
    }
}
