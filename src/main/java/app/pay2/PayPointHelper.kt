/*
 * Gets pay-point prices from the pay backend and maps an in-app pay point to a Google Play
 * product. queryIapDetails reads the point's first IAP id from the backend, then connects a new
 * BillingClient and queries that id as a subscription or a one-time product, passing the first
 * match to the callback. fetchAmount returns the backend amount, and formatAmount prints it.
 * Backend errors and failed lookups invoke no callback.
 */
package app.pay2

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.pay.api.AbstractCallback
import app.pay.api.PayApi
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.talvavan.pay.model.PayPointModel
import net.sydalor.CallbackResult

object PayPointHelper {

    @JvmStatic
    fun queryIapDetails(
        activity: FragmentActivity,
        pointId: String,
        isSubs: Boolean,
        callback: (ProductDetails) -> Unit
    ) {
        // This request uses an empty price product and an empty price type, the same request
        // fetchDefaultAmount sends.
        PayApi.buildProductPriceRequest<PayPointModel>(activity, this::class.java.simpleName, pointId, "", "")
            .execute(object : AbstractCallback<PayPointModel>() {
                override fun onSuccess(result: CallbackResult<PayPointModel>) {
                    if (result.isSuccessful) {
                        result.getBody()?.let { body ->
                            val iap = body.getIapList()?.firstOrNull()?.getIap() ?: ""
                            if (iap.isNotEmpty()) {
                                // These are the BillingClient product type strings for
                                // subscriptions and one-time products.
                                val type = if (isSubs) "subs" else "inapp"
                                queryProductDetails(activity, iap, type) { operationResult, productList ->
                                    if (operationResult.responseCode == 0) {
                                        productList.firstOrNull()?.let { product ->
                                            callback(product)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                override fun onError(error: CallbackResult<PayPointModel>) {}
            })
    }

    /** Google Play's details of one product, through a billing client connected for the query. */
    private fun queryProductDetails(activity: FragmentActivity, productId: String, type: String,
                                    listener: (BillingResult, List<ProductDetails>) -> Unit) {
        // A new client is built for each query, and its purchase-updates listener does nothing.
        val client = BillingClient.newBuilder(activity).enablePendingPurchases().setListener { _, _ -> }.build()
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                // The details query is issued from the setup callback, so it runs only after the
                // connection attempt finishes.
                val product = QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(type).build()
                client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build(), listener)
            }

            override fun onBillingServiceDisconnected() {}
        })
    }

    @JvmStatic
    fun fetchAmount(
        context: Context?,
        pointId: String,
        priceProductId: String,
        priceType: String,
        callback: (Float?) -> Unit
    ) {
        PayApi.buildProductPriceRequest<PayPointModel>(context, this::class.java.simpleName, pointId, priceProductId, priceType)
            .execute(object : AbstractCallback<PayPointModel>() {
                override fun onSuccess(result: CallbackResult<PayPointModel>) {
                    if (result.isSuccessful) {
                        // A successful response with no body calls back with null.
                        callback(result.getBody()?.getAmount())
                    }
                }

                override fun onError(error: CallbackResult<PayPointModel>) {}
            })
    }

    @JvmStatic
    fun fetchDefaultAmount(
        context: Context?,
        pointId: String,
        callback: (Float?) -> Unit
    ) {
        fetchAmount(context, pointId, "", "", callback)
    }

    @JvmStatic
    fun formatAmount(amount: Float): String {
        // Float.toString keeps ".0" on whole numbers, so 12.0f becomes "12" while 12.5f stays
        // "12.5". Exponent forms such as "1.0E7" do not end in ".0" and are left unchanged.
        var s = amount.toString()
        if (s.endsWith(".0")) {
            s = s.substring(0, s.indexOf("."))
        }
        return s
    }
}
