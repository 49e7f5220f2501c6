/*
 * Static helpers that bring a Robolectric test to a known state and drive the app's screens.
 * signIn resets PlatformStore and SdkManager and signs USER in, addCamera puts cameras in that
 * store, and loadDevices pulls them through the SDK to the phone side. startMain and live then
 * open activities with the extras the app passes. Every wait runs the main looper, and await and
 * settle also sleep briefly so that answers from background threads can be posted. signIn comes
 * first in each test, since it resets the shared static stores.
 */
package video;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.platform.PlatformStore;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import main.MainActivity;

/**
 * Shared set-up of this area's tests: a signed-in account with cameras on the SDK stand-in, the
 * app's screens started as the app starts them, and waiting for the stand-in's answers.
 */
public final class VideoTestSupport {

    /**
     * The single account of every test: signIn adds it and signs it in, addCamera makes it the
     * owner, and tests build thumbnail paths with it.
     */
    public static final String USER = "alice@example.com";

    private VideoTestSupport() {
    }

    /**
     * An empty platform with USER signed in on this phone. ButterKnife's click gate (one static flag,
     * re-opened by a runnable that a test's end may drop) starts open.
     */
    public static void signIn() {
        try {
            // The field is static, hence the null target; if it cannot be found or set, the test
            // fails at once with AssertionError.
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        PlatformStore.reset();
        SdkManager.reset();
        PlatformStore.addAccount(USER, "secret1");
        PlatformStore.signIn(USER);
    }

    /** A camera of USER with PTZ, presets and cruise. */
    public static Device addCamera(String id, String alias) {
        return PlatformStore.addDevice(id, alias, USER, ProductType.IPC, Feature.SUPPORT_PTZ_L_R_U_D,
                Feature.PSP, Feature.SUPPORT_CRUISE_PLAN, Feature.SUPPORT_SD);
    }

    /** Fetches the device list once, as the home tab does, so the phone's DeviceCache knows the cameras. */
    public static void loadDevices() {
        // toBlocking().first() holds the test thread until the first answer and throws if the call
        // fails, so callers go on with the cache already filled.
        Velravik.get().getPlatformDeviceService().getDeviceList(1, 1, 65534).toBlocking().first();
    }

    /** The home screen as the sign-in starts it, showing its first tab. */
    public static MainActivity startMain() {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("refresh", true).putExtra("AUTOLOGIN", true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    public static DeviceListFragment deviceList(FragmentActivity activity) {
        // Only fragments held directly by the activity's support manager are searched, and the
        // first DeviceListFragment found wins.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DeviceListFragment) {
                return (DeviceListFragment) f;
            }
        }
        throw new AssertionError("no device list");
    }

    /** The live screen with the extras the device list passes. */
    public static ActivityController<LiveVideoActivity> live(String deviceId, boolean firmNeedUpdate) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), LiveVideoActivity.class)
                .putExtra("device_id", deviceId).putExtra("isFirmNeedUpdate", firmNeedUpdate);
        ActivityController<LiveVideoActivity> controller = Robolectric.buildActivity(LiveVideoActivity.class, intent).setup();
        settle();
        return controller;
    }

    /** A tap, then the main looper runs (which also re-opens ButterKnife's click gate). */
    public static void click(android.view.View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper (and lets background answers arrive) until cond holds; fails after 5 s. */
    public static void await(BooleanSupplier cond) {
        await(cond, 5);
    }

    /** The same, failing after the given number of seconds. */
    public static void await(BooleanSupplier cond, int seconds) {
        // Each round moves the looper clock 20 ms and sleeps 20 ms, so 5 seconds gives 250 rounds;
        // the condition is checked right after the looper runs, and 0 seconds fails at once.
        for (int i = 0; i < seconds * 50; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            if (cond.getAsBoolean()) {
                return;
            }
            sleep();
        }
        throw new AssertionError("condition not reached");
    }

    /** Lets pending background answers and short delays (up to 1.5 s) run. */
    public static void settle() {
        // Ten rounds with 20 ms sleeps give background threads about 200 ms to post; the clock
        // then moves 1.5 s so delayed tasks fire, and the last idle runs anything they left due.
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper();
            sleep();
        }
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        ShadowLooper.idleMainLooper();
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
