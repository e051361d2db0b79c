/*
 * Process-wide singleton list of live activities. BaseActivity adds to it in onCreate and removes
 * from it in onDestroy. The finish methods walk the list and match screens by exact runtime class.
 */
package com.lanretor.baselibrary.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open screens, so that one can close others by class.
 */
public class AppManager {
    private static final AppManager instance = new AppManager();
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishActivity(Class<?> cls) {
        // The loop runs over a copy, so a change to the list during the loop cannot break it.
        for (Activity activity : new ArrayList<>(activities)) {
            // equals compares exact classes, so subclasses of cls do not match.
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    /**
     * Closes every screen but those of the given class.
     */
    public void finishAllExtActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
