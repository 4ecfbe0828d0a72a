package launcher

import android.app.Activity
import com.wz.platform.home.controler.ContentJumper
import common.ZiWeiPageRouter

/** Opens a page of the old ZiWei home by its target (ZiWeiPageRouter), or a module of the app by its key. */
object ModuleLauncher {
    @JvmStatic
    fun openRoute(activity: Activity, target: String, fromHome: Boolean) = ZiWeiPageRouter.openPage(activity, target, fromHome)

    @JvmStatic
    fun openModule(activity: Activity, moduleName: String, data: String) {
        if (moduleName.isNotEmpty()) ContentJumper.instance.openModule(activity, moduleName, data)
    }
}
