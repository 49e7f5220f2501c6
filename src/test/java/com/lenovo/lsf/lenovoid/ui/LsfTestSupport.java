/*
 * Gives the sign-in screen tests a shared setup and a way to move between screens. freshServer
 * clears the static SignInServer and makes every AsyncTask run its background work on the thread
 * that starts it, so each test must call it first. configure writes the SDK preferences the
 * screens read when they start. openLogin, follow and returnTo each take the Intent a screen
 * started from its Robolectric shadow, build that Activity, and later hand its result back. settle
 * drains the main looper so posted callbacks have run before a test asserts, and waitFor and
 * waitPastClickGuard cover thread work and the wall-clock tap guard.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.lenovo.lsf.lenovoid.LenovoIDApi;
import com.lenovo.lsf.lenovoid.OnSTInfoListener;
import com.lenovo.lsf.lenovoid.OnThirdLoginListener;
import com.lenovo.lsf.lenovoid.api.SignInServer;
import com.lenovo.lsf.lenovoid.userauth.UserAuthApi;
import com.lenovo.lsf.lenovoid.utility.DeviceUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the sign-in screen tests: a fresh server, tasks run in turn, screens followed. */
final class LsfTestSupport {

    private LsfTestSupport() {
    }

    /** The app's id for its service tickets. */
    static final String RID = "com.lenovo.empower.smartlens";

    /** Empties the sign-in server and runs each AsyncTask's background part as it is started. */
    static void freshServer() {
        SignInServer.reset();
        // With the executor running tasks inline, a click's background request has finished by the
        // time performClick returns. Only the callbacks it posts to the main looper still wait for
        // settle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Every sign-in way is off and overseas mode is false, so a test that never calls
        // configure still starts from known preferences.
        configure(false);
    }

    /** Writes the SDK config as the app does before it asks for a ticket: the sign-in ways given are on. */
    static void configure(boolean oversea, String... on) {
        JSONObject config = new JSONObject();
        try {
            // Writes all seven ways as false first so that unnamed ways are present and off rather
            // than absent. The second loop then sets only the named ones. For example,
            // configure(true, "mail") stores login_coo_mail as true and the other six as false.
            for (String way : new String[] {"phone", "mail", "qq", "sina", "wechat", "google", "facebook"}) {
                config.put("login_coo_" + way, false);
            }
            for (String way : on) {
                config.put("login_coo_" + way, true);
            }
        } catch (JSONException e) {
            // Rethrown unchecked so that a failed put fails the test without every caller catching
            // JSONException.
            throw new AssertionError(e);
        }
        // commit writes synchronously, so a screen built right after this call reads the new
        // values.
        RuntimeEnvironment.getApplication().getSharedPreferences("idsdk_config", Context.MODE_PRIVATE).edit()
                .putBoolean("lenovoid:oversea", oversea).putString("lenovoid:config", config.toString()).commit();
    }

    /** Asks for a ticket as the app does while signed out, and opens the sign-in screen the SDK starts. */
    static PsLoginActivity openLogin(OnSTInfoListener listener, OnThirdLoginListener thirdParty) {
        Application app = RuntimeEnvironment.getApplication();
        LenovoIDApi.getStDataInfoEx(app, RID, listener, thirdParty);
        // The SDK starts the sign-in screen instead of returning it. The test takes that Intent
        // from the application's shadow, and setup() runs the Activity through create, start and
        // resume.
        Intent next = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(PsLoginActivity.class, next).setup().get();
    }

    /** Hands the result of a finished screen back to the screen that started it. */
    static void returnTo(Activity caller, Activity finished) {
        // Drains the looper first so that a result the finished screen set in a posted callback is
        // in place before it is read.
        settle();
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
    }

    /** A signed-in phone account, as after a login. */
    static void signIn(String account, String password) {
        SignInServer.addAccount(account, password);
        // Logs in through the SDK so that its stored session belongs to the account just added to
        // the server. The last argument is the literal "rid", not RID.
        UserAuthApi.login(RuntimeEnvironment.getApplication(), account, password,
                DeviceUtil.getAccountType(account), "rid");
    }

    /** Lets the main thread run what the tasks posted. */
    static void settle() {
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main thread until the condition holds (work done by the screens' own threads). */
    static void waitFor(java.util.function.BooleanSupplier condition) {
        // Runs at most 200 rounds of about 10 ms each, roughly two seconds. If the condition never
        // holds, the loop ends without failing and the caller's own assertion reports it.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            settle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag instead of dropping it.
                Thread.currentThread().interrupt();
            }
        }
        settle();
    }

    /** The screens ignore a second tap within a second of the last one (by the wall clock). */
    static void waitPastClickGuard() {
        try {
            // 1001 ms is one past the one-second window, so the next tap counts as a new one.
            Thread.sleep(1001);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Starts the screen that this one started last. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        settle();
        Intent next = shadowOf(from).getNextStartedActivity();
        // A null Intent, meaning nothing was started, also fails here, with "got null" in the
        // message. Otherwise the Intent's component class must match expected by name.
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + ", got " + next);
        }
        return Robolectric.buildActivity(expected, next).setup().get();
    }
}
