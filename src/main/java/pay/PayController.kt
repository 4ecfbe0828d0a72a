/*
 * Starts a Play purchase of chart services for one person and reports how it ends. Each of the
 * four public entry points passes its contact, product id and service content into purchase. That
 * function builds pay params for a single product and hands them to GooglePayLauncher. When the
 * purchase succeeds, the analysis listener is told first and then the state listener; a failure or
 * a cancel reaches only the analysis listener.
 */
package pay

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.talvavan.pay.bean.GmProductDetails
import billing.gm.GoogleBillingCallback
import callback.PayStateListener
import com.android.billingclient.api.Purchase
import com.google.gson.JsonObject
import com.talvavan.pay.model.PayParams
import listener.OnAnalysisListener
import oms.mmc.fortunetelling.independent.elrevan.bean.Contacts
import oms.mmc.numerology.Lunar
import oms.mmc.pay.MMCPayController
import payment.GooglePayLauncher

/**
 * Buys the older edition's services of a person through the app's Play pay page: the product (sku) with the
 * services bought (serviceContent); the end goes to the OnAnalysisListener (paid, failed, cancelled) and a paid
 * purchase also to the PayStateListener.
 */
class PayController(
    private val activity: Activity?,
    private val stateListener: PayStateListener,
    private val analysisListener: OnAnalysisListener
) {

    fun purchaseBaZi(contact: Contacts.ContactsBean?, sku: String, serviceContent: MMCPayController.ServiceContent) =
        purchase(contact, sku, serviceContent, false)

    fun purchaseMingPan(contact: Contacts.ContactsBean?, sku: String, serviceContent: MMCPayController.ServiceContent) =
        purchase(contact, sku, serviceContent, false)

    fun purchaseLiuNian(contact: Contacts.ContactsBean?, years: IntArray, sku: String, serviceContent: MMCPayController.ServiceContent) =
        purchase(contact, sku, serviceContent, false)

    /**
     * Unlike the three other entry points, this one passes subscription = true.
     */
    fun purchaseLiuYue(month: Int, lunar: Lunar, contact: Contacts.ContactsBean?, sku: String, serviceContent: MMCPayController.ServiceContent) =
        purchase(contact, sku, serviceContent, true)

    private fun purchase(contact: Contacts.ContactsBean?, sku: String, serviceContent: MMCPayController.ServiceContent, subscription: Boolean) {
        // If the activity is null or not a FragmentActivity, the call returns before any pay page
        // opens, and neither listener hears anything.
        val activity = activity as? FragmentActivity ?: return
        val product = PayParams.Products(sku)
        // The chosen services travel as the product's service_content parameter, e.g.
        // {"service_content": serviceContent.content}.
        product.parameters = JsonObject().apply { addProperty("service_content", serviceContent.content) }
        // contact?.id is passed as null when no contact is given.
        val params = PayParams.genPayParams(activity, "10215", "bazi", contact?.id, listOf(product))
        GooglePayLauncher.startPay(activity, params, subscription, object : GoogleBillingCallback {
            override fun onPaySuccess(orderId: String?, purchase: Purchase?, productDetails: GmProductDetails?) {
                // The analysis listener gets the order id, which may be null, before the state
                // listener's onComplete runs.
                analysisListener.onPaySuccess(orderId)
                stateListener.onComplete()
            }

            // The failure message is dropped; the listener only learns that payment failed.
            override fun onPayFail(message: String?) = analysisListener.onPayError()

            override fun onCancel() = analysisListener.onPayCancel()
        })
    }
}
