/*
 * Records what an archive has bought after a payment and answers whether a service is unlocked for
 * a contact or relation archive. Three entry points start a purchase: startTelsatraPay for
 * relation archives, startPay for caller-built params and startCouponPay for a coupon order. The
 * two pay-flow starters route their result through onPayActivityResult, and a paid coupon order
 * skips it. Every paid path ends in applyPurchasedServices, which writes product ids into the
 * cached archive from ContactArchiveManager and later reloads that manager. The unlock checks then
 * read these same lists, combined with the platform VIP flag.
 */
package telsatra.pay

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.archive.ContactArchiveManager
import app.config3.AppHolder
import app.pay.api.JsonUtil
import app.pay.api.PayApi
import app.pay2.PayParamsBuilder
import app.util.AppContextHolder
import app.vip.VipManager
import com.google.gson.JsonObject
import com.talvavan.pay.model.CouponModel
import com.talvavan.pay.model.PayOrderModel
import com.talvavan.pay.model.PayParams
import com.wz.platform.archive.R
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.archive.bean.RelationArchive
import com.wz.platform.base.ext.runOnUiDelay
import com.wz.platform.base.ext.showToastRes
import com.wz.platform.base.ext.toJsonObject
import com.wz.platform.base.util.LoadingView
import com.wz.platform.pay.CommonPayManager
import user.UserSession

/**
 * Single instance, reached through the companion's lazy instance, since the constructor is
 * private.
 */
class TelsatraPayManager private constructor() {
    /**
     * Updates the cached contact archive in place, so unlock checks see the purchase before the
     * delayed reload. If no contact matches recordId, nothing is recorded.
     */
    private fun recordContactPurchases(success: PayOrderModel) {
        val archiveItem = ContactArchiveManager.getInstance().findContactById(success.recordId)

        if (archiveItem != null) {
            for (item in success.products.list) {
                // A missing or unparsable params string gives a null paramJson, which orEmpty
                // turns into an empty list below.
                val paramJson = item.pivot?.params.toJsonObject()
                // A month value of "3,4," splits to ["3","4",""], and the filter keeps ["3","4"].
                // An empty string would otherwise add one blank entry.
                val purchasedMonths = paramJson?.optString("month").orEmpty()
                    .split(",")
                    .filter { it.isNotEmpty() }
                if (item.id == "103670001") {
                    archiveItem.baZiPaidServiceItemMonthList.addAll(purchasedMonths)
                } else if (item.id == "103670006") {
                    archiveItem.elreVanPaidServiceItemMonthList.addAll(purchasedMonths)
                }

                val purchasedYears = paramJson?.optString("year").orEmpty()
                    .split(",")
                    .filter { it.isNotEmpty() }
                if (item.id == "103670003") {
                    archiveItem.baZiPaidServiceItemYearList.addAll(purchasedYears)
                } else if (item.id == "103670005") {
                    archiveItem.elreVanPaidServiceItemYearList.addAll(purchasedYears)
                }
                // This chain is separate from the month and year checks, so one item can add both
                // period entries and flags. Id 103670059 grants all three flags at once.
                if (item.id == "103670002") {
                    archiveItem.paidServiceItems.add("bazi_all_analysis")
                } else if (item.id == "103670004") {
                    archiveItem.paidServiceItems.add("elrevan_all_analysis")
                } else if (item.id == "103670059") {
                    archiveItem.paidServiceItems.add("year_fortune_vip_unlimit")
                    archiveItem.paidServiceItems.add("elrevan_all_analysis")
                    archiveItem.paidServiceItems.add("bazi_all_analysis")
                }
            }
        }
    }

    /**
     * Same in-place update for a relation archive. Each matching id adds one flag string that
     * isTelsatraServiceUnlocked looks for.
     */
    private fun recordTelsatraPurchases(success: PayOrderModel) {
        val archiveItem = ContactArchiveManager.getInstance().findRelationById(success.recordId)

        if (archiveItem != null) {
            for (item in success.products.list) {
                if (item.id == "103670023") {
                    archiveItem.paidServiceItems.add("bazi_telsatra_analysis")
                } else if (item.id == "103670028") {
                    archiveItem.paidServiceItems.add("elrevan_telsatra_analysis")
                } else if (item.id == "103670060") {
                    archiveItem.paidServiceItems.add("elrevan_telsatra_analysis_v2")
                }
            }
        }
    }

