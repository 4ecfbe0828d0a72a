package oms.mmc.app

import android.app.Application
import activity.result.LifecycleRegistrar

/**
 * The application base of the maker's apps: it gives every activity its activity-result helper.
 */
open class MMCApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        LifecycleRegistrar.register(this)
    }
}
