/*
 * Runs the advanced compass purchase as either a subscription or a permanent buy, and tracks its
 * availability from records. payWithOptions passes its options as positional extras to show. show
 * logs analytics, picks a point id from the flags and builds params, adding a time window through
 * putTimeParams for subscriptions. It then calls payWithCoupon when a pay way is given, or
 * startPaymentFlow otherwise. Success, cancel and failure hooks run the base handling first and
 * then log an event.
 */
package dorrorel

import analytics.Analytics
import android.app.Activity
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import app.compass.store.CompassPrefs
import app.pay.ToastHelper
import com.google.gson.JsonObject
import com.talvavan.pay.model.PayOrderModel
import com.talvavan.pay.model.PayParams
import com.talvavan.pay.model.RecordModel
import com.talvavan.pay.singlepay.MMCV3Pay
import com.wz.platform.pay.user.SettlementManager
import java.util.Calendar
import user.UserSession
import oms.mmc.util.FyLogger
import pay.base.BasePayHelper
import pay.ui.PayResultListener

/**
 * 高级罗盘支付。
 *
 * 同时承载订阅入口和非订阅「永久」入口；订阅时由 [createPayParams] 按月数写入起止时间。
 */
class WeldanoDorrorel : BasePayHelper() {

    override fun pointId(): String = "103670016"

    override fun title(): String = "weldano_dorrorel"

    /**
     * Passes the extras in the order show reads them: subscribed, understand button, month count.
     * No pay way is passed, so this path always ends in startPaymentFlow.
     */
    fun payWithOptions(
        activity: FragmentActivity,
        isSubscribed: Boolean? = false,
        isUnderstandBtnVisible: Boolean? = false,
        monthCount: Int? = 1,
        callback: PayResultListener
    ) {
        show(activity, callback, isSubscribed, isUnderstandBtnVisible, monthCount)
    }

    override fun show(activity: FragmentActivity, callback: PayResultListener, vararg extParams: Any?) {
        // These casts are non-nullable, so the first three extras must be a Boolean, a Boolean and
        // an Int; a missing or null one fails the cast.
        val isSubscribed = extParams.getOrNull(0) as Boolean
        val isUnderstandBtnVisible = extParams.getOrNull(1) as Boolean
        val monthCount = extParams.getOrNull(2) as Int
        // The safe cast leaves payWay null when there is no fourth extra or it has another type.
        val payWay = extParams.getOrNull(3) as? MMCV3Pay.PayWay

        if (isSubscribed) {
            Analytics.track("V445_gaojiluopanshuoming_dingyue_click|V445_高级罗盘说明页_选择订阅_马上获取")
        } else {
            Analytics.track("V445_gaojiluopanshuoming_yongjiu_click|V445_高级罗盘说明页_选择永久_马上获取")
        }

        Analytics.trackEvent(
            "V412zhineng_gaoji_jiesuo_lijigoumai|高级罗盘解锁页购买点击",
            "罗盘立即购买"
        )
        // Example: subscribed with the understand button visible gives 103670035, and subscribed
        // without it gives 103670025. A permanent purchase uses this class's own 103670016.
        val pointId = if (isSubscribed) {
            if (isUnderstandBtnVisible) "103670035"
            else "103670025"
        } else {
            "103670016"
        }
        // Only subscriptions carry start_time, end_time and _duration; the permanent purchase gets
        // plain params.
        val params = if (isSubscribed) {
            createPayParams(activity, monthCount, pointId)
        } else {
            buildPayParams(activity, pointId)
        }
        if (payWay != null) {
            payWithCoupon(activity, callback, params, "4", payWay)
        } else {
            startPaymentFlow(activity, callback, params, "4")
        }
    }

    private fun createPayParams(
        activity: Activity,
        monthCount: Int,
        pointId: String
    ): PayParams {
        // The lambda's receiver is the params JsonObject, so putTimeParams writes the time fields
        // straight into it.
        return buildPayParams(activity, pointId, { putTimeParams(activity, monthCount, this) })
    }

