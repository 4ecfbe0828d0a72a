package com.talvavan.pay.paypal

import android.content.Intent
import androidx.fragment.app.FragmentActivity

/**
 * Keeps the app's handler for web pay pages; the pay pages hand a pay method's URL to it.
 */
class PayPalManager private constructor() {
    private var webCallback: PayPalWebHandler? = null
    private var payHandler: PayPalPayHandler? = null

    fun setWebCallback(handler: PayPalWebHandler?) {
        webCallback = handler
    }

    /** The edition's handler for PayPal payments of products. */
    fun setPayHandler(handler: PayPalPayHandler?) {
        payHandler = handler
    }

    /** The registered web pay handler, null when the app set none. */
    fun getPayLauncher(): PayPalWebHandler? = webCallback

    /** Opens [url] through the registered handler; without one, nothing opens and nothing is paid. */
    fun openWebPage(activity: FragmentActivity?, url: String?, resultCallback: ((Int, Intent?) -> Unit)?) {
        webCallback?.openWebPage(activity, url, resultCallback)
    }

    companion object {
        private val holder by lazy { PayPalManager() }

        @JvmStatic
        fun getInstance(): PayPalManager = holder
    }
}
