package lifecycle

import android.app.Activity
import com.wz.platform.base.util.Utils
import android.app.Application
import android.os.Bundle
import com.adjust.sdk.Adjust

/**
 * Tells the attribution SDK when the app comes to the front and leaves it (registered after
 * Adjust.onCreate).
 */
class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
    override fun onActivityResumed(activity: Activity) {
        Utils.setTopActivity(activity)
        Adjust.onResume()
    }

    override fun onActivityPaused(activity: Activity) = Adjust.onPause()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
