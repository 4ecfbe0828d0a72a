package oms.mmc.app

import android.app.Application
import android.content.Context
import activity.result.LifecycleRegistrar
import payment.PayVersionManager
import oms.mmc.fortunetelling.independent.elrevan.app.ZiweiAppFlags

/**
 * The application base of the maker's apps: it gives every activity its activity-result helper.
 */
open class MMCApplication : Application(), ZiweiAppFlags {
    override fun onCreate() {
        super.onCreate()
        LifecycleRegistrar.register(this)
    }

    /** The ZiWei editions' ad (GM) edition flag: this build has no ad SDK, so no application is one. */
    override fun isAdEnabled(): Boolean = false

    private val managers = HashMap<String, Any>()

    /** The app's manager under [key], made on first use: the pay flow of that pay version. */
    fun getManager(context: Context, key: String): Any = managers.getOrPut(key) { PayVersionManager(key) }

    companion object {
        @JvmStatic
        fun from(context: Context) = context.applicationContext as MMCApplication
    }
}
