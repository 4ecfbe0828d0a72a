package oms.mmc.fu

import android.app.Application
import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.pay.PayOrderCallback
import app.pay.PayResultHandler
import app.util.AppContextHolder
import com.talvavan.pay.model.PayParams
import oms.mmc.pay.MMCPayController

/** The amulet module's hold on the app: its context, and the auth headers made ready before an order call. */
class DadePlugin private constructor() {

    fun getContext(): Context = AppContextHolder.getInstance().context

    fun getApplication(): Application = getContext().applicationContext as Application

    /** The host's handler of the user's-amulets extra menu; this app sets none (the menu is not in its layout). */
    var callback: Any? = null

    /** The host's coupon picker of DaDePayActivity; this app sets none (its amulet orders take no coupon). */
    var coupon: Any? = null

    /** Pays an order of DaDePayActivity and tells it the order made or cancelled. */
    fun interface DadePayClick {
        fun onPayClick(activity: FragmentActivity, params: PayParams, serviceContent: MMCPayController.ServiceContent?, callback: PayOrderCallback)
    }

    /** By default the amulet config's pay handler: the app's pay page, whose result says paid or not. */
    var dadePayClick: DadePayClick? = DadePayClick { activity, params, _, callback ->
        DaDeManager.instance.config.eventHandler?.startPay(activity, params) { code, data ->
            PayResultHandler.handleResult(code, data, callback)
        }
    }

    /** Makes the login token headers current before a call that needs them. */
    fun prepare() {
        DaDeManager.instance.refreshAuthHeaders()
    }

    companion object {
        private val shared by lazy { DadePlugin() }

        @JvmStatic
        fun getInstance(): DadePlugin = shared
    }
}
