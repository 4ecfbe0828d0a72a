/*
 * Checks that ScreenshotHelper.startGmPay pays a web order through the billing test store. Each
 * attempt reports exactly one outcome: cancel when the store does not approve, fail for an unknown
 * sku, and success with the order id and product when approved.
 */
package billing

import android.app.Activity
import android.os.Looper
import billing.gm.GoogleBillingCallback
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.talvavan.pay.bean.GmProductDetails
import com.talvavan.pay.model.PayParams
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScreenshotHelperTest {
    /**
     * Collects outcomes in the order the callbacks arrive, so the final assert checks both results
     * and their order.
     */
    private val outcomes = ArrayList<String>()
    private val callback = object : GoogleBillingCallback {
        override fun onPaySuccess(orderId: String?, purchase: Purchase?, product: GmProductDetails?) {
            outcomes += "paid $orderId ${product?.productId}"
        }

        override fun onPayFail(message: String?) {
            outcomes += "fail"
        }

        override fun onCancel() {
            outcomes += "cancel"
        }
    }

    /** A web page's order is paid through Play: unpaid unless Play approves, an unknown sku fails. */
    @Test
    fun webOrderIsPaidOnlyWhenPlayApproves() {
        // The test store is shared, so it is cleared before the product and the approval are set
        // up.
        BillingClient.TestStore.reset()
        BillingClient.TestStore.addProduct("online_1001", BillingClient.ProductType.INAPP, "详批", 1990000, "USD")
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Each attempt builds params for order_9 with the given sku, then idles the main looper so
        // its outcome is recorded before the next attempt.
        fun pay(sku: String) {
            val params = PayParams.genPayParams("app1", "order_9").apply { this.sku = sku }
            ScreenshotHelper.getInstance().startGmPay(activity, params, callback)
            shadowOf(Looper.getMainLooper()).idle()
        }
        pay("online_1001")
        pay("online_404")
        // Approval applies only to the next purchase, so only the third attempt is paid.
        BillingClient.TestStore.approveNextPurchase()
        pay("online_1001")
        assertEquals(listOf("cancel", "fail", "paid order_9 online_1001"), outcomes)
    }
}
