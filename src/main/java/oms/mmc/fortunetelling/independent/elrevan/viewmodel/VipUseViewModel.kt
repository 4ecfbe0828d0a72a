/*
 * Fetches display data for the VIP screen. queryVipPrice asks the Google Play billing library for
 * the one-time in-app product elrevan_vip_pay and passes each returned product's currency code
 * plus formatted price to the caller. getVipFreeUnlockTime asks ElreVanVipRepository for the
 * remaining free-unlock count, or 0 when no data comes back. Both report only through callbacks.
 * queryVipPrice needs the view model's context to be an Activity, and getVipFreeUnlockTime does
 * nothing when the context is null.
 */
package oms.mmc.fortunetelling.independent.elrevan.viewmodel

import android.app.Activity

import googlepay.GooglePayManager

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails

import dh.ElreVanVipRepository

import oms.mmc.fast.vm.BaseViewModel
import oms.mmc.fortunetelling.independent.base.utils.PriceFormatter
import oms.mmc.fortunetelling.independent.elrevan.bean.Data
import oms.mmc.fortunetelling.independent.elrevan.util.VIPManager

class VipUseViewModel : BaseViewModel() {

    val vipManager: VIPManager by lazy { VIPManager() }

    /**
     * The callback fires once for each non-null entry, and billingResult is never read, so an
     * empty list produces no callback at all.
     */
    private fun handleSkuDetails(callBack: (String) -> Unit, billingResult: BillingResult, skuDetailsList: List<ProductDetails?>) {
        skuDetailsList.forEach { skuDetailsItem ->
            if (skuDetailsItem != null) {
                // Only the elrevan_vip_pay product gets a price; any other product gives just its
                // currency code.
                val priceFormat = if (skuDetailsItem.productId == "elrevan_vip_pay") {
                    skuDetailsItem.oneTimePurchaseOfferDetails?.let { PriceFormatter.format(it.priceAmountMicros) }.toString()
                } else {
                    ""
                }
                callBack.invoke(skuDetailsItem.oneTimePurchaseOfferDetails?.priceCurrencyCode + priceFormat)
            }
        }
    }

    fun queryVipPrice(callBack: (String) -> Unit) {
        val skuList: MutableList<String> = ArrayList()
        skuList.add("elrevan_vip_pay")
        GooglePayManager.getInstance().queryProductDetails(context as Activity, skuList, "inapp") { billingResult, detailsList ->
            handleSkuDetails(callBack, billingResult, detailsList)
        }
    }

    fun getVipFreeUnlockTime(callBack: (Int) -> Unit) {
        this@VipUseViewModel.context?.let { context ->
            ElreVanVipRepository.requestVipFreeUnlockData { data: Data? ->
                if (data != null) {
                    callBack.invoke(data.surplus_count)
                } else {
                    callBack.invoke(0)
                }
            }
        }
    }

}
