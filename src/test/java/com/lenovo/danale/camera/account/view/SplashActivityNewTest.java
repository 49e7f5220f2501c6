/*
 * Runs the launcher flow end to end under Robolectric. SplashActivityNew chooses between the
 * sign-in ID screen and MainActivity, and PsLoginActivity or a third party's ThirdLoginWebView
 * signs in against SignInServer. PlatformStore holds the platform account and its devices. Each
 * step builds the activity the previous one started, taken with started(), and then settles queued
 * work. setUp resets both stores and registers the one known account before any launch.
 */
package com.lenovo.danale.camera.account.view;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.mine.person.PersonActivity;
import com.lenovo.danale.camera.thirdlogin.ThirdLoginWebView;
import com.lenovo.danale.camera.widgets.AreaFTestSupport;
import com.lenovo.lsf.lenovoid.LenovoIDApi;
import com.lenovo.lsf.lenovoid.api.SignInServer;
import com.lenovo.lsf.lenovoid.ui.PsLoginActivity;
import com.lenovo.lsf.lenovoid.userauth.UserAuthApi;
import com.lenovo.lsf.lenovoid.utility.DeviceUtil;
import com.velravik.sdk.platform.PlatformStore;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.device.ProductType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher: from the splash through the sign-in ID to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityNewTest {

    @Before
    public void setUp() {
        AreaFTestSupport.signIn();
        PlatformStore.reset();
        SignInServer.reset();
        // Running every AsyncTask on the calling thread makes background sign-in work finish
        // inside the click or settle call, so assertions see its result at once.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Only this account and password are accepted on the sign-in ID screen. Tests that need a
        // platform account add it to PlatformStore themselves.
        SignInServer.addAccount("user@example.com", "abc12345");
    }

    @After
    public void tearDown() {
        AreaFTestSupport.tearDown();
    }

    private static SplashActivityNew launch() {
        SplashActivityNew splash = Robolectric.buildActivity(SplashActivityNew.class).setup().get();
        // setup() creates, starts and resumes the splash. Idling the main looper for 1001 ms then
        // runs the tasks it posted with delays up to that long, so its next activity is already
        // started when launch returns.
        ShadowLooper.idleMainLooper(1001, TimeUnit.MILLISECONDS);
        AreaFTestSupport.settle();
        return splash;
    }

    private static Intent started(Activity activity, Class<?> expected) {
        // getNextStartedActivity removes the intent it returns, so repeated calls check successive
        // starts in order. A null result fails with a NullPointerException rather than an
        // assertion message.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private static int id(Activity activity, String name) {
        // The sign-in screen's views come from the library, so their ids are looked up by name in
        // the app package. An unknown name gives 0, and findViewById then returns null.
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    @Test
    public void signsInWithTheSignInIdAndOpensTheMainScreen() {
        SplashActivityNew splash = launch();
        PsLoginActivity login = Robolectric.buildActivity(PsLoginActivity.class, started(splash, PsLoginActivity.class)).setup().get();
        ((EditText) login.findViewById(id(login, "et_countrycity"))).setText("user@example.com");
        ((EditText) login.findViewById(id(login, "et_login_or_psw_edit"))).setText("wrong-pass");
        // A wrong password must neither start anything from the splash nor close it.
        login.findViewById(id(login, "bt_login_next_or_login")).performClick();
        AreaFTestSupport.settle();
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        try {
            Thread.sleep(1001); // the sign-in screen ignores a second tap within a second
        } catch (InterruptedException e) {
            // Restoring the interrupt flag keeps an interruption visible to the caller.
            Thread.currentThread().interrupt();
        }
        ((EditText) login.findViewById(id(login, "et_login_or_psw_edit"))).setText("abc12345");
        login.findViewById(id(login, "bt_login_next_or_login")).performClick();
        AreaFTestSupport.settle();
        // A fresh manual sign-in starts MainActivity with refresh true and AUTOLOGIN false. In
        // restoresTheCachedPlatformSession, an existing platform session gives AUTOLOGIN true
        // instead.
        Intent main = started(splash, MainActivity.class);
        assertTrue(main.getBooleanExtra("refresh", false));
        assertFalse(main.getBooleanExtra("AUTOLOGIN", false));
        assertTrue(splash.isFinishing());
    }

    /** Signs in with the sign-in ID from the launcher and opens the main screen that the splash starts. */
    private static MainActivity signInFromTheLauncher() {
        SplashActivityNew splash = launch();
        PsLoginActivity login = Robolectric.buildActivity(PsLoginActivity.class, started(splash, PsLoginActivity.class)).setup().get();
        ((EditText) login.findViewById(id(login, "et_countrycity"))).setText("user@example.com");
        ((EditText) login.findViewById(id(login, "et_login_or_psw_edit"))).setText("abc12345");
        login.findViewById(id(login, "bt_login_next_or_login")).performClick();
        AreaFTestSupport.settle();
        // MainActivity is built from the intent the splash started and then settled, so its first
        // load has run when it is returned.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started(splash, MainActivity.class)).setup().get();
        AreaFTestSupport.settle();
        return main;
    }

    private static void signOutFromTheProfile() {
        // Sign-out goes through the profile's logout button and the confirm button of the dialog
        // it opens. It ends with the profile starting the splash, which the next launch()
        // replaces.
        PersonActivity person = AreaFTestSupport.start(PersonActivity.class, new Intent());
        AreaFTestSupport.click(person, R.id.btn_logout);
        AreaFTestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.velravik_info_dialog_ok_btn));
        started(person, SplashActivityNew.class);
    }

    @Test
    public void signingInAgainAfterSigningOutKeepsTheCameras() {
        signInFromTheLauncher();
        // The camera is owned by whatever account the first sign-in produced, which ties it to
        // that account rather than to a fixed name.
        PlatformStore.addDevice("cam1", "Hall", UserCache.getCache().getUser().getAccountName(), ProductType.IPC);
        signOutFromTheProfile();

        MainActivity main = signInFromTheLauncher();
        RecyclerView cameras = main.findViewById(R.id.devs_clv);
        // Exactly one row proves the second sign-in reached the same platform account that owns
        // cam1.
        AreaFTestSupport.await(() -> cameras.getChildCount() == 1);
    }

    @Test
    public void restoresTheCachedPlatformSession() {
        // Both halves of a cached session exist before launch: the sign-in ID is online, and
        // PlatformStore has a signed-in latest user.
        UserAuthApi.login(RuntimeEnvironment.getApplication(), "user@example.com", "abc12345",
                DeviceUtil.getAccountType("user@example.com"), "rid");
        PlatformStore.addAccount("user@example.com", "abc12345");
        PlatformStore.signIn("user@example.com");
        assertTrue(UserCache.getCache().getLastestLoginUser().isLogin());

        // With both present, the splash skips the sign-in screen and marks the start with
        // AUTOLOGIN.
        SplashActivityNew splash = launch();
        Intent main = started(splash, MainActivity.class);
        assertTrue(main.getBooleanExtra("AUTOLOGIN", false));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void signInIdOnlineWithoutPlatformSessionOpensTheMainScreenAndCloses() {
        // Only the sign-in ID is online here, because PlatformStore was reset in setUp. The splash
        // still goes straight to MainActivity, but without AUTOLOGIN.
        UserAuthApi.login(RuntimeEnvironment.getApplication(), "user@example.com", "abc12345",
                DeviceUtil.getAccountType("user@example.com"), "rid");
        SplashActivityNew splash = launch();
        Intent main = started(splash, MainActivity.class);
        assertFalse(main.getBooleanExtra("AUTOLOGIN", false));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void signedInStatusBroadcastOpensTheMainScreen() {
        SplashActivityNew splash = launch();
        // The splash first shows the sign-in screen and keeps running, so it is still there to
        // receive the broadcasts.
        started(splash, PsLoginActivity.class);
        // Signing in elsewhere sends the status broadcast; "1" (offline) is ignored.
        splash.sendBroadcast(new Intent("android.intent.action.LENOVOUSER_STATUS").putExtra("status", "1"));
        AreaFTestSupport.settle();
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Logging in through UserAuthApi while the splash waits is the sign-in elsewhere whose
        // online status the splash must act on.
        UserAuthApi.login(RuntimeEnvironment.getApplication(), "user@example.com", "abc12345",
                DeviceUtil.getAccountType("user@example.com"), "rid");
        AreaFTestSupport.settle();
        started(splash, MainActivity.class);
        assertEquals(com.lenovo.lsf.lenovoid.LOGIN_STATUS.ONLINE, LenovoIDApi.getStatus(splash));
    }

    /** The third party's page, opened by its icon on the sign-in screen, redirects to the app with this query. */
    private static void redirectFrom(String icon, SplashActivityNew splash, PsLoginActivity login, String query) {
        // The icon makes the splash start ThirdLoginWebView, so the page's result is delivered to
        // the splash and not to the sign-in screen.
        login.findViewById(id(login, icon)).performClick();
        Intent page = started(splash, ThirdLoginWebView.class);
        ThirdLoginWebView web = Robolectric.buildActivity(ThirdLoginWebView.class, page).setup().get();
        WebView view = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        // Loading a URL made of the package name, the app's open-app scheme and the query is how
        // the page hands the query back. The web activity then sets the result that is passed to
        // the splash.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, web.getPackageName() + ".openapp.lenovoid://" + query);
        shadowOf(splash).receiveResult(page, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
        AreaFTestSupport.settle();
    }

    /** Signs in through a third party's page from the launcher: its token signs in and the main screen opens. */
    private static String signInWith(String icon, String query) {
        SplashActivityNew splash = launch();
        // The controller is kept so that the sign-in screen already open can take the splash's
        // next start intent through newIntent.
        ActivityController<PsLoginActivity> login = Robolectric.buildActivity(PsLoginActivity.class, started(splash, PsLoginActivity.class)).setup();
        redirectFrom(icon, splash, login.get(), query);
        // After the redirect, the splash starts PsLoginActivity again. Delivering that intent to
        // the existing instance lets it complete the token sign-in, after which the splash starts
        // MainActivity.
        login.newIntent(started(splash, PsLoginActivity.class));
        AreaFTestSupport.settle();
        Robolectric.buildActivity(MainActivity.class, started(splash, MainActivity.class)).setup();
        AreaFTestSupport.settle();
        assertEquals(com.lenovo.lsf.lenovoid.LOGIN_STATUS.ONLINE, LenovoIDApi.getStatus(splash));
        // The account name shows which platform account the token mapped to, so callers can
        // compare it across sign-ins.
        return UserCache.getCache().getUser().getAccountName();
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void thirdPartyPageRedirectSignsInOnTheSameAccountEachTime() {
        SplashActivityNew splash = launch();
        PsLoginActivity login = Robolectric.buildActivity(PsLoginActivity.class, started(splash, PsLoginActivity.class)).setup().get();
        // A redirect with a userid but no accesstoken must not sign in: nothing starts and the
        // splash stays open.
        redirectFrom("iv_login_qq", splash, login, "?userid=qq-user-1");
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        // Two sign-ins with different tokens but the same userid, separated by a sign-out, must
        // land on the same account.
        String account = signInWith("iv_login_qq", "?accesstoken=token-1&userid=qq-user-1&appkey=qqkey");
        signOutFromTheProfile();
        assertEquals(account, signInWith("iv_login_qq", "?accesstoken=token-2&userid=qq-user-1&appkey=qqkey"));
    }

    /** Google's sign-in passes the token alone: the user that Google gave it to keeps one account. */
    @Test
    public void googleRedirectSignsInOnTheSameAccountEachTime() {
        // The token is issued by SignInServer for g-user-1, and the query has no userid, so the
        // user must be resolved from the token alone. A second token for the same user must give
        // the same account.
        String account = signInWith("iv_login_google", "?accesstoken=" + SignInServer.issueThirdPartyToken("google", "g-user-1") + "&appkey=gkey");
        signOutFromTheProfile();
        assertEquals(account, signInWith("iv_login_google", "?accesstoken=" + SignInServer.issueThirdPartyToken("google", "g-user-1") + "&appkey=gkey"));
    }

    @Test
    public void thirdPartyPlatformsOpenTheirPageAndWeChatNeedsTheApp() {
        SplashActivityNew splash = launch();
        started(splash, PsLoginActivity.class);
        // The listener is called directly instead of through the sign-in screen. WeChat needs its
        // app, which the test device lacks, so only a toast appears and nothing starts.
        splash.onThirdLoginListener.chooseThridPlatform("wechat");
        assertEquals(splash.getString(com.lenovo.danale.camera.R.string.not_install_wechat), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());

        splash.onThirdLoginListener.chooseThridPlatform("qq");
        // Other platforms open the web page. Its url names the platform as qqsns and carries the
        // app's redirect scheme, which is the path redirectFrom drives.
        String url = started(splash, ThirdLoginWebView.class).getStringExtra("url");
        assertTrue(url, url.contains("&n=qqsns&"));
        assertTrue(url, url.contains("redirect.uri=com.lenovo.danale.camera.openapp.lenovoid"));
    }
}
