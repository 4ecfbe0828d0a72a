/*
 * Holds the VIP page state as LiveData: page layout config, VIP status and expiry, the store price
 * with its currency, and three coupon counts. loadData fills the config and VIP state at once,
 * while refresh also fetches the store price and reports coupon counts again. purchase needs a
 * logged-in user and starts payment. On success it waits two seconds, activates VIP, then calls
 * refresh so observers see the new state. Coupon counts are only fetched after updateVipState has
 * set vip to true for a logged-in user.
 */
package com.wz.platform.home.viewmodel

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import user.UserSession
import app.config3.AppHolder
import app.pay2.PayPointHelper
import config.ApiClient
import app.resource.getStringRes
import app.util.ToastUtils
import app.vip.VipManager
import com.android.billingclient.api.ProductDetails
import com.google.gson.Gson
import com.wz.platform.base.util.LoadingView
import com.wz.platform.home.R
import com.wz.platform.home.bean.ElrevanVipPageConfigBean
import com.wz.platform.home.util.VipPayHelper
import fortune.ui.CouponHelper
import kotlin.coroutines.resume
import kotlin.math.roundToInt
import kotlinx.coroutines.suspendCancellableCoroutine
import oms.mmc.fast.vm.BaseViewModel

class VipViewModel : BaseViewModel() {
    val vip = MutableLiveData(false)               // 是否为VIP
    val expireTime = MutableLiveData(0L)           // 到期时间
    val pageConfig = MutableLiveData<ElrevanVipPageConfigBean>()     // 页面配置
    val vipPrice = MutableLiveData<Int>()          // VIP价格
    //货币符号
    val currencyCode = MutableLiveData<String>()
    private val pendingCount = MutableLiveData<Int>()
    /**
     * Starts true and is read only by purchase, where true selects product 103670014.
     */
    private val yearly = MutableLiveData(true)     // 是否年付
    val exposureCount = MutableLiveData<Int>()
    val clickCount = MutableLiveData<Int>()
    val shareCount = MutableLiveData<Int>()

    private fun loadPageConfig() {
        // The channel check only changes the topBanner image in the default JSON. Every other
        // field is the same in both branches.
        val isHw = AppHolder.lazyInstance.isTargetChannel()
        val defaultConfig = if (isHw) {
            "{\"topBanner\":\"https://img.example/image/e7a4edb70f77e34f33401b9bd502219b-749x955.png\",\"confirmBtn\":\"https://img.example/image/43ca185d14286541c356d78cad331394-750x114.png\",\"renewBtn\":\"https://img.example/image/73ea98e885bfa856f08763b463fbf5fb-694x104.png\",\"introduce\":[\"https://img.example/image/cf1c7ba91713e3da838beb7008f5abbc-750x816.png\",\"https://img.example/image/9a1b40f7919371d9e573bf4892d4c4b0-750x450.png\",\"https://img.example/image/983c844648d4e76dccb4205f29b13bde-750x348.png\"]}"
        } else {
            "{\"topBanner\":\"https://img.example/image/51c01ab5308ad6892e3fa1e485f21131-750x955.png\",\"confirmBtn\":\"https://img.example/image/43ca185d14286541c356d78cad331394-750x114.png\",\"renewBtn\":\"https://img.example/image/73ea98e885bfa856f08763b463fbf5fb-694x104.png\",\"introduce\":[\"https://img.example/image/cf1c7ba91713e3da838beb7008f5abbc-750x816.png\",\"https://img.example/image/9a1b40f7919371d9e573bf4892d4c4b0-750x450.png\",\"https://img.example/image/983c844648d4e76dccb4205f29b13bde-750x348.png\"]}"
        }
        // The remote value under this key wins, and the built-in JSON is used only as the
        // fallback.
        val configJson = ApiClient.getInstance().getString("elrevan_vip_page_config_v2", defaultConfig)
        // Gson returns null for empty input, so an empty bean keeps pageConfig non-null.
        pageConfig.value = Gson().fromJson(configJson, ElrevanVipPageConfigBean::class.java) ?: ElrevanVipPageConfigBean()
    }

