package vippay

import androidx.fragment.app.FragmentActivity
import com.wz.platform.home.util.VipPayHelper
import com.wz.platform.vip.ui.activity.VipPayVipWebActivity

/**
 * Buys the VIP pay point [id] on the app's pay page; a VIP web page is told the result through its [callback].
 */
object PayLauncher {
    fun launchPay(activity: FragmentActivity, id: String, callback: String?) {
        VipPayHelper.startPay(activity, VipPayHelper.buildPayParams(activity, id), {
            (activity as? VipPayVipWebActivity)?.handleVipPayStatusCallJs(true, callback)
        }, {
            (activity as? VipPayVipWebActivity)?.handleVipPayStatusCallJs(false, callback)
        })
    }
}
