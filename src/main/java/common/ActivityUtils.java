package common;

import android.app.Activity;

/** Whether a screen is still there to show things on. */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static boolean isFinishing(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
