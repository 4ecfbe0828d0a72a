/*
 * Wraps Google Play billing for buying a product against a pay server's order and for fetching
 * product details. A purchase goes through buy, which hands the order to ScreenshotHelper's
 * startGmPay. On success, buy reports the purchase to PayApi before telling the caller. Each
 * product query opens a fresh BillingClient, queries once setup finishes and closes the client
 * before the listener runs. The companion's helpers read a price, preferring the one-time offer
 * and falling back to a subscription's first pricing phase.
 */
package googlepay

import android.app.Activity
import app.pay.api.PayApi
import billing.ScreenshotHelper
import billing.gm.GoogleBillingCallback
import callback.RequestCallback
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.talvavan.pay.bean.GmProductDetails
import com.talvavan.pay.model.PayParams
import net.sydalor.CallbackResult

/** Google Play's details of the app's store products, through a billing client connected for each query. */
class GooglePayManager private constructor() {

    /**
     * Example: a subscription with no one-time offer whose first phase is USD at 4990000 micros
     * gives (USD, 4990000) from getPriceInfo; with neither offer it gives ("", 0).
     */
    companion object {
        /**
         * One shared instance is made with the class; the constructor is private, so getInstance
         * is the only way to reach it.
         */
        private val INSTANCE = GooglePayManager()

        /**
         * JvmStatic lets Java callers write GooglePayManager.getInstance() without going through
         * Companion.
         */
        @JvmStatic
        fun getInstance(): GooglePayManager = INSTANCE

        /** A subscription's price: the currency code and the amount in micros of its first offer's first phase. */
        @JvmStatic
        fun getSubsPriceInfo(productDetails: ProductDetails): Pair<String?, Long?> =
            productDetails.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()
                .let { Pair(it?.priceCurrencyCode, it?.priceAmountMicros) }

        /** What the product costs: its currency code and amount in micros (a subscription's first phase). */
        @JvmStatic
        fun getPriceInfo(productDetails: ProductDetails): android.util.Pair<String, Long> =
            productDetails.oneTimePurchaseOfferDetails?.let { android.util.Pair(it.priceCurrencyCode, it.priceAmountMicros) }
                ?: getSubsPriceInfo(productDetails).let { android.util.Pair(it.first ?: "", it.second ?: 0L) }
    }

    /** Buys productId for the pay server's order on Google Play; a purchase is handed to the server before callback. */
    fun initSimple(activity: Activity, orderId: String?, productId: String?, channelId: String?, paymentId: String?,
                   isDebug: Boolean, callback: GoogleBillingCallback) =
        buy(activity, orderId, productId, false, channelId, paymentId, callback)

    /** As initSimple for a subscription; the old subscription (accountId, accountName) is not replaced. */
    fun initForSubscription(activity: Activity, orderId: String?, productId: String?, accountId: String?,
                            accountName: String?, channelId: String?, paymentId: String?, isDebug: Boolean,
                            callback: GoogleBillingCallback) =
        buy(activity, orderId, productId, true, channelId, paymentId, callback)

    /**
     * subs sets both the PayParams' Google subscription flag and, after payment, which PayApi call
     * receives the purchase.
     */
    private fun buy(activity: Activity, orderId: String?, productId: String?, subs: Boolean, channelId: String?,
                    paymentId: String?, callback: GoogleBillingCallback) {
        val params = PayParams().apply { this.orderId = orderId; sku = productId; isGoogleSub = subs }
        // Delegation by callback forwards every other GoogleBillingCallback method unchanged; only
        // onPaySuccess is intercepted.
        ScreenshotHelper.getInstance().startGmPay(activity, params, object : GoogleBillingCallback by callback {
            override fun onPaySuccess(orderId: String?, purchase: Purchase?, productDetails: GmProductDetails?) {
                // The caller's onPaySuccess runs once the server call ends, on success and on
                // error alike, and not before the server answers.
                val done = object : RequestCallback() {
                    override fun onSuccess(response: CallbackResult<String>?) = callback.onPaySuccess(orderId, purchase, productDetails)
                    override fun onError(response: CallbackResult<String>?) = callback.onPaySuccess(orderId, purchase, productDetails)
                }
                // A subscription is sent by its purchase token, a one-time purchase by its
                // signature and original JSON; a null purchase passes null values.
                if (subs) PayApi.subscribeGooglePlay(activity, purchase?.purchaseToken, channelId, productId, orderId, paymentId, "", done)
                else PayApi.uploadGooglePurchase(activity, purchase?.signature, channelId, purchase?.originalJson, orderId, paymentId, "", done)
            }
        })
    }

    fun queryProductDetails(activity: Activity, productIds: List<String>, productType: String,
                            listener: (BillingResult, List<ProductDetails?>) -> Unit) {
        // The purchases-updated listener does nothing; this client only queries product details.
        val client = BillingClient.newBuilder(activity).enablePendingPurchases().setListener { _, _ -> }.build()
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                // Every id is queried with the same productType, for example two ids with SUBS
                // give two subscription products in one request.
                val products = productIds.map {
                    QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(productType).build()
                }
                // The connection is ended before the listener runs, so each call of
                // queryProductDetails opens and closes its own client.
                client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build()) { r, list ->
                    client.endConnection()
                    listener(r, list)
                }
            }

            override fun onBillingServiceDisconnected() {}
        })
    }
}
