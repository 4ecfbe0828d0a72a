package payment

import androidx.fragment.app.FragmentActivity
import app.pay.PayResultHandler
import billing.gm.GoogleBillingCallback
import com.talvavan.pay.model.PayParams

/**
 * Buys a pay point's Play product: the app's pay page runs the purchase for params; its end (the paid order's id,
 * purchase and product, or a cancel) goes to callback.
 */
object GooglePayLauncher {

    @JvmStatic
    fun startPay(activity: FragmentActivity, params: PayParams, isSubscription: Boolean, callback: GoogleBillingCallback) {
        PayParams.startNewGMPayLauncher(activity, params) { resultCode, data ->
            PayResultHandler.handlePayResult(activity, resultCode ?: 0, data, callback, null)
        }
    }
}