    /**
     * isContact selects both the archive kind to update and which reload to run. The reload is
     * deferred through runOnUiDelay with 3000, after the local lists have already been changed.
     */
    private fun applyPurchasedServices(success: PayOrderModel, isContact: Boolean) {
        if (isContact) {
            recordContactPurchases(success)
            runOnUiDelay(3000) {
                reloadContactArchives()
            }
        } else {
            recordTelsatraPurchases(success)
            runOnUiDelay(3000) {
                reloadArchives()
            }
        }
    }

    /**
     * Uses the order type "hepan" with the archive's record id and one product. The non-null
     * assertion means a null from genPayParams throws here.
     */
    private fun buildTelsatraPayParams(recordId: String, product: PayParams.Products): PayParams {
        val params = PayParams.genPayParams(
            AppContextHolder.getInstance().context,
            AppHolder.lazyInstance.getAppConfig()
                .appId,
            "hepan",
            recordId,
            listOf(product)
        )
        return params!!
    }


    private fun reloadArchives() {
        ContactArchiveManager.getInstance().reloadWithCallback(null)
    }

    private fun reloadContactArchives() {
        ContactArchiveManager.getInstance().loadContacts()
    }

    /**
     * True as soon as any contact archive has an entry in either month list. An empty archive list
     * gives false.
     */
    fun hasPaidMonthlyPackage(): Boolean {
        val archives = ContactArchiveManager.getInstance().contactArchives
        for (archive in archives) {
            if (!archive.baZiPaidServiceItemMonthList.isEmpty() || !archive.elreVanPaidServiceItemMonthList.isEmpty()) {
                return true
            }
        }
        return false
    }

    /**
     * Each known service passes for a platform VIP. Otherwise the archive needs that service's
     * flag, and the first service also accepts "guanxihepan". Unknown services are always locked.
     */
    fun isTelsatraServiceUnlocked(archive: RelationArchive, service: String): Boolean {
        val isVip = VipManager.getInstance().isPlatformVip()
        when (service) {
            "elrevan_telsatra_analysis" -> {
                // 旧版紫微合婚需要 VIP 或单独购买
                return isVip
                        || archive.paidServiceItems.contains(service) || archive.paidServiceItems.contains("guanxihepan")
            }

            "elrevan_telsatra_analysis_v2" -> return isVip
                    || archive.paidServiceItems.contains(service)

            "bazi_telsatra_analysis" -> return isVip
                    || archive.paidServiceItems.contains(service)

            else -> return false
        }
    }

    /**
     * Example archives unlock every service, even unknown ones. params holds the period to check.
     * For "bazi_year" with params "2", the result is true if "2" is in the year list, or if the
     * archive has year_fortune_vip_unlimit and the user is VIP. The all-analysis services ignore
     * VIP entirely.
     */
    fun isServiceUnlocked(archive: ContactArchive, service: String, params: String = ""): Boolean {
        if (archive.isExample) {
            return true
        }
        val isVip = VipManager.getInstance().isPlatformVip()
        when (service) {
            "bazi_month" -> return isVip
                    || archive.baZiPaidServiceItemMonthList.contains(params)

            "bazi_year" -> return archive.baZiPaidServiceItemYearList.contains(params)
                    || (archive.paidServiceItems.contains("year_fortune_vip_unlimit") && isVip)

            "elrevan_year" -> return archive.elreVanPaidServiceItemYearList.contains(params)
                    || (archive.paidServiceItems.contains("year_fortune_vip_unlimit") && isVip)

            "elrevan_month" -> return isVip || archive.elreVanPaidServiceItemMonthList.contains(
                params
            )

            "elrevan_all_analysis", "bazi_all_analysis" -> return archive.paidServiceItems.contains(service)

            else -> return false
        }
    }

    /**
     * Only the three relation services map to a product. Any other service returns without
     * starting a flow or calling either callback. context must be a FragmentActivity because of
     * the cast below.
     */
    fun startTelsatraPay(
        context: Context,
        archive: RelationArchive,
        service: String,
        functionSuccess: ((PayOrderModel) -> Unit)? = null,
        functionCancel: (() -> Unit)? = null
    ) {
        // An empty parameter object is attached to the product.
        val parameters = JsonObject()
        var products: PayParams.Products? = null
        when (service) {
            "elrevan_telsatra_analysis" -> products =
                PayParams.Products("103670028")

            "elrevan_telsatra_analysis_v2" -> products =
                PayParams.Products("103670060")

            "bazi_telsatra_analysis" -> products =
                PayParams.Products("103670023")
        }
        if (products != null) {
            products.setParameters(parameters)
            // A null recordId is sent as an empty string.
            val payParams = buildTelsatraPayParams(archive.recordId ?: "", products)
            CommonPayManager.startPayFlow(
                context as FragmentActivity,
                payParams
            ) { resultCode, data ->
                onPayActivityResult(
                    false,
                    resultCode,
                    data,
                    { order ->
                        functionSuccess?.invoke(order)
                        // The pending pay is cleared only after the caller's success callback has
                        // run.
                        CommonPayManager.clearPendingPay(context, order)
                    },
                    functionCancel
                )
            }
        }
    }

