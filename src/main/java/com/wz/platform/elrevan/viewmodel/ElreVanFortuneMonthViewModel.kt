/*
 * ViewModel for a monthly fortune screen. It holds the selected lunar year and a zero-based month
 * index as LiveData, plus a per-year cached list of date keys that the index points into.
 * requestFortune uses the selected key to fetch data, and a request counter drops any response
 * that is no longer the latest. Unlock state in subscribed comes from three sources, checked in
 * this order: a stored service purchase, the subscription's valid range, and a successful
 * single-month payment. showSubscribeOrPay uses remote config to choose between a choice dialog,
 * the subscription page or a direct single-month payment.
 */
package com.wz.platform.elrevan.viewmodel

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import config.ApiClient
import app.archive.ContactArchiveManager
import app.pay2.PayParamsBuilder
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.base.ext.jsonBoolean
import com.wz.platform.common.ui.MonthFortuneSubActivity
import com.wz.platform.common.ui.dialog.MonthFortuneSubedTipDialog
import com.wz.platform.common.ui.dialog.MonthFortuneUnlockPayDialog
import com.wz.platform.elrevan.bean.ElreVanDataBean
import datekeys.DateKeyFormatter
import datekeys.MonthKeyGenerator
import fortune.ui.FortunePayHelper
import telsatra.pay.TelsatraPayManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import oms.mmc.actresult.core.getResultHelper
import oms.mmc.fast.vm.BaseViewModel
import oms.mmc.numerology.LunarConverter
import elrevan.api.ElreVanRemoteApi
import elrevan.chart.ContentUnlockTracker

class ElreVanFortuneMonthViewModel : BaseViewModel() {

    val fortuneData = MutableLiveData<ElreVanDataBean>()
    /**
     * Zero-based; buildMonthKey adds 1 to it to get the month number.
     */
    val monthIndex = MutableLiveData(0)
    val year = MutableLiveData(0)

    /**
     * Keyed by the year as a decimal string. Each list holds the formatted start date of that
     * lunar year, followed by the generated month keys.
     */
    private val monthCache = HashMap<String, List<String>>()
    /**
     * Incremented on each requestFortune call; a response is applied only if its captured value
     * still matches.
     */
    private var requestId = 0

    // 记录当前请求对应的 recordId，用于支付成功回调后判断是否更新解锁状态
    private var currentRecordId: String = ""
    /**
     * Calling with null also sets monthIndex and year to today's lunar date. This line must stay
     * below monthIndex, year and monthCache: Kotlin runs initializers in declaration order, and
     * loadMonthList writes the first two and reads the cache.
     */
    private var monthItems: List<String>? = loadMonthList(null)

    /**
     * 服务解锁状态：true=已解锁，false=未解锁
     * 初始无值，由 refreshSubscriptionState 或支付结果设置。
     */
    val subscribed = MutableLiveData<Boolean>()

    private fun loadMonthList(targetYear: Int?): List<String> {
        val y = if (targetYear != null) {
            targetYear
        } else {
            val lunarDateBean = LunarConverter.solarToLunar(Calendar.getInstance())
            val currentYear = lunarDateBean.lunarYear
            // lunarMonth is 1-based here, so month 3 becomes index 2.
            val currentMonth = lunarDateBean.lunarMonth - 1
            // Any index above 11 wraps around, for example 12 becomes 0.
            val m = if (currentMonth > 11) currentMonth % 12 else currentMonth
            monthIndex.value = m
            year.value = currentYear
            currentYear
        }
        val cached = monthCache[y.toString()]
        if (cached == null) {
            // The solar date of lunar day 1, month 1 of year y is the base for all keys in this
            // list.
            val lYMDHMS = LunarConverter.lunarToSolar(y, 1, 1)
            val monthList = MonthKeyGenerator.generate(2, lYMDHMS)
            val list = ArrayList<String>()
            // This date goes first, so index 0 maps to the year's start date and the generated
            // keys follow it.
            list.add(DateKeyFormatter.format(lYMDHMS))
            list.addAll(monthList)
            // Cached, so picking the same year again through setYear reuses this list without
            // regenerating it.
            monthCache[y.toString()] = list
            return list
        }
        return cached
    }

