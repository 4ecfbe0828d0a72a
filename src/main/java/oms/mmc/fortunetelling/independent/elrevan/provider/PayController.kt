package oms.mmc.fortunetelling.independent.elrevan.provider

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener as StateListener
import com.android.billingclient.api.BillingResult

/** The old app's pay set-up at start: the Play billing client connected once, so the pay pages find it ready. */
class PayController private constructor(private val context: Context) {

    @Volatile
    private var ready = false

    fun isReady(): Boolean = ready

    /** Connects the billing client (in the background at start); ready once Play answers OK. */
    fun prepare() {
        val client = BillingClient.newBuilder(context).enablePendingPurchases().setListener { _, _ -> }.build()
        client.startConnection(object : StateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                ready = result.responseCode == BillingClient.BillingResponseCode.OK
            }

            override fun onBillingServiceDisconnected() {
                ready = false
            }
        })
    }

    companion object {
        @Volatile
        private var instance: PayController? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): PayController =
            instance ?: PayController(context.applicationContext).also { instance = it }
    }
}
