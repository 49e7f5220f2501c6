/*
 * Gives the UI tests one shared starting state and a small set of ways to drive screens. signIn
 * resets the platform store and SDK manager, seeds two accounts and a camera owned by ME, then
 * signs ME in. Tests then open screens with start, tap with click or toolbar, and read state with
 * title, find and next. Every interaction ends in settle, so results posted back to the main
 * looper arrive before the test asserts. The Rx scheduler hooks installed by signIn are
 * process-wide and stay until tearDown clears them.
 */
package com.lenovo.danale.camera.widgets;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.DebouncingOnClickListener;

import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.platform.PlatformStore;
import com.velravik.sdk.platform.constant.device.ProductType;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared set-up of the add-device, share, profile and settings tests: two accounts and a camera on
 * the SDK stand-in with ME signed in; platform calls answer at once (io work runs on the caller),
 * their results arrive through the main looper.
 */
public final class AreaFTestSupport {
    /**
     * ME owns CAM and is the account signed in by signIn; BOB is a second account that carries the
     * alias "Bob".
     */
    public static final String ME = "me@example.com";
    public static final String BOB = "bob@example.com";
    public static final String CAM = "cam0001";

    private AreaFTestSupport() {
    }

    public static void signIn() {
        // A tap guard left shut by an earlier test's failure would swallow this test's taps.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // FileProvider keeps the folders of the first application it served; each test has its own.
        ReflectionHelpers.setStaticField(android.support.v4.content.FileProvider.class, "sCache", new java.util.HashMap<>());
        // These hooks stay in force for every later test in the process until tearDown calls
        // RxJavaHooks.reset.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        RxJavaHooks.setOnNewThreadScheduler(s -> Schedulers.immediate());
        // Both stores are reset before anything is seeded, so accounts and devices left by an
        // earlier test cannot leak into this one.
        PlatformStore.reset();
        SdkManager.reset();
        PlatformStore.addAccount(ME, "secret1");
        PlatformStore.addAccount(BOB, "secret2").alias = "Bob";
        PlatformStore.addDevice(CAM, "Hall", ME, ProductType.IPC);
        // Sign-in comes last, after the device that names ME as owner already exists.
        PlatformStore.signIn(ME);
    }

    public static void tearDown() {
        // Clears every RxJavaHooks override, the scheduler swaps from signIn among them; skip it
        // and later tests keep running io work inline.
        RxJavaHooks.reset();
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setClass overwrites the caller's intent in place, so a bare intent holding only extras
        // is enough. setup drives the activity through create, start and resume before settle
        // delivers whatever startup posted.
        T activity = Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
        settle();
        return activity;
    }

    /** Taps a view; ButterKnife's click guard needs the looper to run before the next tap. */
    public static void click(View view) {
        view.performClick();
        settle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Taps a toolbar action: 0 back icon, 1 title, 2 right icon, 3 right text, 4 left text. */
    public static void toolbar(Activity activity, int which) {
        SimpleToolbar toolbar = find(activity.getWindow().getDecorView(), SimpleToolbar.class);
        // Maps the action number to a child index: 0→0, 1→2, 2→3, 3→4, 4→1. For example,
        // toolbar(a, 1) taps child 2, the same TextView that title reads.
        int[] child = {0, 2, 3, 4, 1};
        click(toolbar.getChildAt(child[which]));
    }

    public static String title(Activity activity) {
        SimpleToolbar toolbar = find(activity.getWindow().getDecorView(), SimpleToolbar.class);
        return ((android.widget.TextView) toolbar.getChildAt(2)).getText().toString();
    }

    /**
     * Depth-first pre-order search that returns the first match, root included; null when nothing
     * matches, which would make toolbar and title throw on getChildAt.
     */
    public static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static Intent next(Activity activity) {
        // Robolectric removes the intent it returns, so a second call yields the following started
        // intent, or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Runs what is due on the main looper, letting background tasks (AsyncTask) finish. */
    public static void settle() {
        // Five rounds of idling plus a 10 ms sleep give background work about 50 ms to post back;
        // slower work needs await.
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
            sleep();
        }
    }

    public static void await(BooleanSupplier cond) {
        // Up to 500 rounds of 10 ms looper time plus 10 ms of sleep, so it gives up after roughly
        // five seconds. The condition is checked after each idle, so even a condition that already
        // holds costs one round.
        for (int i = 0; i < 500; i++) {
            // Advancing the looper clock by 10 ms lets delayed posts come due, not only those
            // already queued.
            ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (cond.getAsBoolean()) {
                return;
            }
            sleep();
        }
        throw new AssertionError("condition not reached");
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of dropping it; the caller's loop carries on.
            Thread.currentThread().interrupt();
        }
    }
}
