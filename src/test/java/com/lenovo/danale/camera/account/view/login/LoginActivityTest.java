/*
 * Tests the login form through an empty submit, a wrong password and the right one. The same class
 * holds the static open, frames and tap helpers that the forgot-password and registration tests
 * import. open builds and sets up the activity and then runs frames. tap clicks and runs frames
 * again, so every UI step is followed by the same catch-up on the paused clock.
 */
package com.lenovo.danale.camera.account.view.login;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import com.lenovo.danale.camera.R;
import com.velravik.sdk.platform.cache.UserCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import main.MainActivity;

import static com.lenovo.danale.camera.widgets.AreaFTestSupport.*;
import static org.junit.Assert.*;

/** The platform's own login form. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        // The account forms re-lay themselves out on every frame: frames come only as the clock moves.
        ShadowChoreographer.setPaused(true);
        signIn();
    }

    @After
    public void after() {
        tearDown();
    }

    /** Starts an account form and lets it draw its first frames. */
    public static <T extends android.app.Activity> T open(Class<T> cls, Intent intent) {
        // setClass points the caller's intent at cls with the application context, so callers pass
        // only extras. setup() takes the activity through create, start, resume and visible before
        // frames run.
        T activity = Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
        frames();
        return activity;
    }

    /** Lets the main looper run through a few frames. */
    public static void frames() {
        // Three rounds of 20 ms move the paused clock 60 ms in all, and settle is called after
        // each round.
        for (int i = 0; i < 3; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            settle();
        }
    }

    public static void tap(View view) {
        // performClick runs the click listener at once. The frames that follow let the layout and
        // any posts it causes run before assertions.
        view.performClick();
        frames();
    }

    @Test
    public void signsInWithOwnAccountAfterAnEmptyAndAWrongPassword() {
        // Started as SetPasswordActivity starts it after a registration: the account is filled in.
        LoginActivity login = open(LoginActivity.class, new Intent().putExtra("username", BOB));
        TextView account = login.findViewById(R.id.edt_enter_account);
        TextView password = login.findViewById(R.id.edt_enter_pwd);
        TextView error = login.findViewById(R.id.tv_illegal);
        Button commit = login.findViewById(R.id.commit);
        assertEquals(BOB, account.getText().toString());
        // Commit starts disabled while the password is empty, even though the account is filled
        // in.
        assertFalse(commit.isEnabled());

        // "Done" on the empty password submits anyway: the form names the missing password.
        password.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // onEditorAction does not move the clock, unlike tap, so frames must run before the error
        // text is read.
        frames();
        assertEquals("密码为null", error.getText().toString());

        password.setText("secret1");
        assertTrue(commit.isEnabled());
        tap(commit);
        assertEquals("Wrong password", error.getText().toString());
        // A wrong password shows the error and starts no activity.
        assertNull(next(login));

        password.setText("secret2");
        tap(commit);
        Intent main = next(login);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Besides the navigation, the sign-in itself is checked: the refresh extra is set, the
        // form is finishing and the user cache now holds BOB.
        assertTrue(main.getBooleanExtra("refresh", false));
        assertTrue(login.isFinishing());
        assertEquals(BOB, UserCache.getCache().getUser().getAccountName());
    }
}
