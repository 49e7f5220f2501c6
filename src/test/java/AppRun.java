/*
 * Walks the app's startup chain under Robolectric. It starts SplashActivityNew, lets the main
 * looper run, and prints the visible texts. It then starts whatever activity was launched next,
 * for up to five screens. Output is only printed and nothing is asserted, so the test fails only
 * on an exception.
 */
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lenovo.danale.camera.account.view.SplashActivityNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;


import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its host would: the launcher activity with the manifest's Application, then each
 * activity it starts in turn, printing the screen reached. Run with {@code mvn -q test -Dtest=AppRun}.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    @Test
    public void start() {
        Activity activity = Robolectric.buildActivity(SplashActivityNew.class).setup().get();
        for (int step = 0; step < 5; step++) {
            // Runs tasks posted up to 2 s ahead, so delayed posts such as timed navigation can
            // fire before the check.
            ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
            print(activity);
            // Each started intent is taken only once. An implicit intent, or no intent at all,
            // ends the walk.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                break;
            }
            try {
                // An intent naming a missing class or a non-Activity class fails the run.
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(cls, next).setup().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        printTexts(activity.getWindow().getDecorView(), "   ");
    }

    private static void printTexts(View view, String indent) {
        // INVISIBLE and GONE subtrees are both skipped. Empty texts print nothing, and depth adds
        // no indent.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