    fun loadVipPrice(finishCallback: () -> Unit) {
        // 使用 CoroutineScope 来启动协程
        doUILaunch {
            // If the context is not a FragmentActivity, the coroutine ends here and finishCallback
            // is never called.
            val activity = context as? FragmentActivity ?: return@doUILaunch
            // Always prices the yearly product id, whatever the value of yearly.
            val pair = queryProductPrice(activity, "103670014")
            // Rounds to a whole unit, for example 12.99 becomes 13.
            vipPrice.value = pair.second.roundToInt()
            currencyCode.value = pair.first
            finishCallback()
        }
    }
    private suspend fun queryProductPrice(activity: FragmentActivity, pointId: String): Pair<String, Float> {
        // Bridges the callback-based store query into a suspend call that resumes with a currency
        // and price pair.
        return suspendCancellableCoroutine { continuation ->
            PayPointHelper.queryIapDetails(activity, pointId,false, object:
                (ProductDetails) -> Unit { override fun invoke(product: ProductDetails) {
                val oneTimePrice = product.oneTimePurchaseOfferDetails
                // Without a one-time offer, the continuation is not resumed here, so the caller
                // stays suspended until the coroutine is cancelled.
                if (oneTimePrice != null) {
                    // The store gives prices in micros, so 12990000 becomes 12.99.
                    val priceFloat = oneTimePrice.priceAmountMicros / 1000000f
                    val priceText = oneTimePrice.priceCurrencyCode
                    continuation.resume(Pair(priceText, priceFloat))
                }

            }})
        }
    }

    fun loadData() {
        loadPageConfig()
        updateVipState()
    }

    fun refresh(finishCallback: () -> Unit) {
        doUILaunch {
            loadPageConfig()
            updateVipState()
            // loadVipPrice starts its own coroutine, so finishCallback runs only once the price
            // has arrived, possibly after reportExposure below.
            loadVipPrice { finishCallback() }
            reportExposure()
        }
    }


    fun updateVipState() {
        vip.value = VipManager.getInstance().isPlatformVip()
        // Scaled by 1000, so for example 1700000000 becomes 1700000000000 milliseconds for
        // expireTime.
        expireTime.value = VipManager.getInstance().endTimestamp * 1000
        reportExposure()
    }

    fun purchase(activity: FragmentActivity) {
        if (!UserSession.getInstance().isLogin()) {
            ToastUtils.showTextWithIcon(getStringRes(R.string.home_common_login_first_tip))
            UserSession.getInstance().getLoginHandler().goLogin(activity)
            return
        }
        val goodsId = if (yearly.value == true) "103670014" else "103670058"
        VipPayHelper.startPay(
            activity,
            VipPayHelper.buildPayParams(activity,goodsId),
            {
                if (activity is LoadingView) {
                    activity.showLoading() // 显示 loading
                }
                // Waits 2000 ms on the main thread before activating VIP, then hides loading and
                // refreshes inside the activation callback.
                Handler(Looper.getMainLooper()).postDelayed({
                    VipManager.getInstance().activateVip {
                        if (activity is LoadingView) {
                            activity.dismiss() // 隐藏 loading
                        }
                        refresh {}
                    }
                }, 2000)
            }
        )
    }

    fun reportExposure() {
        // Skips all counts for guests and for non-VIP users, so the count LiveData keep their
        // earlier values.
        if (!UserSession.getInstance().isLogin() || vip.value != true) return
        // Exposure and share counts both use effected-coupon totals, from codes 0728001 and
        // 0728013. The click count uses the used-coupon total of 0728001.
        CouponHelper.countEffectedCoupons("0728001") {
            exposureCount.setValue(it.toInt())
        }
        CouponHelper.countUsedCoupons("0728001") {
            clickCount.setValue(it.toInt())
        }
        CouponHelper.countEffectedCoupons("0728013") {
            shareCount.setValue(it.toInt())
        }
    }
}
