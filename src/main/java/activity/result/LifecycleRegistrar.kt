/*
 * Registers the library's activity lifecycle callbacks on the application once; the flag turns
 * repeat calls into no-ops.
 */
package activity.result

import android.app.Application
import oms.mmc.actresult.core.ActResultLifecycleCallbacks

object LifecycleRegistrar {
    private var registered = false

    fun register(application: Application) {
        if (registered) return
        registered = true
        application.registerActivityLifecycleCallbacks(ActResultLifecycleCallbacks())
    }
}
