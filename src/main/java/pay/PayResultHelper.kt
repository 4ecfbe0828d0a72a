package pay

import android.content.Intent
import app.pay.PayResultHandler
import com.talvavan.pay.model.PayOrderModel
import pay.ui.PayResultListener
import app.pay.api.JsonUtil

/** Hands a pay page's activity result to a PayResultListener: paid, left by the user, or failed. */
object PayResultHelper {

    @JvmStatic
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, listener: PayResultListener) {
        val status = PayResultHandler.getPayStatus(resultCode, data)
        if (status == 0) return
        val order = JsonUtil.fromJson(data?.getStringExtra("pay_order_data"), PayOrderModel::class.java)
        when (status) {
            PayResultHandler.STATUS_PAID -> listener.onPaySuccess(order, null)
            4 -> listener.onPayCancelled()
            else -> listener.onPayFailed(order, null)
        }
    }
}
