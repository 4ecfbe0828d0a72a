/*
 * Keeps the open lock screens in a list on one shared instance, so a lookup by class can find the
 * most recently added one.
 */
package oms.mmc.push.lock.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The lock screens now open, from onCreate to onDestroy.
 */
public class ScreenLockActivityManager {

    private static final ScreenLockActivityManager manager = new ScreenLockActivityManager();

    /**
     * Holds strong references, so an activity stays here until removeActivity is called for it.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static ScreenLockActivityManager getActivityManager() {
        return manager;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** The newest open screen of that class, or null. */
    public static Activity getActivity(Class<? extends Activity> type) {
        if (type == null) {
            return null;
        }
        // Scans from the end because screens are appended, and isInstance also matches subclasses
        // of the type.
        for (int i = manager.activities.size() - 1; i >= 0; i--) {
            Activity activity = manager.activities.get(i);
            if (type.isInstance(activity)) {
                return activity;
            }
        }
        return null;
    }
}
