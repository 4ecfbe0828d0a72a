package com.talvavan.pay.paypal

import android.content.Intent
import androidx.fragment.app.FragmentActivity

/**
 * The app's PayPal payment of a product; the base pays nothing (the edition's handler launches the checkout).
 */
open class PayPalPayHandler {
    open fun pay(activity: FragmentActivity, productId: String, resultHandler: ((Int, Intent?) -> Unit)?) {
    }
}
