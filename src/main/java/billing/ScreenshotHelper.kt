/*
 * Runs one Google Play Billing purchase per call. If the order has no sku, the first product's pay
 * point is resolved to an iap id and the call restarts with it. A fresh BillingClient then
 * connects, queries that one product and launches the purchase flow on the activity. Results reach
 * the GoogleBillingCallback through the client's purchases listener or through the setup and query
 * failure paths. One shared instance is handed out, and it keeps no state between purchases.
 */
package billing

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.pay2.PayPointHelper
import billing.gm.GoogleBillingCallback
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.talvavan.pay.bean.GmProductDetails
import com.talvavan.pay.model.PayParams

/**
 * Google Play purchase of an order: the params' sku (a subscription when isGoogleSub) is looked up on Google
 * Play and bought from the activity; the callback gets the order with the purchase, the cancel or the failure.
 */
class ScreenshotHelper private constructor() {

    fun startGmPay(context: Context, params: PayParams, callback: GoogleBillingCallback) {
        // A context that is not an Activity ends at once with onPayFail, because launchBillingFlow
        // needs an Activity.
        val activity = context as? Activity ?: return callback.onPayFail("no activity")
        // Without a FragmentActivity or any products, a null sku goes on unchanged to the Play
        // query.
        if (params.sku == null && activity is FragmentActivity && !params.products.isNullOrEmpty()) {
            // An app order names its pay point: Play sells the point's iap.
            return PayPointHelper.queryIapDetails(activity, params.products[0].id, params.isGoogleSub) {
                params.sku = it.productId
                startGmPay(context, params, callback)
            }
        }
        val type = if (params.isGoogleSub) BillingClient.ProductType.SUBS else BillingClient.ProductType.INAPP
        // Set only after the product query succeeds; the purchases listener reads it later, when
        // the flow ends.
        var details: GmProductDetails? = null
        val client = BillingClient.newBuilder(context).enablePendingPurchases().setListener { result, purchases ->
            when {
                // Only the first purchase is reported, and an OK result with an empty list falls
                // through to onPayFail.
                result.responseCode == BillingClient.BillingResponseCode.OK && !purchases.isNullOrEmpty() ->
                    callback.onPaySuccess(params.orderId, purchases[0], details)
                result.responseCode == BillingClient.BillingResponseCode.USER_CANCELED -> callback.onCancel()
                else -> callback.onPayFail(result.debugMessage)
            }
        }.build()
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                if (result.responseCode != BillingClient.BillingResponseCode.OK) return callback.onPayFail(result.debugMessage)
                val product = QueryProductDetailsParams.Product.newBuilder().setProductId(params.sku).setProductType(type).build()
                client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()) { _, list ->
                    val found: ProductDetails = list.firstOrNull() ?: return@queryProductDetailsAsync callback.onPayFail("no product ${params.sku}")
                    // Only a few fields are copied, and formattedPrice stays null for a
                    // subscription because it has no one-time offer.
                    details = GmProductDetails().apply {
                        productId = found.productId
                        productType = found.productType
                        name = found.name
                        title = found.title
                        formattedPrice = found.oneTimePurchaseOfferDetails?.formattedPrice
                    }
                    val item = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(found).build()
                    client.launchBillingFlow(activity, BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(item))
                        .setObfuscatedAccountId(params.userId).build())
                }
            }

            override fun onBillingServiceDisconnected() {
                callback.onPayFail("billing disconnected")
            }
        })
    }

    companion object {
        private val instance = ScreenshotHelper()

        @JvmStatic
        fun getInstance(): ScreenshotHelper = instance
    }
}
