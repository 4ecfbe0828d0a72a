/*
 * Implements the amulet payment handler by sending each payment request to the shared pay
 * launcher. The launcher gets the pay activity class from the app config and hands its result code
 * and intent back through the callback.
 */
package app.home.paytabs

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.amulet.AmuletPayHandler
import app.config3.AppHolder
import com.talvavan.pay.model.PayParams
import com.wz.platform.base.ext.applyCommonPayParams
import oms.mmc.fu.bean.AmuletDetailUserInfoBean

internal class AmuletPayService : AmuletPayHandler {
    override fun bindUserInfo(amuletUserBean: AmuletDetailUserInfoBean?) {
    }

    override fun showPayDialog(context: Context) {
    }

    override fun startPay(
        activity: FragmentActivity,
        payParams: PayParams,
        callback: (resultCode: Int, data: Intent?) -> Unit
    ) {
        payParams.applyCommonPayParams(false)
        // This is written after the common parameters are applied, so the launcher receives false
        // here whatever they set.
        payParams.isShowVipIntro = false
        PayParams.startPayLauncher(
            activity,
            payParams,
            AppHolder.instance.appConfig.payActivityClass,
            callback,
        )
    }

    override fun canPay(context: Context, checkOnly: Boolean): Boolean {
        return false
    }

}