    /**
     * 根据当前选中的年+月下标，构造对应月份的 Calendar
     */
    private fun getSelectedMonthCalendar(): Calendar {
        val y = year.value?.toString() ?: ""
        // A null year, a year with no cached list, or an index past the end of the list all lead
        // to the fallback below.
        val list = if (y.isNotEmpty()) monthCache[y] else null
        val index = monthIndex.value ?: 0
        val monthStr = list?.getOrNull(index)
        if (monthStr != null) {
            try {
                // Entries must be in yyyyMMdd form; a parse failure throws, is caught and printed,
                // and the fallback is used.
                val sdf = SimpleDateFormat("yyyyMMdd", Locale.CHINA)
                val date = sdf.parse(monthStr)
                if (date != null) {
                    val cal = Calendar.getInstance()
                    cal.timeInMillis = date.time
                    return cal
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // 兜底：返回当月 1 号
        val cal = Calendar.getInstance()
        // Fallback: day 1 of the current calendar month at 00:00:00.
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), 1, 0, 0, 0)
        return cal
    }

    /**
     * 构造当前选中年月的 yyyyMM 格式字符串
     * 用于服务解锁判断和支付 id 参数
     */
    private fun buildMonthKey(): String {
        val y = year.value?.toString() ?: ""
        val m = monthIndex.value ?: 0
        // Example: year 2024 with index 2 gives month 3, padded to "03", so the key is "202403". A
        // null year gives just "03".
        val monthNum = m + 1
        val monthStr = if (monthNum < 10) "0$monthNum" else monthNum.toString()
        return y + monthStr
    }

    /**
     * Only the year changes; monthIndex keeps its value and now points into the new year's list.
     */
    fun setYear(selectYear: Int) {
        year.value = selectYear
        monthItems = loadMonthList(selectYear)
    }

    fun requestFortune(
        archive: ContactArchive,
        filter: String
    ) {
        // Returns without requesting if the month list is null.
        val month = monthItems?.get(monthIndex.value ?: 0) ?: return
        // Captured by the callback below so it can recognise stale responses.
        val requestId = this.requestId + 1
        this.requestId = requestId
        // 记录当前 recordId，供支付成功回调时判断是否更新解锁状态
        currentRecordId = archive.recordId ?: ""
        // Cleared first, so observers see null while the new data is loading.
        fortuneData.value = null
        // Unlock state is refreshed at once, before the network call starts.
        refreshSubscriptionState(archive)
        ElreVanRemoteApi.getElreVanPanData(
            archive.name, archive.apiRequestGenderStr, archive.getBirthFormatByFormatStr("yyyyMMddHHmm"),
            0, 1, month, filter,
            archive.appRealTimeRegionId ?: ""
        ) {
            // Example: if calls 1 and 2 happen quickly and response 1 arrives last, it is
            // discarded because this.requestId is already 2.
            if (requestId == this.requestId) {
                fortuneData.value = it
            }
        }
    }

    /**
     * 刷新订阅状态并更新 subscribed LiveData。
     * 1. 已购买当前月份服务 → 视为已解锁
     * 2. 未订阅 → 未解锁
     * 3. 已订阅 → 检查选中月份是否在有效期内
     *
     * @param archive 当前档案
     */
    fun refreshSubscriptionState(archive: ContactArchive) {
        // If the archive is not found by recordId, subscribed keeps its previous value.
        val contactArchive = ContactArchiveManager.getInstance().findContactById(archive.recordId ?: "") ?: return
        // 优先检测服务购买记录，购买过则视为已解锁
        val isServiceUnlocked = TelsatraPayManager.instance.isServiceUnlocked(
            contactArchive,
            "elrevan_month",
            buildMonthKey()
        )
        // A stored purchase for this month key wins over any subscription check.
        if (isServiceUnlocked) {
            subscribed.value = true
            return
        }
        if (!FortunePayHelper.isSubscribed()) {
            // 未订阅，视为未解锁
            subscribed.value = false
            return
        }
        // 已订阅，检查当前选中月份是否在有效期内
        val monthCal = getSelectedMonthCalendar()
        // For subscribers, unlock depends on whether the selected month's date falls inside the
        // subscription range.
        val isInRange = FortunePayHelper.isMonthFirstDayInRange(monthCal)
        subscribed.value = isInRange
    }

    /**
     * 展示订阅或支付弹框：
     * 1. 已订阅 → 显示"订阅免费解锁"弹框，用户点击后触发支付
     * 2. 未订阅 → 按配置显示单月支付/订阅弹框，或直接进入订阅页或单月支付
     *
     * @param activity Activity 上下文
     * @param archive 当前档案
     */
    fun showSubscribeOrPay(
        activity: FragmentActivity,
        archive: ContactArchive?
    ) {
        if (archive == null) return
        // Branches on the live subscription status, not on the subscribed LiveData.
        if (FortunePayHelper.isSubscribed()) {
            // 已订阅：展示"订阅免费解锁"弹框，用户点击后触发支付
            val monthCal = getDisplayCalendar()
            // The dialog is given the display calendar; confirming it starts a single-month
            // payment.
            MonthFortuneSubedTipDialog(activity, monthCal) {
                payForMonth(activity, archive)
            }.showDialog()
        } else {
            val enableStr = ApiClient.getInstance().getConfig(
                "month_sub_config",
                "{\"isShowSingle\":false,\"isShowSub\":true,\"subDiscount\":\"30\",\"subBtnStr\":\"\u7acb\u5373\u8a02\u95b1\",\"subPageTopImg\":\"https://static.example/image/fa01860f08a41fb0a50c80b363e9b54c-750x510.png\",\"subPageContent\":[\"https://static.example/image/8bc965c2bdd8b67eeb4ac9d712d925d4-710x650.png\",\"https://static.example/image/e10997bbb574cd976b46d8666fa74e6d-710x1608.png\"]}"
            )
            // A key missing from the config counts as true. With the built-in default JSON,
            // isShowSingle is false and isShowSub is true, so the flow goes straight to the
            // subscription page.
            val singleBuy = jsonBoolean(enableStr, "isShowSingle", true)
            val multiBuy = jsonBoolean(enableStr, "isShowSub", true)
            // Both enabled: a choice dialog. Only the subscription enabled: the subscription page.
            // Otherwise, including when neither is enabled: a direct single-month payment.
            when {
                singleBuy && multiBuy -> {
                    val dialog = MonthFortuneUnlockPayDialog(activity)
                    dialog.setPaySingleMonthCallback {
                        payForMonth(activity, archive)
                    }
                    dialog.setPaySubCallback {
                        launchSubscribeActivity(activity, archive)
                    }
                    dialog.showDialog()
                }

                multiBuy -> {
                    launchSubscribeActivity(activity, archive)
                }

                else -> {
                    // 单独购买
                    payForMonth(activity, archive)
                }
            }

        }
    }

    /**
     * 启动月服务订阅页（MonthFortuneSubActivity）。
     * 订阅成功后（RESULT_OK）调用 refreshSubscriptionState 刷新解锁状态。
     *
     * @param activity Activity 上下文
     * @param record 当前档案
     */
    private fun launchSubscribeActivity(
        activity: FragmentActivity,
        record: ContactArchive
    ) {
        val intent = Intent(activity, MonthFortuneSubActivity::class.java)
        // If getResultHelper returns null, nothing is launched. Only RESULT_OK triggers a refresh,
        // which uses the archive captured here.
        getResultHelper(activity)?.launch(
            intent,
            ActivityResultCallback<ActivityResult> { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // 订阅成功，刷新订阅状态
                    refreshSubscriptionState(record)
                }
            }
        )
    }

