package googlepay

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams

/** Google Play's details of the app's store products, through a billing client connected for each query. */
class GooglePayManager private constructor() {

    companion object {
        private val INSTANCE = GooglePayManager()

        @JvmStatic
        fun getInstance(): GooglePayManager = INSTANCE

        /** A subscription's price: the currency code and the amount in micros of its first offer's first phase. */
        @JvmStatic
        fun getSubsPriceInfo(productDetails: ProductDetails): Pair<String?, Long?> =
            productDetails.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()
                .let { Pair(it?.priceCurrencyCode, it?.priceAmountMicros) }
    }

    fun queryProductDetails(activity: Activity, productIds: List<String>, productType: String,
                            listener: (BillingResult, List<ProductDetails?>) -> Unit) {
        val client = BillingClient.newBuilder(activity).enablePendingPurchases().setListener { _, _ -> }.build()
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                val products = productIds.map {
                    QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(productType).build()
                }
                client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build()) { r, list ->
                    client.endConnection()
                    listener(r, list)
                }
            }

            override fun onBillingServiceDisconnected() {}
        })
    }
}
