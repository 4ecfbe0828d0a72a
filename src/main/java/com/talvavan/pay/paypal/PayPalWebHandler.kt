package com.talvavan.pay.paypal

import android.content.Intent
import androidx.fragment.app.FragmentActivity

/**
 * Opens a web pay page (PayPal and the other pay methods paid on a web page) for the pay SDK. The
 * app registers its own handler through [PayPalManager.setWebCallback] and opens the page in its
 * browser; this base opens nothing, so a pay page with no handler registered stays unpaid.
 */
open class PayPalWebHandler {
    open fun openWebPage(activity: FragmentActivity?, url: String?, resultCallback: ((Int, Intent?) -> Unit)?) {
    }
}