    /**
     * 为当前选中月份触发支付。
     * 支付成功后，若选中月份与档案未变化，则更新解锁状态。
     *
     * @param activity Activity 上下文
     * @param record 档案
     */
    private fun payForMonth(
        activity: FragmentActivity,
        record: ContactArchive
    ) {
        // 用玩家id、月份id查询，购买成功后需要设置解锁状态
        val month = buildMonthKey()
        // The month key is captured before paying, so the callback can compare it with the
        // selection at the time payment succeeds.
        val payParams = PayParamsBuilder.buildPayParams(
            record.recordId ?: "",
            8,
            month
        )

        // The unlock is tracked for the paid month even if the user has since moved to another
        // month.
        TelsatraPayManager.instance.startPay(activity, payParams) {
            // 触发页面购买成功回调
            ContentUnlockTracker.trackUnlockSuccess(activity, "month", month)

            // 验证当前选中月份和付费月份一致，以及用户id一致，再设置解锁状态
            if (buildMonthKey() == month && (currentRecordId == (record.recordId ?: ""))) {
                // Set only if neither the month nor the archive has changed. Example: paying for
                // "202403" and then switching to index 3 gives "202404", so subscribed is left
                // unchanged.
                subscribed.value = true
            }
        }
    }

    /**
     * 获取弹框展示用的日期 Calendar
     */
    private fun getDisplayCalendar(): Calendar {
        // Uses the selected month's date, or the current-month fallback, and then adjusts it
        // through FortunePayHelper.startOfLast30Days.
        val rawCalendar = getSelectedMonthCalendar()
        return FortunePayHelper.startOfLast30Days(rawCalendar)
    }
}
