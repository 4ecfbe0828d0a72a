/*
 * Looks up the Google Play offer details for one subscription product, reduces them to a price
 * summary for the caller, and starts a subscription purchase for the same product id.
 * queryProductInfo gets the ProductDetails through PayPointHelper, passes them to genProductInfo,
 * and hands the fields of the resulting ProductInfo to the callback. subscribe builds PayParams
 * for a single product, marks them as a Google subscription, adds the user id when someone is
 * logged in, and starts payment through ScreenshotHelper. Only a successful payment reaches the
 * caller, through SubscribeCallback, and only after the settlement step has finished; failure and
 * cancel are ignored.
 */
package com.wz.platform.common.vm

import analytics.Analytics
import androidx.fragment.app.FragmentActivity
import billing.gm.GoogleBillingCallback
import billing.ScreenshotHelper
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.google.gson.JsonObject
import com.talvavan.pay.bean.GmProductDetails
import com.talvavan.pay.model.PayParams
import com.talvavan.pay.model.RecordModel
import com.wz.platform.base.util.LoadingView
import app.config3.AppHolder
import fortune.ui.FortunePayHelper
import app.pay2.PayPointHelper
import oms.mmc.fast.vm.BaseViewModel
import user.UserSession

/**
 * 月运势订阅页 ViewModel
 * 负责数据加载和业务逻辑处理
 */
class MonthFortuneSubViewModel : BaseViewModel() {

    /**
     * The offerId that marks the first-time discount offer; genProductInfo compares it by exact
     * string equality.
     */
    private val discountType = "shoucizhekou"

    /**
     * 加载商品信息
     */
    fun queryProductInfo(
        activity: FragmentActivity,
        callback: (
            isFirstDiscount: Boolean,
            regularPriceStr: String,
            discountPriceStr: String?,
            discountPriceNumber: Float, // 价格金额，已由 micros 换算
            currency: String
        ) -> Unit
    ) {
        PayPointHelper.queryIapDetails(
            activity,
            "103670057",
            true
        ) { productDetails ->
            val result = genProductInfo(productDetails)

            // regularPriceStr and discountPriceNumber both come from the offer picked in step two,
            // not from the discount offer, so discountPriceNumber is not necessarily the
            // discounted amount.
            callback(
                result.isFirstDownPrice,
                result.fullPriceStr,
                result.discountPriceStr,
                result.discountPrice,
                result.currency
            )
        }
    }

    /**
     * 核心逻辑：生成商品信息。
     */
    private fun genProductInfo(productDetails: ProductDetails): ProductInfo {
        var isFirstDownPrice = false
        // Starts as "" rather than null and stays "" when there is no discount offer or that offer
        // has no pricing phase.
        var discountPriceStr: String? = ""

        // 第一步：查找折扣类型
        val offers = productDetails.subscriptionOfferDetails
        var discountElement: ProductDetails.SubscriptionOfferDetails? = null

        if (offers != null) {
            // Only an offer whose offerId equals discountType counts as the first-time discount, and
            // the first such offer wins.
            val discount = offers.find { it.offerId == discountType }
            if (discount != null) {
                isFirstDownPrice = true
                // 获取折扣阶段显示金额
                discountPriceStr = discount.pricingPhases.pricingPhaseList.getOrNull(0)?.formattedPrice ?: ""
            }
        }

        // 第二步：选择套餐 (有折扣选最后一个，没有就选第一个)
        discountElement = if (isFirstDownPrice) {
            // With a discount, the last offer in the list is used, which can differ from the
            // discount offer; for offers [shoucizhekou, base], base is chosen.
            productDetails.subscriptionOfferDetails?.lastOrNull()
        } else {
            // Without a discount, the first offer is used; a null or empty offer list leaves
            // discountElement null.
            productDetails.subscriptionOfferDetails?.firstOrNull()
        }

        // 第三步：提取最终价格和货币代码
        var fullPriceStr = ""
        // These defaults (0f and empty strings) are returned when there is no offer or the chosen
        // offer has no pricing phase.
        var discountPrice = 0f
        var currencyCode = ""

        if (discountElement != null) {
            // 如果没有阶段价格，这里使用空字符串防止崩溃
            val pricingPhase = discountElement.pricingPhases.pricingPhaseList.firstOrNull()
            if (pricingPhase != null) {
                fullPriceStr = pricingPhase.formattedPrice
                // The float divisor keeps the fraction, so priceAmountMicros of 4_990_000 gives 4.99f.
                discountPrice = pricingPhase.priceAmountMicros / 1_000_000f
                currencyCode = pricingPhase.priceCurrencyCode
            }
        }

        return ProductInfo(
            isFirstDownPrice = isFirstDownPrice,
            fullPriceStr = fullPriceStr,
            discountPriceStr = discountPriceStr,
            discountPrice = discountPrice,
            currency = currencyCode
        )
    }

    /**
     * 发起订阅
     */
    fun subscribe(activity: FragmentActivity, onSubSuccessCallback: () -> Unit) {
        // Same product id as in queryProductInfo, so the price shown and the purchase refer to one
        // product.
        val products = PayParams.Products("103670057")
        val extraJson = JsonObject()

        // Attaches "_duration" = 2,592,000 (86400 * 30) to the product's extra parameters.
        extraJson.addProperty("_duration", 86400 * 30)
        products.setParameters(extraJson)

        val appKey = AppHolder.getLazyInstance().appConfig.appKey
        val payParams = PayParams.genPayParams(
            activity,
            appKey,
            "bz_zw_integration",
            "user",
            RecordModel(),
            listOf(products)
        )
        payParams.setGoogleSub(true)

        // For a guest, userId keeps whatever value genPayParams gave it.
        if (UserSession.getInstance().isLogin) {
            payParams.userId = UserSession.getInstance().userId
        }

        // The outcome is reported only through SubscribeCallback; subscribe itself returns
        // nothing.
        ScreenshotHelper.getInstance().startGmPay(
            activity,
            payParams,
            SubscribeCallback(activity, onSubSuccessCallback)
        )
    }

    /**
     * 订阅回调内部类
     */
    class SubscribeCallback(
        private val activity: FragmentActivity,
        private val onSubSuccessCallback: () -> Unit
    ) : GoogleBillingCallback {

        override fun onPayFail(message: String?) {
            // 失败不做处理
        }

        /**
         * orderId, purchase and details are not read; success is handled the same way for every
         * purchase.
         */
        override fun onPaySuccess(orderId: String?, purchase: Purchase?, details: GmProductDetails?) {
            Analytics.track("month_sub_page_sub_success|月运势订阅页订阅成功")

            // 显示loading
            if (activity is LoadingView) {
                // Loading is shown before settlement starts and is hidden only inside the
                // settlement lambda, so it stays visible for the whole delayed step.
                activity.showLoading();
            }

            FortunePayHelper.launchSettlementDelayed(activity) {
                // 隐藏loading
                if (activity is LoadingView) {
                    activity.dismiss();
                }
                // Runs after the loading view is dismissed, so the caller sees the screen without
                // the loading overlay.
                onSubSuccessCallback()
            }
        }

        override fun onCancel() {
            // 取消订阅不处理
        }
    }

    /**
     * Carries the result of genProductInfo to the callback in queryProductInfo; it is never
     * exposed outside the ViewModel.
     */
    private data class ProductInfo(
        val isFirstDownPrice: Boolean,
        val fullPriceStr: String,
        val discountPriceStr: String?,
        val discountPrice: Float,
        val currency: String
    )
}
