package navigation

import android.content.Context
import com.wz.platform.home.controler.ContentJumper

/** The old library's page actions: each is a module key that the home's ContentJumper opens. */
object PageNavigator {
    @JvmStatic
    fun getLiuYueAction() = "elrevan_fortune_month"

    @JvmStatic
    fun getTodayYunShiAction() = "elrevan_fortune_daily"

    /** Opens the module [action]; [fromVip] tells that a VIP's page asked for it. */
    @JvmStatic
    fun open(context: Context, action: String, fromVip: Boolean) = openAction(context, action, null)

    @JvmStatic
    fun openAction(context: Context, action: String, data: String?) = ContentJumper.instance.openModule(context, action, data)
}
