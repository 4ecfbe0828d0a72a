/*
 * Backs the start screen: it fetches the product price, launches the purchase, and checks whether
 * a contact pair and relation were already paid for. initPaidRecords fills two lists
 * asynchronously: locally stored paid records and the server's order list. isPaidForRecord needs
 * both lists. It finds the id of the record matching the contacts and relation, then looks for an
 * order carrying that record id. Until both loads finish, it returns false.
 */
package com.privira.hepan.viewmodel

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import googlepay.GooglePayManager as BillingManager
import payment.GooglePayLauncher
import billing.gm.GoogleBillingCallback as UserManager
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.google.gson.JsonObject
import com.talvavan.pay.model.PayOrderModel
import com.talvavan.pay.model.PayParams
import com.talvavan.pay.model.ResultModel
import com.talvavan.elrevan.lib.system.repository.network.NetworkClient
import com.talvavan.elrevan.lib.system.utils.AppState
import com.privira.hepan.bean.HePanRecordModel
import oms.mmc.fast.vm.BaseViewModel
import oms.mmc.fortunetelling.independent.base.utils.PriceFormatter
import oms.mmc.fortunetelling.independent.elrevan.bean.ElrevanContact
import repository.HePanRepository
import app.config3.AppHolder
import callback.JsonCallback
import com.wz.platform.base.ext.toJsonObject
import config.ApiClient as ConfigManager
import net.sydalor.CallbackResult
import app.pay.PayResultHandler as PayResultHelper

class HePanStartViewModel : BaseViewModel() {

    // 是否检查过用户的付费情况
    private var payChecked = false
    /**
     * Cleared and refilled in each loadPaidRecords callback.
     */
    private val paidRecords = ArrayList<HePanRecordModel>()
    /**
     * Replaced as a whole by the server order list; stays empty until that request succeeds.
     */
    private var paidOrders = ArrayList<PayOrderModel>()

    companion object {
        // The BillingResult is not read. Each non-null product with this id calls the callback
        // with its currency code followed by the PriceFormatter output for its micros amount.
        private fun handlePriceDetails(getPriceCallback: (price: String) -> Unit, i: BillingResult, skuDetailsList: List<ProductDetails?>) {
            for (m in skuDetailsList) {
                if (m != null) {
                    if (m.productId == "ziweidoushu_hepan") {
                        val offer = m.oneTimePurchaseOfferDetails
                        val p = if (offer != null) PriceFormatter.format(offer.priceAmountMicros) else null
                        getPriceCallback.invoke("${m.oneTimePurchaseOfferDetails?.priceCurrencyCode}$p")
                    }
                }
            }
        }

        private fun onPaidRecordsLoaded(viewModel: HePanStartViewModel, model: ResultModel<PayOrderModel>) {
            // Overwrites any earlier order list instead of merging into it.
            viewModel.paidOrders = model.getList() as ArrayList<PayOrderModel>
        }
    }



    fun fetchPrice(getPriceCallback: (price: String) -> Unit) {
        val pkgid = listOf("ziweidoushu_hepan")
        // Requires the ViewModel's context to be an Activity, or the cast throws. "inapp" queries
        // one-time products, which is why the handler reads oneTimePurchaseOfferDetails.
        BillingManager.getInstance().queryProductDetails(context as Activity, pkgid, "inapp") { i, skuList ->
            handlePriceDetails(getPriceCallback, i, skuList)
        }
    }


    fun goPayHePan(
        activity: FragmentActivity,
        contactYours: ElrevanContact,
        contactOther: ElrevanContact,
        relation: String,
        callback: UserManager,
        userId: String
    ) {
        // The record is built from the same contacts and relation that isPaidForRecord later
        // matches on.
        val recordModel = HePanRecordModel.createRecord(contactYours, contactOther, relation)
        val products = PayParams.Products()
        products.id = "102150013"

        // 增加更多解锁的信息
        val pms = JsonObject()
        pms.addProperty("name_a", contactYours.name)
        pms.addProperty("name_b", contactOther.name)
        pms.addProperty("relation", relation)
        products.parameters = pms

        val payParams = PayParams.genPayParams(
            activity,
            "10215",
            "hepan",
            "relation_contact",
            recordModel,
            listOf(products)
        )
        // An empty user id leaves the pay params without one.
        if (!TextUtils.isEmpty(userId)) {
            payParams.setUserId(userId)
        }
        if (AppHolder.getInstance().appConfig.isDebug) {
            // In debug builds, the charge is replaced with a custom amount of 0.01.
            payParams.setCustomAmount(0.01f)
        }

        val config = ConfigManager
            .getInstance()
            .getString("elrevan_gm_pay_way_confg", "{\"is_pay_single_google\":true}")

        val googlePlayCheck = config.toJsonObject()

        if (googlePlayCheck.optBoolean("is_pay_single_google")) {
            GooglePayLauncher.startPay(activity, payParams, false, callback)
        } else {
            // Both paths report to the same callback; here the result code is force-unwrapped, so
            // a null code throws.
            PayParams.startNewGMPayLauncher(activity, payParams) { resultCode, data ->
                PayResultHelper.handlePayResult(activity, resultCode!!, data, callback, null)
            }
        }
    }

    /**
     * 初始化付费的合盘记录
     */
    fun initPaidRecords(context: Context) {
        // 取出之前付费的合盘记录
        HePanRepository.loadPaidRecords(context) { records ->
            paidRecords.clear()
            paidRecords.addAll(records)
            // The app-wide paid flag depends only on whether any local record exists; it is set
            // before the server orders are checked.
            if (paidRecords.isEmpty()) {
                AppState.getInstance().setHePanPaid(false)
            } else {
                AppState.getInstance().setHePanPaid(true)
            }
        }
        // 再请求合盘的订单记录，用于核对记录是否真的付费过
        NetworkClient.requestOrderList(context, "hepan", 1, Int.MAX_VALUE, object : JsonCallback<ResultModel<PayOrderModel>>() {
            override fun onSuccess(result: CallbackResult<ResultModel<PayOrderModel>>?) {
                result?.body?.let { model -> onPaidRecordsLoaded(this@HePanStartViewModel, model) }
            }
        })
    }

    /**
     * 查询当前付费情况
     */
    fun isPaidForRecord(
        contactYours: ElrevanContact, contactOther: ElrevanContact,
        relation: String
    ): Boolean {
        // Returns false when no local records are loaded, without looking at the orders.
        if (paidRecords.isEmpty()) {
            return false
        }

        var rid = ""
        // If several records match, the last one's id wins; if none match, rid stays "".
        paidRecords.forEach { hePanRecordModel ->
            if (HePanRecordModel.matchesRecord(
                    contactYours,
                    contactOther,
                    relation,
                    hePanRecordModel
                )
            ) {
                rid = hePanRecordModel.id
            }
        }
        // forEach is inline, so `return true` exits isPaidForRecord directly on the first order
        // whose record id equals rid.
        paidOrders.forEach { order ->
            if (rid == order.getRecordId()) {
                return true
            }
        }
        return false
    }

    fun updatePayChecked(payChecked: Boolean) {
        // Stores the flag only; no method shown here reads it.
        this.payChecked = payChecked
    }
}
