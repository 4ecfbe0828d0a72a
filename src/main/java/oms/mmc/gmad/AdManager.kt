/*
 * Sets up ad support for the process: initAd starts the Audience Network SDK and, when given the
 * Application, hooks activity lifecycle events so that ActivityRecordManager tracks created
 * activities. setLogOn switches GMLog output, and getInstance returns one shared AdManager.
 */
package oms.mmc.gmad

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.facebook.ads.AudienceNetworkAds
import oms.mmc.gmad.utils.GMLog

class AdManager {
    fun initAd(context: Context) {
        AudienceNetworkAds.initialize(context)
        // An Activity or other non-Application context skips registration, so these callbacks
        // never feed ActivityRecordManager.
        if (context is Application) {
            context.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {

                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                    ActivityRecordManager.instance.addActivity(activity)
                }

                override fun onActivityStarted(activity: Activity) {

                }

                override fun onActivityResumed(activity: Activity) {
                }

                override fun onActivityPaused(activity: Activity) {
                }

                override fun onActivityStopped(activity: Activity) {
                }

                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                }

                override fun onActivityDestroyed(activity: Activity) {
                    // Removing on destroy keeps the list from holding finished activities, so its
                    // last element is one that is not yet destroyed.
                    ActivityRecordManager.instance.removeActivity(activity)
                }

            })
        }
    }

    fun addTestDevice(testDevice: String) {}

    fun setLogOn(isDebug: Boolean) {
        GMLog.isDebug = isDebug
    }

    companion object {
        private var instance: AdManager? = null
        private val syncObj = Any()

        fun getInstance(): AdManager {
            // The outer check skips locking once the instance exists; the inner check stops two
            // threads that both saw null from each building an instance.
            if (instance == null) {
                synchronized(syncObj) {
                    if (instance == null) {
                        instance = AdManager()
                    }
                }
            }
            return instance!!
        }
    }
}
