package oms.mmc.fortunetelling.independent.base.utils

import android.os.Bundle
import app.util.AppContextHolder
import oms.mmc.gmad.event.FireBaseEventUpload

/** Reports a Google Play purchase (its price, currency, product and order) to analytics. */
object PurchaseLogger {

    @JvmStatic
    fun logPurchase(price: Float, currency: String?, sku: String?, orderId: String?) {
        FireBaseEventUpload.uploadEvent(AppContextHolder.getInstance().context, "purchase", Bundle().apply {
            putFloat("value", price)
            putString("currency", currency)
            putString("item_id", sku)
            putString("transaction_id", orderId)
        })
    }
}
