/*
 * Robolectric tests of where the splash screen sends the user. Signed out, it opens the account
 * settings page, and its sign button opens registration. Coming back from that page does not open
 * it again. Signed in, it goes to the main activity with AUTOLOGIN set and finishes. Each test
 * runs after signIn() and SignInServer.reset(), with AsyncTasks run inline. The main looper is
 * idled by a fixed time before next() is read, so delayed work has already run.
 */
package com.lenovo.danale.camera.account.view;

import android.content.Intent;

import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.account.view.register.RegistActivity;
import com.lenovo.lsf.account.PsUserSettingActivity;
import com.lenovo.lsf.lenovoid.api.SignInServer;
import com.lenovo.lsf.lenovoid.userauth.UserAuthApi;
import com.lenovo.lsf.lenovoid.utility.DeviceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.concurrent.TimeUnit;

import main.MainActivity;

import static com.lenovo.danale.camera.widgets.AreaFTestSupport.*;
import static org.junit.Assert.*;

/** The old splash screen, with its sign-up button. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        signIn();
        // The reset comes after signIn(), so any ID-service account a test relies on is added
        // after it, as signedInGoesStraightToMain does.
        SignInServer.reset();
        // Runs each AsyncTask body on the calling thread, so its result is in place without
        // waiting on a background executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void after() {
        tearDown();
    }

    @Test
    public void signedOutShowsTheAccountPageAndSignUp() {
        SplashActivity splash = start(SplashActivity.class, new Intent());
        // Advances the paused main looper by 1001 ms so posts delayed up to that point run before
        // the started intent is checked.
        ShadowLooper.idleMainLooper(1001, TimeUnit.MILLISECONDS);
        assertEquals(PsUserSettingActivity.class.getName(), next(splash).getComponent().getClassName());
        click(splash, R.id.splash_sign_btn);
        assertEquals(RegistActivity.class.getName(), next(splash).getComponent().getClassName());
    }

    // Back from the account page without signing in, the splash doesn't open it again.
    @Test
    public void returningFromTheAccountPageOpensItNoMore() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowLooper.idleMainLooper(1001, TimeUnit.MILLISECONDS);
        assertEquals(PsUserSettingActivity.class.getName(), next(splash.get()).getComponent().getClassName());
        // Pausing and resuming the same instance, rather than building a new one, is what models
        // returning from the account page.
        splash.pause().resume();
        ShadowLooper.idleMainLooper(1001, TimeUnit.MILLISECONDS);
        // A null from next() means the resume started nothing, in particular not a second
        // account-page intent.
        assertNull(next(splash.get()));
    }

    @Test
    public void signedInGoesStraightToMain() {
        // Signed in to the ID service and still to the platform.
        SignInServer.addAccount("user@example.com", "abc12345");
        UserAuthApi.login(RuntimeEnvironment.getApplication(), "user@example.com", "abc12345",
                DeviceUtil.TYPE_EMAIL, "com.lenovo.empower.smartlens");
        SplashActivity splash = start(SplashActivity.class, new Intent());
        // This path idles 2002 ms, longer than the signed-out cases, before the main intent is
        // read.
        ShadowLooper.idleMainLooper(2002, TimeUnit.MILLISECONDS);
        Intent main = next(splash);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("AUTOLOGIN", false));
        assertTrue(splash.isFinishing());
    }
}
