/*
 * Checks the main screen that opens after sign-in: the sign-in ticket must be traded for a
 * platform token, four tabs must be built, and pushes and broadcasts from the platform store must
 * reach the screen. Every test starts from setUp, which signs in, resets the sign-in server, makes
 * paused AsyncTasks run inline, creates an account, logs in with it and starts MainActivity with
 * refresh set. tearDown hands cleanup back to the shared support. Each event is injected through
 * PlatformStore, and settle is called before the tests assert on notifications, dialogs, started
 * activities or UserCache.
 */
package main;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.account.view.SplashActivityNew;
import com.lenovo.danale.camera.broadcast.PushMsgBroadCastReceiver;
import com.lenovo.danale.camera.message.SystemMessageActivity;
import com.lenovo.danale.camera.widgets.AreaFTestSupport;
import com.lenovo.lsf.lenovoid.api.SignInServer;
import com.lenovo.lsf.lenovoid.userauth.UserAuthApi;
import com.lenovo.lsf.lenovoid.utility.DeviceUtil;
import com.velravik.sdk.platform.PlatformStore;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.throwable.PlatformApiError;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import video.DeviceListFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen after sign-in, and what the SDK's broadcasts do to it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * This is the screen started in setUp; the tests read its views, its system services and the
     * intents it starts.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        AreaFTestSupport.signIn();
        SignInServer.reset();
        // AsyncTask work runs on the calling thread, so the login and the screen's loading finish
        // before the test goes on.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        SignInServer.addAccount("user@example.com", "abc12345");
        // The account type is derived from the same name the account was created with.
        UserAuthApi.login(RuntimeEnvironment.getApplication(), "user@example.com", "abc12345",
                DeviceUtil.getAccountType("user@example.com"), "rid");
        // The first test asserts on the token without settling, so the user is expected to be
        // loaded with a token by the time start returns.
        main = AreaFTestSupport.start(MainActivity.class, new Intent().putExtra("refresh", true));
    }

    @After
    public void tearDown() {
        AreaFTestSupport.tearDown();
    }

    @Test
    public void signInTicketBecomesAPlatformTokenAndTheFourTabsAreBuilt() {
        ViewPager pager = (ViewPager) main.findViewById(R.id.view_pager);
        assertEquals(4, pager.getAdapter().getCount());
        // The first page of the pager is expected to be the device list.
        assertTrue(((album.adapter.ViewPagerAdapter) pager.getAdapter()).getItem(0) instanceof DeviceListFragment);
        assertNotNull(UserCache.getCache().getUser().getToken());
        assertTrue(UserCache.getCache().getUser().isLogin());
    }

    @Test
    public void alarmPushOfOwnCameraBecomesANotification() {
        // The account name comes from the cache, so the camera is owned by whoever is signed in.
        String me = UserCache.getCache().getUser().getAccountName();
        PlatformStore.addDevice("mine01", "Hall", me, com.velravik.sdk.platform.constant.device.ProductType.IPC);
        PlatformStore.addAlarmMessage("mine01", PushMsgType.MOTION, System.currentTimeMillis(), null, null, 0);
        AreaFTestSupport.settle();
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // The motion notification is expected under id 1001, and the same id is checked again
        // after the other account's alarm.
        Notification posted = shadowOf(nm).getNotification(1001);
        assertNotNull(posted);
        assertEquals(main.getString(R.string.push_motion_msg), shadowOf(posted).getContentTitle());
        // A camera of nobody signed in here sends nothing.
        nm.cancelAll();
        PlatformStore.addDevice("other01", "Garage", AreaFTestSupport.BOB, com.velravik.sdk.platform.constant.device.ProductType.IPC);
        PlatformStore.addAlarmMessage("other01", PushMsgType.MOTION, System.currentTimeMillis(), null, null, 0);
        AreaFTestSupport.settle();
        assertNull(shadowOf(nm).getNotification(1001));
    }

    @Test
    public void alarmPushIsHandledAsOftenAfterTheScreenIsCreatedAgain() {
        String me = UserCache.getCache().getUser().getAccountName();
        PlatformStore.addDevice("mine01", "Hall", me, com.velravik.sdk.platform.constant.device.ProductType.IPC);
        // The alarm is counted once with the first screen and again after recreate. Equal counts
        // mean the new screen did not register a second handler beside the old one.
        long before = alarmPushesHandled();
        main.recreate();
        AreaFTestSupport.settle();
        assertEquals(before, alarmPushesHandled());
    }

    /** Sends one alarm of mine01 and counts how often the app handled it. */
    private static long alarmPushesHandled() {
        // Clearing the recorded broadcasts first makes the count cover only this one alarm.
        shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
        PlatformStore.addAlarmMessage("mine01", PushMsgType.MOTION, System.currentTimeMillis(), null, null, 0);
        AreaFTestSupport.settle();
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> PushMsgBroadCastReceiver.INTENT_NEW_MSG.equals(i.getAction())).count();
    }

    @Test
    public void shareInvitationNotificationOpensTheSystemMessages() {
        String me = UserCache.getCache().getUser().getAccountName();
        PlatformStore.share(AreaFTestSupport.CAM, me, false);
        AreaFTestSupport.settle();
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(nm).getNotification(1004);
        assertNotNull(posted);
        // The pending intent's saved intent is resolved through the package manager, so it must
        // target an activity declared for the app.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(SystemMessageActivity.class.getName(),
                main.getPackageManager().resolveActivity(tap, 0).activityInfo.name);
    }

    @Test
    public void signInElsewhereSignsOutAfterTheKickOutDialog() {
        String account = UserCache.getCache().getUser().getAccountName();
        PlatformStore.signInElsewhere(account);
        AreaFTestSupport.settle();
        // getLatestDialog holds the most recently shown dialog, which is expected to be the
        // kick-out prompt.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.kick_out_msg), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AreaFTestSupport.settle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashActivityNew.class.getName(), next.getComponent().getClassName());
        // With CLEAR_TASK set, no screen of the signed-out session stays under the splash.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The check passes whether the cached user is gone or is only marked as logged out.
        assertFalse(UserCache.getCache().getUser() != null && UserCache.getCache().getUser().isLogin());
    }

    @Test
    public void expiredTokenAndNetworkBroadcastsReachTheScreenInFront() {
        main.sendBroadcast(new Intent("com.velravik.video.network_disconnected"));
        main.sendBroadcast(new Intent("com.velravik.video.network_recover"));
        AreaFTestSupport.settle();
        // Losing and regaining the network must not raise an alert; only an AlertDialog counts
        // here.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);

        PlatformStore.expireTokens(UserCache.getCache().getUser().getAccountName());
        // Any call would do here. currentAccount is used only to draw the store's expired-token
        // answer, and the error is swallowed so that the test can check the dialog.
        try {
            PlatformStore.currentAccount();
        } catch (PlatformApiError expected) {
            // the SDK answers the app's next call so, and tells the app
        }
        AreaFTestSupport.settle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.token_expired_msg), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
