/*
 * Fetches the user's coupons through PayApi and publishes them as LiveData for the list screen.
 * getData maps couponStatus to the API's status string and suspends in getCoupons until the
 * request callback fires. It then posts the list to couponList, stamps updateTime and calls
 * finishCallback. The list is null on error or when there is no body. getData reads couponStatus
 * when it runs, so set it beforehand. formatScore is an independent helper for score text.
 */
package com.wz.platform.home.viewmodel

import androidx.lifecycle.MutableLiveData
import app.config3.AppHolder
import app.pay.api.AbstractCallback
import app.pay.api.PayApi
import app.util.AppContextHolder
import com.talvavan.pay.model.CouponModel
import kotlin.coroutines.resume
import kotlinx.coroutines.async
import kotlinx.coroutines.suspendCancellableCoroutine
import net.sydalor.CallbackResult
import oms.mmc.fast.vm.BaseViewModel
import java.util.Locale
import user.UserSession

/**
 * 卡券列表 ViewModel
 */
class CouponListViewModel : BaseViewModel() {

    companion object

    // 状态 0 未使用 1 已使用 2 已过期
    var couponStatus: Int = 0

    /**
     * 卡券列表
     */
    val couponList = MutableLiveData<MutableList<CouponModel?>?>()

    //数据更新时间
    val updateTime = MutableLiveData<Long>()

    fun getData(finishCallback: () -> Unit) {
        doUILaunch {
            // 0 and any unknown value fall back to "effected", 1 maps to "used" and 2 maps to
            // "expired".
            val appCouponStatus = when (couponStatus) {
                1 -> "used"
                2 -> "expired"
                else -> "effected"
            }
            val deferred =
                async { getCoupons(appCouponStatus) }
            couponList.value = deferred.await()
            updateTime.value = System.currentTimeMillis()
            finishCallback()
        }
    }

    private suspend fun getCoupons(
        status: String
    ): MutableList<CouponModel?>? = suspendCancellableCoroutine {
        // Only page "1" with size "100" is requested, and nothing loads further pages.
        val builder = PayApi.buildCouponsRequestWithFlag<MutableList<CouponModel?>>(
            AppContextHolder.getInstance().context, false,
            "PayRequest",
            UserSession.getInstance().userId,
            AppHolder.getLazyInstance().appConfig.channel,
            "", "", "", "", "",
            status,
            "1",
            "100"
        )
        builder.execute(object : AbstractCallback<MutableList<CouponModel?>>() {

            override fun onSuccess(result: CallbackResult<MutableList<CouponModel?>>?) {
                val couponList = result?.body as MutableList<CouponModel?>?
                if (it.isActive) {
                    if (couponList != null) {
                        it.resume(couponList)
                    } else {
                        it.resume(null)
                    }
                }
            }

            override fun onError(result: CallbackResult<MutableList<CouponModel?>>?) {
                // Errors resume with null, so couponList is set to null rather than keeping the
                // previous list.
                if (it.isActive) {
                    it.resume(null)
                }
            }
        })
    }

    /**
     * 转化成带有一位小数的评分数值
     */
    fun formatScore(value: String): String {
        // Unparseable input counts as 0 and becomes "0". For example, "4.26" gives "4.3", and "5"
        // gives "5.0", which is trimmed to "5". Locale.CHINA keeps the dot as the decimal
        // separator that endsWith checks.
        var formatScore = String.format(Locale.CHINA,"%.1f", value.toFloatOrNull() ?: 0.0f)
        if (formatScore.endsWith(".0")) {
            formatScore = formatScore.substring(0, formatScore.length - 2)
        }
        return formatScore
    }

}
