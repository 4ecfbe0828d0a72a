package plugin

import android.app.Activity
import com.talvavan.mingdeng.MingdengPluginHelper
import app.config3.AppHolder

/** Sets up the lamp (明灯) plug-in for the old home: the app's id that its requests carry. */
object PluginInitializer {
    @JvmStatic
    fun attach(activity: Activity) = MingdengPluginHelper.getInstance().setAppId(AppHolder.getInstance().getAppConfig().appId)

    @JvmStatic
    fun register(activity: Activity) = MingdengPluginHelper.getInstance().setFetchFreeDrawCount(true)

    @JvmStatic
    fun prepare(activity: Activity) = MingdengPluginHelper.getInstance().setShowSingleLamp(true)
}