    /**
     * Availability is granted if any service name contains "weldano_dorrorel" as a substring, or if
     * the advanced compass subscription flag is set in CompassPrefs.
     */
    override fun setRecords(recordModelList: List<RecordModel>) {
        var hasWeldano = false
        if (recordModelList.isNotEmpty()) {
            for (record in recordModelList) {
                if (record.getServices() != null && record.getServices().getList() != null) {
                    val list = record.getServices().getList()
                    if (list.isNotEmpty()) {
                        for (service in record.getServices().getList()) {
                            // This is a substring match with no expiry check, unlike the exact
                            // title match in GaojiDorrorelSubscribe, so any record naming this
                            // service counts.
                            if (service.getName().contains("weldano_dorrorel")) {
                                hasWeldano = true
                            }
                        }
                    }
                }
            }
        }
        // The subscription flag grants availability even with no matching service, including for
        // an empty list.
        applyAvailability(hasWeldano || CompassPrefs.getInstance().getIsSubscribeCompass())
    }

    /**
     * The base rule is consulted only when gaoji_dorrorel_subscribe is not unlocked.
     */
    override fun resolveAvailability(hasPurchased: Boolean): Boolean {
        // An unlocked "gaoji_dorrorel_subscribe" grants availability regardless of purchase state.
        return SettlementManager.getInstance().isUnlocked("gaoji_dorrorel_subscribe") || super.resolveAvailability(hasPurchased)
    }

    /**
     * The base success handling runs before the event is logged.
     */
    override fun onPaySuccess(activity: FragmentActivity, callback: PayResultListener, response: PayOrderModel?, type: String?) {
        super.onPaySuccess(activity, callback, response, type)
        Analytics.track("v419luopan_gaoji_putong_succed|实用罗盘-高级罗盘普通购买成功")
    }

    override fun handleCancel(activity: FragmentActivity, callback: PayResultListener) {
        super.handleCancel(activity, callback)
        Analytics.track("v419luopan_gaoji_putong_lose|实用罗盘-高级罗盘普通购买失败")
    }

    /**
     * Failure logs the same event as cancellation, so analytics cannot tell the two apart.
     */
    override fun handleFailure(activity: FragmentActivity, callback: PayResultListener) {
        super.handleFailure(activity, callback)
        Analytics.track("v419luopan_gaoji_putong_lose|实用罗盘-高级罗盘普通购买失败")
    }

    companion object {
        /**
         * Derives start, end and duration from one captured timestamp, so the three values always
         * agree with each other.
         */
        private fun putTimeParams(activity: Activity, monthCount: Int, params: JsonObject) {
            val startTimestamp = System.currentTimeMillis()
            params.addProperty("start_time", startTimestamp.toString())
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = startTimestamp
            // 测试模式下订阅时长缩短为 5 分钟
            if (FyLogger.isDebug) {
                ToastHelper.showToastText(activity, "测试模式：订阅5分钟")
                calendar.add(Calendar.MILLISECOND, 5 * 60 * 1000)
            } else {
                // Calendar.MONTH clamps to the target month's length, so starting from the 31st,
                // one month can end on the 30th or earlier, and durations vary.
                calendar.add(Calendar.MONTH, monthCount)
            }
            val endTime = calendar.timeInMillis
            params.addProperty("end_time", endTime.toString())
            // _duration is a number of seconds, while start_time and end_time are millisecond
            // strings; e.g. the debug branch gives 300 and a 30-day month gives 2592000.
            params.addProperty("_duration", (endTime - startTimestamp) / 1000)
            val userInfo = UserSession.getInstance().getUserInfo()
            // user_center_id is added only for a user with a non-empty id; otherwise the key is
            // left out.
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserCenterId())) {
                params.addProperty("user_center_id", UserSession.getInstance().getUserInfo().getUserCenterId())
            }
        }
    }
}
