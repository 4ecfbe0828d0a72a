package payresult

import android.content.Intent
import app.pay.PayResultHandler
import app.vip2.PaidStateManager

/** Hands a pay page's result to the app: a paid order marks the user as having paid. */
object PayResultDispatcher {

    @JvmStatic
    fun dispatch(resultCode: Int, data: Intent?) {
        if (PayResultHandler.getPayStatus(resultCode, data) == PayResultHandler.STATUS_PAID) {
            PaidStateManager.getInstance().markPaid()
        }
    }
}
