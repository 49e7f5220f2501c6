/*
 * Keeps one static, process-wide list of activities in the order they registered. Code can then
 * find them by exact class or finish everything stacked above one. Activities must call add and
 * remove themselves, and the list holds strong references until they are removed. Nothing here
 * synchronizes the list.
 */
package com.lenovo.danale.camera.account;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open activities that asked to be tracked, oldest first.
 */
public class ActivityStack {

    /**
     * Index 0 is the oldest activity; clearActivityTop and removeTop rely on the newest being at
     * the end.
     */
    private static final List<Activity> sActivities = new ArrayList<>();

    public static void add(Activity activity) {
        sActivities.add(activity);
    }

    public static void remove(Activity activity) {
        sActivities.remove(activity);
    }

    public static List<Activity> findActivities(Class<?> cls) {
        List<Activity> found = new ArrayList<>();
        for (Activity activity : sActivities) {
            // The check uses exact class equality, so subclasses of cls never match.
            if (activity.getClass() == cls) {
                found.add(activity);
            }
        }
        return found;
    }

    /**
     * Finishes every tracked activity above the newest one of the given class.
     */
    public static void clearActivityTop(Class<?> cls) {
        // The loop walks from newest to oldest; if no activity of cls is tracked, every tracked
        // activity is finished and the list ends empty.
        for (int i = sActivities.size() - 1; i >= 0; i--) {
            Activity activity = sActivities.get(i);
            if (activity.getClass() == cls) {
                return;
            }
            // The entry is removed by index before finish, so the list no longer holds the
            // activity when it finishes.
            sActivities.remove(i);
            activity.finish();
        }
    }

    /**
     * Finishes the newest tracked activity.
     */
    public static void removeTop() {
        if (!sActivities.isEmpty()) {
            sActivities.remove(sActivities.size() - 1).finish();
        }
    }
}
