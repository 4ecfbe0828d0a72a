package oms.mmc.fu.utils

import com.android.billingclient.api.BillingResult
import com.talvavan.pay.bean.GmProductDetails

/** The end of a Google Play purchase of an amulet pay point. */
abstract class GmPayListener {
    open fun onPaySuccess(productId: String?, billingResult: BillingResult?, details: GmProductDetails?) {}

    open fun onPayCancelled(msg: String?) {}
}
