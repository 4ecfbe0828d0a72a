package payment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import listener.OnAnalysisListener

/**
 * The pay flow of a web page's product (the app keeps one per key, MMCApplication.getManager): the pay screen's
 * result, handed on by the page's fragment, tells the listener paid (with the order id), cancelled or failed.
 */
class PayVersionManager(val key: String) {
    private var payListener: OnAnalysisListener? = null
    private var orderId: String? = null

    fun onCreate(savedInstanceState: Bundle?) {
        orderId = savedInstanceState?.getString(key)
    }

    fun setPayListener(listener: OnAnalysisListener?) {
        payListener = listener
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQUEST_PAY) return
        when (resultCode) {
            Activity.RESULT_OK -> payListener?.onPaySuccess(data?.getStringExtra("order_id") ?: orderId.orEmpty())
            Activity.RESULT_CANCELED -> payListener?.onPayCancel()
            else -> payListener?.onPayError()
        }
    }

    companion object {
        const val REQUEST_PAY = 0x2f1
    }
}
