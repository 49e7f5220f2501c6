/*
 * Exercises sharing a camera with another account under Robolectric, with PlatformStore as the
 * in-memory platform holding accounts ME and BOB and camera CAM. The tests walk the share flow:
 * the share entry, the overview of shared cameras, the per-camera sharer list and rights editor,
 * typing or scanning the other account, and sending the invitation. They check started Intents,
 * toasts and the share records PlatformStore keeps. The scanner tests feed the camera preview
 * callback with synthetic NV21 frames built by showText, so the app's own decoder reads a
 * ZXing-encoded QR code. setUp signs in and after tears down, so shares and devices never carry
 * between tests.
 */
package com.lenovo.danale.camera.share;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.qrcodescan.zbar.CameraPreview;
import com.velravik.sdk.platform.PlatformStore;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.sdk.sharepermission.DevSharePermission;
import com.velravik.sdk.sharepermission.DevicePermissionManager;
import com.velravik.sdk.sharepermission.SharePermission;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import static com.lenovo.danale.camera.widgets.AreaFTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Sharing a camera with another account. */
@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {

    @Before
    public void setUp() {
        signIn();
    }

    @After
    public void after() {
        tearDown();
    }

    private static String text(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    /**
     * Read from PlatformStore at call time, so the id matches whatever the store assigned in this
     * test.
     */
    private static String bobId() {
        return PlatformStore.account(BOB).userId;
    }

    // The share button of a camera opens the account picker for it.
    @Test
    public void shareButtonOpensAccountPicker() {
        Activity from = start(SharedDeviceMainActivity.class, new Intent());
        // The jump helper is called directly rather than through a button; settle lets any lookup
        // it starts finish before the started Intent is read.
        ShareUtil.judgeShareDevJumpActivity(from, CAM);
        settle();
        Intent it = next(from);
        assertEquals(ShareToUserActivity.class.getName(), it.getComponent().getClassName());
        // List.equals compares elements only, so the singleton list matches whatever List type was
        // put in the extra.
        assertEquals(Collections.singletonList(CAM), it.getSerializableExtra(ShareToUserActivity.EXTRA_DEV_IDS));
    }

    // The overview lists my cameras with whom they are shared; several can be picked to share,
    // select-all picking each camera once.
    @Test
    public void overviewShowsSharersAndSharesPicked() {
        // A second owned camera gives select-all two entries; only CAM is shared, so the first row
        // lists BOB's alias followed by "; ".
        PlatformStore.addDevice("cam0002", "Yard", ME, ProductType.IPC);
        PlatformStore.share(CAM, BOB, true);
        SharedDeviceMainActivity a = start(SharedDeviceMainActivity.class, new Intent());
        RecyclerView rv = a.findViewById(R.id.rlv_shared_device);
        assertEquals(text(R.string.has_shared_to) + "Bob; ",
                ((TextView) rv.getChildAt(0).findViewById(R.id.tv_shared_content)).getText().toString());

        // Toolbar action 3 switches the overview into pick mode, where the button reads Share;
        // tapping it with nothing picked must start nothing.
        a.onToolbarActionsClick(3, null);
        assertEquals("Share", ((TextView) a.findViewById(R.id.tv_share_btn)).getText().toString());
        click(a, R.id.tv_share_btn);
        assertNull("nothing picked yet", next(a));
        // Action 4 selects all; the expected list holds each camera once, in list order, CAM then
        // cam0002.
        a.onToolbarActionsClick(4, null);
        settle();
        click(a, R.id.tv_share_btn);
        Intent it = next(a);
        assertEquals(ShareToUserActivity.class.getName(), it.getComponent().getClassName());
        assertEquals(Arrays.asList(CAM, "cam0002"), it.getSerializableExtra(ShareToUserActivity.EXTRA_DEV_IDS));
    }

    // The accounts a camera is shared with; a row opens its rights, delete ends the share.
    @Test
    public void sharerListOpensRightsAndDeletes() {
        // The share is created unanswered, so BOB's row must show the waiting-for-agreement text.
        PlatformStore.share(CAM, BOB, false);
        SharedUserActivity a = start(SharedUserActivity.class, new Intent().putExtra("deviceId", CAM));
        ListView list = a.findViewById(R.id.recyclerview_share_friend);
        // The row is built straight from the adapter, with no layout pass, and taps on its swipe
        // and delete views reach the listeners the adapter set on them.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Bob", ((TextView) row.findViewById(R.id.tv_user_alias)).getText().toString());
        assertEquals(text(R.string.wait_agree), ((TextView) row.findViewById(R.id.tv_has_shared)).getText().toString());

        click(row.findViewById(R.id.swipe));
        Intent it = next(a);
        assertEquals(SharedPermissionModifyActivity.class.getName(), it.getComponent().getClassName());
        // The rights editor is keyed by BOB's user id, not his account name.
        assertEquals(bobId(), it.getStringExtra(SharedPermissionModifyActivity.EXTRA_SHARED_ACC_ID));

        // Delete asks first: cancel keeps the share record, confirm removes it, and with no
        // sharers left the hint view becomes visible.
        click(row.findViewById(R.id.delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.velravik_info_dialog_cancel_btn));
        assertNotNull("cancel keeps the share", PlatformStore.shareOf(CAM, BOB));
        click(row.findViewById(R.id.delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.velravik_info_dialog_ok_btn));
        assertNull(PlatformStore.shareOf(CAM, BOB));
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_share_hint).getVisibility());
    }

    // A sharer's rights are switched and saved; a fixed right stays on.
    @Test
    public void changedRightsReadBack() {
        PlatformStore.share(CAM, BOB, true);
        SharedPermissionModifyActivity a = start(SharedPermissionModifyActivity.class, new Intent()
                .putExtra(SharedPermissionModifyActivity.EXTRA_SHARED_ACC_ID, bobId())
                .putExtra(SharedPermissionModifyActivity.EXTRA_SHARED_DEV_ID, CAM));
        RecyclerView rv = a.findViewById(R.id.rv_permissions);
        click(rv.getChildAt(0).findViewById(R.id.btn_check));   // live watch: fixed
        click(rv.getChildAt(1).findViewById(R.id.btn_check));   // talk: on
        click(a, R.id.btn_save_permission);
        // Saving must toast success and close the editor before the stored rights are checked.
        assertEquals(text(R.string.save_permission_success), ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());

        // toBlocking().first() waits for the first list the RxJava Observable emits. Only live
        // watch and talk may read status 1 and every other right must be 0, which proves the tap
        // on the fixed row changed nothing.
        for (DevSharePermission p : DevicePermissionManager.getInstance().getSharedToOtherPermission(bobId(), CAM)
                .toBlocking().first()) {
            SharePermission right = SharePermission.getSharePermission(p.getPermissionValue());
            boolean expected = right == SharePermission.LIVE_WATCH || right == SharePermission.LIVE_TALK;
            assertEquals(right.name(), expected ? 1 : 0, p.getStatus());
        }
    }

    // The account to share with is typed in; an empty one is refused.
    @Test
    public void typedAccountGoesOnToRights() {
        ShareToUserActivity a = start(ShareToUserActivity.class, new Intent()
                .putExtra(ShareToUserActivity.EXTRA_DEV_IDS, new ArrayList<>(Collections.singletonList(CAM))));
        // With the account field empty, sharing must prompt for a user name and start nothing.
        click(a, R.id.tv_share);
        assertEquals(text(R.string.input_user_name), ShadowToast.getTextOfLatestToast());
        assertNull(next(a));

        ((EditText) a.findViewById(R.id.edit_acc)).setText(BOB);
        click(a, R.id.tv_share);
        // With BOB typed in, the detail page receives the typed account and the single id from
        // EXTRA_DEV_IDS as EXTRA_SHARE_DEVICE_ID.
        Intent it = next(a);
        assertEquals(ShareDeviceDetailActivity.class.getName(), it.getComponent().getClassName());
        assertEquals(BOB, it.getStringExtra(ShareDeviceDetailActivity.EXTRA_FRIEND_ACCOUNT));
        assertEquals(CAM, it.getStringExtra(ShareDeviceDetailActivity.EXTRA_SHARE_DEVICE_ID));
    }

    // Scanning an account's share QR code; one's own code is refused and scanning goes on.
    @Test
    public void scannedQrCodeNamesTheAccount() {
        ShareQrScanActivity a = startScanner();
        // The camera is reached through the mCamera field so the test can drive its Robolectric
        // shadow and push preview frames.
        Camera camera = ReflectionHelpers.getField(a, "mCamera");

        // The signed-in account's own code must be refused with the not-for-yourself toast.
        showQr(camera, PlatformStore.account(ME).qrCode);
        await(() -> text(R.string.not_share_for_yourself).equals(ShadowToast.getTextOfLatestToast()));
        // Advancing the main looper 600 ms runs the delayed restart, after which the camera must
        // be previewing again.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);   // scanning resumes after the toast
        assertTrue(shadowOf(camera).isPreviewing());

        // A frame that comes while the last one is still being decoded is dropped: show the code until read.
        await(() -> {
            // A fresh frame is pushed on every poll until one is decoded; peekNextStartedActivity
            // checks without consuming, so next(a) still returns the Intent.
            showQr(camera, PlatformStore.account(BOB).qrCode);
            return shadowOf(a).peekNextStartedActivity() != null;
        });
        Intent it = next(a);
        assertEquals(ShareDeviceDetailActivity.class.getName(), it.getComponent().getClassName());
        // The detail page receives a FriendInfo resolved from the scan, whose account must be
        // BOB's.
        assertEquals(BOB, ((com.lenovo.danale.camera.share.model.FriendInfo)
                it.getSerializableExtra(ShareDeviceDetailActivity.EXTRA_FRIEND_INFO)).getAccount());
    }

    // A scanned code that is no share link (here a Wi-Fi code) is told as an unknown user; scanning goes on.
    @Test
    public void foreignQrCodeIsToldAsUnknownUser() {
        ShareQrScanActivity a = startScanner();
        Camera camera = ReflectionHelpers.getField(a, "mCamera");

        // The text has no share prefix, so the scanner must report it as a user that does not
        // exist.
        showText(camera, "WIFI:S:home;T:WPA;P:secret99;;");
        await(() -> text(R.string.user_not_exist).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The share scanner for the camera, with the camera permission granted and its preview surface ready. */
    private ShareQrScanActivity startScanner() {
        // The camera permission is granted before the activity starts, so the scanner can open the
        // camera without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShareQrScanActivity a = start(ShareQrScanActivity.class, new Intent().putExtra("device_id", CAM)
                .putExtra("scan_type", ShareQrScanActivity.ScanType.SHARE_DEVICE));
        // Robolectric creates no real surface, so every callback registered on the preview's fake
        // holder is told surfaceCreated by hand; this is what brings up the preview that the
        // frames go to.
        CameraPreview preview = find(a.getWindow().getDecorView(), CameraPreview.class);
        SurfaceHolder holder = preview.getHolder();
        for (SurfaceHolder.Callback cb : ((ShadowSurfaceView.FakeSurfaceHolder) holder).getCallbacks()) {
            cb.surfaceCreated(holder);
        }
        return a;
    }

    /** A preview frame (NV21: grey plane first) showing the share QR code of the account's code. */
    private static void showQr(Camera camera, String code) {
        // A share code is the account's qrCode with AccountService.QR_PREFIX in front.
        showText(camera, AccountService.QR_PREFIX + code);
    }

    /** A preview frame showing a QR code of this text. */
    private static void showText(Camera camera, String text) {
        // The frame takes the camera's current preview size, so its length matches what the
        // preview callback delivers.
        Camera.Size size = camera.getParameters().getPreviewSize();
        int w = size.width, h = size.height, side = Math.min(w, h);
        // An NV21 frame is w*h luma bytes followed by w*h/2 chroma bytes; for example, 640x480
        // gives 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[w * h * 3 / 2];
        // Every byte starts at 0xFF, so the luma plane is white and only dark QR modules need
        // writing.
        Arrays.fill(frame, (byte) 0xFF);
        try {
            // The code is drawn as a side-by-side square, where side is the shorter frame edge, so
            // it fits inside the luma plane.
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
            for (int y = 0; y < side; y++) {
                for (int x = 0; x < side; x++) {
                    if (m.get(x, y)) {
                        // Dark modules get luma 0; rows are w bytes apart, and (w - side)/2
                        // centres the square horizontally. For example, at 640x480, side is 480
                        // and the offset is 80, so module (0,0) lands at byte 80.
                        frame[y * w + x + (w - side) / 2] = 0;
                    }
                }
            }
        } catch (Exception e) {
            // Any encoding failure is rethrown as an AssertionError so the test fails at this
            // point.
            throw new AssertionError(e);
        }
        // Delivers the frame to the preview callback the activity registered on the camera.
        shadowOf(camera).invokePreviewCallback(frame);
    }

    // Picking the camera and its rights sends the invitation; once agreed the camera is in the
    // other account's list and the sharer list shows him with those rights.
    @Test
    public void sharedCameraShowsForTheOtherAccount() {
        ShareDeviceDetailActivity a = start(ShareDeviceDetailActivity.class, new Intent()
                .putExtra(ShareDeviceDetailActivity.EXTRA_FRIEND_ACCOUNT, BOB)
                .putStringArrayListExtra(ShareDeviceDetailActivity.EXTRA_SHARE_DEVICE_IDS,
                        new ArrayList<>(Collections.singletonList(CAM))));
        assertEquals("Bob", ((TextView) a.findViewById(R.id.tv_user_name)).getText().toString());
        click(a, R.id.btn_share);
        // Sharing before any camera is picked must show the select-device toast.
        assertEquals(text(R.string.select_share_device), ShadowToast.getTextOfLatestToast());

        ExpandableListView elv = a.findViewById(R.id.elv_dev_info);
        ExpandableListAdapter adapter = elv.getExpandableListAdapter();
        // Group 0 is tapped to pick CAM, then child 1 of that group toggles talk; both views come
        // straight from the adapter.
        click(adapter.getGroupView(0, false, null, elv));
        click(adapter.getChildView(0, 1, false, null, elv).findViewById(R.id.btn_check));   // talk
        click(a, R.id.btn_share);
        assertEquals(text(R.string.share_send_invitation_ok), ShadowToast.getTextOfLatestToast());
        // The result code is RESULT_OK. The stored share has talk and no alarm push.
        // answerShare(true) then plays BOB agreeing, after which CAM is in BOB's devices and the
        // sharer list reads agreed.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());

        PlatformStore.ShareRecord share = PlatformStore.shareOf(CAM, BOB);
        assertTrue(share.has(SharePermission.LIVE_TALK));
        assertFalse(share.has(SharePermission.ALARM_PUSH));
        PlatformStore.answerShare(share, true);
        assertTrue(PlatformStore.devicesOf(BOB).contains(PlatformStore.device(CAM)));
        SharedUserActivity users = start(SharedUserActivity.class, new Intent().putExtra("deviceId", CAM));
        ListView list = users.findViewById(R.id.recyclerview_share_friend);
        assertEquals(text(R.string.agreed), ((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.tv_has_shared)).getText().toString());
    }

    // Opened for an account the camera owner already shares with: the friend is found in the
    // sharer list and the loading spinner goes away.
    @Test
    public void knownSharerLeavesNoSpinner() {
        PlatformStore.addDevice("cam0002", "Yard", ME, ProductType.IPC);
        PlatformStore.share(CAM, BOB, true);
        ShareDeviceDetailActivity a = start(ShareDeviceDetailActivity.class, new Intent()
                .putExtra(ShareDeviceDetailActivity.EXTRA_FRIEND_ACCOUNT, BOB)
                .putExtra(ShareDeviceDetailActivity.EXTRA_SHARE_DEVICE_ID, "cam0002"));
        assertEquals("Bob", ((TextView) a.findViewById(R.id.tv_user_name)).getText().toString());
        // The latest dialog is the loading spinner; it must be dismissed once the friend is found.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    // A share the platform refuses (the camera is no longer mine) reports that the invitation was not sent.
    @Test
    public void refusedShareReportsFailure() {
        ShareDeviceDetailActivity a = start(ShareDeviceDetailActivity.class, new Intent()
                .putExtra(ShareDeviceDetailActivity.EXTRA_FRIEND_ACCOUNT, BOB)
                .putExtra(ShareDeviceDetailActivity.EXTRA_SHARE_DEVICE_ID, CAM));
        // The camera is removed after the screen has loaded, so the send is refused by the
        // platform; the wait toast must show and no share record may exist.
        PlatformStore.removeDevice(CAM);
        click(a, R.id.btn_share);
        assertEquals(text(R.string.share_send_invitation_wait), ShadowToast.getTextOfLatestToast());
        assertNull(PlatformStore.shareOf(CAM, BOB));
    }
}
