/*
 * Activity lifecycle callbacks that call Adjust.onResume when any activity resumes and
 * Adjust.onPause when it pauses. Every other lifecycle event is left empty.
 */
package adjustlifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.adjust.sdk.Adjust;

/** Tells Adjust when each screen comes up and goes away, as its sessions need. */
public class AdjustLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * These calls happen only once this object is registered with
     * Application.registerActivityLifecycleCallbacks, and then they happen for every activity of
     * the app.
     */
    @Override
    public void onActivityResumed(Activity activity) {
        Adjust.onResume();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Adjust.onPause();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
