package billing

import android.app.Activity
import android.content.Context
import billing.gm.GoogleBillingCallback
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.QueryProductDetailsParams
import com.talvavan.pay.bean.GmProductDetails
import com.talvavan.pay.model.PayParams

/**
 * Pays an order made by a web page through Google Play: the params' sku is bought as a one-time
 * product for the params' order; the purchase is consumed and handed to the callback with the
 * order id, a cancelled flow calls onCancel and anything else onPayFail.
 */
class ScreenshotHelper private constructor() {

    fun startGmPay(context: Context?, payParams: PayParams, callback: GoogleBillingCallback) {
        val activity = context as? Activity ?: return callback.onPayFail("no page to pay from")
        var product: GmProductDetails? = null
        lateinit var client: BillingClient
        client = BillingClient.newBuilder(activity).enablePendingPurchases().setListener { result, purchases ->
            val purchase = purchases?.firstOrNull()
            when {
                result.responseCode == BillingClient.BillingResponseCode.OK && purchase != null -> {
                    client.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()) { _, _ -> }
                    callback.onPaySuccess(payParams.orderId, purchase, product)
                }
                result.responseCode == BillingClient.BillingResponseCode.USER_CANCELED -> callback.onCancel()
                else -> callback.onPayFail(result.debugMessage)
            }
        }.build()
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                val query = QueryProductDetailsParams.Product.newBuilder().setProductId(payParams.sku)
                    .setProductType(BillingClient.ProductType.INAPP).build()
                client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(listOf(query)).build()) { _, list ->
                    val details = list.firstOrNull() ?: return@queryProductDetailsAsync callback.onPayFail("no product ${payParams.sku}")
                    product = GmProductDetails().apply {
                        productId = details.productId
                        productType = details.productType
                        name = details.name
                        title = details.title
                    }
                    client.launchBillingFlow(activity, BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build()))
                        .setObfuscatedAccountId(payParams.orderId).build())
                }
            }

            override fun onBillingServiceDisconnected() = callback.onPayFail("billing disconnected")
        })
    }

    companion object {
        private val instance = ScreenshotHelper()

        @JvmStatic
        fun getInstance(): ScreenshotHelper = instance
    }
}