    /**
     * Creates a server order for product 103670059 paid with the coupon, rather than opening the
     * pay flow. A paid order is applied as a contact purchase.
     */
    fun startCouponPay(
        context: Context,
        archiveRecordId: String,
        couponModel: CouponModel,
        packageYear: String = "",
        functionSuccess: ((success: PayOrderModel) -> Unit)? = null,
        functionCancel: (() -> Unit)? = null
    ) {
        val products =
            listOf(
                PayParamsBuilder.createProduct(
                    "103670059",
                    ""
                )
            )
        val payParams = PayParamsBuilder.createPayParams(
            archiveRecordId,
            products,
            "bz_zw_integration",
            "0728001"
        )
        // The product list is also serialized to JSON into productString, alongside the list
        // itself.
        payParams.productString = JsonUtil.toJson(payParams.products)
        payParams.couponId = couponModel.id
        payParams.userId = UserSession.getInstance().getUserId()
        // The loading indicator is shown only when the context implements LoadingView, and it is
        // dismissed in the callback under the same check.
        if (context is LoadingView) {
            (context as LoadingView).showLoading()
        }
        PayApi.createPayOrder(
            context,
            TelsatraPayManager::class.java.simpleName,
            payParams
        ) { payOrderModel: PayOrderModel? ->
            if (context is LoadingView) {
                (context as LoadingView).dismiss()
            }
            // A null order or any status other than "paid" is treated as a failure, shows the
            // failure toast and calls functionCancel. Unlike the pay-flow paths, no pending pay is
            // cleared.
            if ((payOrderModel != null) && ("paid" == payOrderModel.status)) {
                showToastRes(R.string.pay_by_quanjie_coupon_success)
                applyPurchasedServices(payOrderModel, true)
                if (functionSuccess != null) {
                    functionSuccess.invoke(payOrderModel)
                }
            } else {
                showToastRes(R.string.pay_by_quanjie_coupon_failed)
                if (functionCancel != null) {
                    functionCancel.invoke()
                }
            }
        }
    }

    /**
     * Pay flow for caller-built params. The result is always applied as a contact purchase
     * (isContact = true).
     */
    fun startPay(
        context: Context,
        payParams: PayParams,
        functionSuccess: ((PayOrderModel) -> Unit)? = null,
        functionCancel: (() -> Unit)? = null
    ) {
        CommonPayManager.startPayFlow(
            context as FragmentActivity,
            payParams
        ) { resultCode, data ->
            onPayActivityResult(
                true,
                resultCode,
                data,
                { order ->
                    functionSuccess?.invoke(order)
                    CommonPayManager.clearPendingPay(context, order)
                },
                functionCancel
            )
        }
    }

    /**
     * Only RESULT_OK is handled. Any other result code, or a null Intent, calls neither callback.
     */
    private fun onPayActivityResult(
        isContact: Boolean, resultCode: Int, data: Intent?,
        successFunction: ((PayOrderModel) -> Unit)?,
        functionCancel: (() -> Unit)?
    ) {
        if ((resultCode == Activity.RESULT_OK)) {
            if (data == null) {
                return
            }
            // status 2 marks a completed payment
            if (2 == data.getIntExtra("pay_status", 0)) {
                // The order JSON is parsed with a non-null assertion, so a missing or unparsable
                // extra throws before any archive is updated.
                val success = JsonUtil.fromJson(
                    data.getStringExtra("pay_order_data"),
                    PayOrderModel::class.java
                )!!
                applyPurchasedServices(success, isContact)
                if (successFunction != null) {
                    successFunction.invoke(success)
                }
            } else {
                // A completed activity with any other pay_status counts as a cancellation.
                functionCancel?.invoke()
            }
        }
    }

    companion object {
        /**
         * by lazy creates the instance on first access and reuses it afterwards.
         */
        val instance: TelsatraPayManager by lazy {
            TelsatraPayManager()
        }
    }

}
