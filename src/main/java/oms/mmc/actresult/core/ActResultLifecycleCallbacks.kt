package oms.mmc.actresult.core

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import activity.result.ActivityResultHelper
import java.util.WeakHashMap

/**
 * Gives every activity, as it is created, an activity-result helper registered with it in time (before it
 * starts), so that code holding just the activity can start a screen for its result ([getResultHelper]).
 */
class ActResultLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is ComponentActivity) {
            helpers[activity] = ActivityResultHelper(activity, ActivityResultContracts.StartActivityForResult())
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        helpers.remove(activity)?.unregister()
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    companion object {
        internal val helpers = WeakHashMap<Activity, ActivityResultHelper<Intent, ActivityResult>>()
    }
}
